package app.main;

import app.dialog.DialogHelper;
import app.dialog.MessageDialog;

import com.caldavan.cpm.module.main.MainActivity;

/**
 * Confirm logs out. Cancel passes this callback to DialogHelper.defaultOnCancel, the same as the
 * other confirm listeners.
 */
public final class MainLogoutConfirmListener implements MessageDialog.ConfirmCallback {

    public final MainActivity mainActivity;

    public MainLogoutConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onConfirm() {
        mainActivity.handleLogout();
    }

    @Override
    public void onCancel() {
        DialogHelper.defaultOnCancel(this);
    }
}
