/*
 * Turns handleResult updates into UI. flagValue 1, posted by ActivationRetryCallback, hides or
 * shows the activation dialog. flagValue 2, posted by ActivationCallback, ends the loading state
 * and, on success, updates the dialog text and calls loadTenantInfo. Other flagValue values are
 * ignored.
 */
package app.login;

import androidx.lifecycle.Observer;

import app.dialog.ConfirmDialog;

import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.login.LoginActivity;

public class LoginStateObserver implements Observer<HandleBean> {

    public final LoginActivity loginActivity;

    public LoginStateObserver(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onChanged(HandleBean bean) {
        if (bean.flagValue == 1) {
            if (bean.flag) {
                if (loginActivity.progressDialog != null) {
                    loginActivity.progressDialog.dismiss();
                }
            } else {
                // The dialog is built once with a LoginPermissionCallback and reused on later
                // failures.
                if (loginActivity.progressDialog == null) {
                    loginActivity.progressDialog = new ConfirmDialog(loginActivity, new LoginPermissionCallback(loginActivity));
                }
                loginActivity.progressDialog.show();
            }
        } else if (bean.flagValue == 2) {
            // Runs for both outcomes, so a failed activation only hides loading.
            loginActivity.hideLoading();
            if (bean.flag) {
                //激活成功
                ConfirmDialog dialog = loginActivity.progressDialog;
                if (dialog != null) {
                    dialog.titleView.setText("应用已激活成功，开始使用吧！");
                    dialog.confirmView.setText("知道了");
                }
                loginActivity.loadTenantInfo();
            }
        }
    }
}
