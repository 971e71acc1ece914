package app.mine;

import app.dialog.DialogHelper;
import app.dialog.MessageDialog;

import com.caldavan.cpm.module.mine.MineActivity;

/**
 * Confirm callback for a MineActivity dialog: confirming calls unbindDevice, cancelling goes to
 * DialogHelper.defaultOnCancel.
 */
public final class MineUnbindListener implements MessageDialog.ConfirmCallback {

    public final MineActivity activity;

    public MineUnbindListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.unbindDevice();
    }

    @Override
    public void onCancel() {
        DialogHelper.defaultOnCancel(this);
    }

}
