package app.login;

import app.api.config.HttpClientManager;
import app.rx.core.CallbackSubscriber;
import app.ui.click.SessionHolder;
import app.util.PrefsManager;

import com.caldavan.cpm.bean.LoginRespBean;
import com.caldavan.cpm.bean.User;
import com.caldavan.cpm.module.login.SplashActivity;
import com.calnevio.base.net.http.BaseResponse;

/**
 * Stores the refreshed session as the password login does, then opens the main screen.
 */
public class SplashLoginCallback extends CallbackSubscriber<BaseResponse<LoginRespBean>> {

    public final SplashActivity splashActivity;

    public SplashLoginCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * A successful grant stores the tokens, the user and the current user id, then opens the main
     * screen. A refused grant or a transport error returns to login.
     */
    @Override
    public void handleNext(BaseResponse<LoginRespBean> response) {
        if (!response.succeed()) {
            SplashActivity.startLoginScreen(splashActivity);
            return;
        }
        PrefsManager.getDefault().prefs.edit().putString("Refresh_Authorization", response.result.refresh_token).apply();
        HttpClientManager.authToken = "Bearer " + response.result.access_token;
        SessionHolder.getInstance().user = new User(response.result.usertype, response.result.userId, response.result.username);
        PrefsManager.currentUserId = response.result.userId;
        SplashActivity.startMainScreen(splashActivity);
    }

    @Override
    public void showError(String msg) {
        SplashActivity.startLoginScreen(splashActivity);
    }

}
