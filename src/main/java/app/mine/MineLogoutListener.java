package app.mine;

import app.dialog.DialogHelper;
import app.dialog.MessageDialog;

import com.caldavan.cpm.module.mine.MineActivity;

/**
 * Confirm callback for a MineActivity dialog: confirming calls logout, cancelling goes to
 * DialogHelper.defaultOnCancel.
 */
public final class MineLogoutListener implements MessageDialog.ConfirmCallback {

    public final MineActivity activity;

    public MineLogoutListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.logout();
    }

    @Override
    public void onCancel() {
        DialogHelper.defaultOnCancel(this);
    }

}
