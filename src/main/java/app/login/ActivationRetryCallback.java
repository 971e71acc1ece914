/*
 * Re-checks activation with the same decrypt-and-match rule as ActivationCallback but posts its
 * results with flagValue 1, which LoginStateObserver uses to hide or show the activation dialog.
 * Any failed check, refused request or parse error goes through resetActivation.
 */
package app.login;

import android.text.TextUtils;

import app.crypto.CryptoUtils;
import app.rx.core.CallbackSubscriber;
import app.util.DateUtils;
import app.util.PrefsManager;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.login.LoginViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class ActivationRetryCallback extends CallbackSubscriber<BaseResponse<String>> {

    public final LoginViewModel loginViewModel;

    public ActivationRetryCallback(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    @Override
    public void handleNext(BaseResponse<String> response) {
        if (response.succeed()) {
            try {
                // A decrypt failure, a reply without "@@", or a non-numeric second part throws and
                // is caught below.
                String[] split = CryptoUtils.decrypt(response.result).split("@@");
                if (TextUtils.equals(split[0], loginViewModel.androidId) && DateUtils.isWithinTwoMinutes(Long.parseLong(split[1]))) {
                    PrefsManager.getDefault().prefs.edit().putBoolean("is_activated", true).apply();
                    loginViewModel.handleResult.setValue(new HandleBean<>(true, 1));
                } else {
                    resetActivation();
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetActivation();
            }
        } else {
            ToastUtils.showOrResource(response.message, R.string.permission_want_retry);
            resetActivation();
        }
    }

    public void resetActivation() {
        PrefsManager.getDefault().prefs.edit().remove("is_activated").apply();
        loginViewModel.handleResult.setValue(new HandleBean<>(false, 1));
    }

    /**
     * Transport errors only show a toast: the stored flag stays and nothing is posted to
     * handleResult, so the observer gets no flagValue 1 update.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showOrResource(msg, R.string.permission_want_retry);
    }

}
