/*
 * Dialog callback for a BindActivity. Confirming calls the static
 * BindActivity.openLocationSettings with the activity, and cancelling finishes the activity.
 */
package app.mine;

import app.dialog.MessageDialog;

import com.caldavan.cpm.module.mine.BindActivity;

public class BindActionListener implements MessageDialog.ConfirmCallback {
    public final BindActivity activity;

    public BindActionListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        BindActivity.openLocationSettings(activity);
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

}
