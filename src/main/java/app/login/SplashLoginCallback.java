package app.login;

import app.rx.core.CallbackSubscriber;

import com.caldavan.cpm.bean.LoginRespBean;
import com.caldavan.cpm.module.login.SplashActivity;
import com.calnevio.base.net.http.BaseResponse;

/**
 * The response body is never inspected.
 */
public class SplashLoginCallback extends CallbackSubscriber<BaseResponse<LoginRespBean>> {

    public final SplashActivity splashActivity;

    public SplashLoginCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Any delivered response, including an unsuccessful one, opens the main screen. Only a
     * transport error returns to login.
     */
    @Override
    public void handleNext(BaseResponse<LoginRespBean> response) {
        SplashActivity.startMainScreen(splashActivity);
    }

    @Override
    public void showError(String msg) {
        SplashActivity.startLoginScreen(splashActivity);
    }

}
