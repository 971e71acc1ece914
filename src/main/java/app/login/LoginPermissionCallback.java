package app.login;

import app.dialog.ConfirmDialog;
import app.util.PrefsManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.caldavan.cpm.module.login.LoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Confirm handler for the prompt dialog.
 */
public class LoginPermissionCallback implements ConfirmDialog.ConfirmListener {

    public final LoginActivity loginActivity;

    public LoginPermissionCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onConfirm() {
        // Only the activation callbacks write this flag. When it is already set, confirming just
        // closes the dialog.
        if (PrefsManager.getDefault().prefs.getBoolean("is_activated", false)) {
            loginActivity.progressDialog.dismiss();
        } else {
            // wait for a scanned activation code, then ask for camera and storage access
            LiveEventBus.get("SCAN_QR_MODE_CDK", String.class).observe(loginActivity, new ActivationCodeObserver(loginActivity));
            // The permission result goes to handleScanPermission on the activity.
            new RxPermissions(loginActivity).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                    .subscribe(granted -> loginActivity.handleScanPermission(granted));
        }
    }
}
