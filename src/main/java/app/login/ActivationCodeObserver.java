/*
 * Receives a scanned activation code, shows a loading message and sends an activation request with
 * the code and the device's androidId; ActivationCallback handles the reply.
 */
package app.login;

import androidx.lifecycle.Observer;

import app.net.ApiClient;
import app.rx.core.ScheduledTransformer;
import app.util.Logger;

import com.caldavan.cpm.bean.ActivationCode;
import com.caldavan.cpm.module.login.LoginActivity;
import com.caldavan.cpm.module.login.LoginViewModel;

public class ActivationCodeObserver implements Observer<String> {
    public final LoginActivity loginActivity;
    public ActivationCodeObserver(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onChanged(String cdk) {
        String log = "激活码：" + cdk;
        Logger.log(log);
        loginActivity.showLoading("激活中...");
        // scanPending lets only one request go out: it is set here and not cleared in this class,
        // so later codes still show the loading message but send nothing.
        if (!loginActivity.scanPending) {
            loginActivity.scanPending = true;
            LoginViewModel viewModel = loginActivity.viewModel;
            ActivationCode code = new ActivationCode(cdk, viewModel.androidId);
            ApiClient.getInstance().activate(code)
                    .compose(viewModel.getView().bindToLifecycle())
                    .compose(new ScheduledTransformer())
                    .subscribe(new ActivationCallback(viewModel));
        }
    }
}
