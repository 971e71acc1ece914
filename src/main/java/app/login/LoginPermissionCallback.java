package app.login;

import app.dialog.ConfirmDialog;
import app.util.PrefsManager;

import c.h.a.RxPermissions;

import com.caldavan.cpm.module.login.LoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import d.a.a.f.b.Functions;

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
        if (PrefsManager.getDefault().preferences.getBoolean("is_activated", false)) {
            loginActivity.progressDialog.dismiss();
        } else {
            // wait for a scanned activation code, then ask for camera and storage access
            LiveEventBus.get("SCAN_QR_MODE_CDK", String.class).observe(loginActivity, new ActivationCodeObserver(loginActivity));
            // The permission result goes to onPermissionsResult on the activity.
            new RxPermissions(loginActivity).b("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                    .j(granted -> loginActivity.onPermissionsResult(granted), Functions.e, Functions.c_4);
        }
    }
}
