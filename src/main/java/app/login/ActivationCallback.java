/*
 * Checks the server's answer to an activation request: the encrypted result is decrypted, split,
 * and matched against this device's androidId and a timestamp. The outcome sets or removes the
 * "is_activated" preference and is posted to loginViewModel.handleResult with flagValue 2 on every
 * path, transport errors included.
 */
package app.login;

import android.text.TextUtils;

import app.crypto.CryptoUtils;
import app.rx.core.CallbackSubscriber;
import app.util.DateUtils;
import app.util.Logger;
import app.util.PrefsManager;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.login.LoginViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class ActivationCallback extends CallbackSubscriber<BaseResponse<String>> {

    public final LoginViewModel loginViewModel;

    public ActivationCallback(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    @Override
    public void handleNext(BaseResponse<String> response) {
        if (response.succeed()) {
            try {
                String s = CryptoUtils.decrypt(response.result);
                Logger.log(s);
                // Expects two parts joined by "@@": "id@@123" gives "id" and "123". Without "@@"
                // there is only one part, so split[1] throws and the catch treats the reply as
                // invalid, as it does a decrypt or number failure.
                String[] split = s.split("@@");
                if (TextUtils.equals(split[0], loginViewModel.androidId) && DateUtils.isWithinTwoMinutes(Long.parseLong(split[1]))) {
                    //缓存（证明已经激活）
                    PrefsManager.getDefault().prefs.edit().putBoolean("is_activated", true).apply();
                    loginViewModel.handleResult.setValue(new HandleBean<>(true, 2));
                } else {
                    //不合法
                    PrefsManager.getDefault().prefs.edit().remove("is_activated").apply();
                    loginViewModel.handleResult.setValue(new HandleBean<>(false, 2));
                }
            } catch (Exception e) {
                e.printStackTrace();
                PrefsManager.getDefault().prefs.edit().remove("is_activated").apply();
                loginViewModel.handleResult.setValue(new HandleBean<>(false, 2));
            }
        } else {
            // A refused request posts false but keeps any stored flag, unlike the invalid-reply
            // paths above.
            loginViewModel.handleResult.setValue(new HandleBean<>(false, 2));
            ToastUtils.showOrResource(response.message, R.string.function_request_error);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showOrResource(error, R.string.function_request_error);
        loginViewModel.handleResult.setValue(new HandleBean<>(false, 2));
    }

}
