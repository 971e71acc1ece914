/*
 * Finishes the detect screen when the user confirms the dialog, reaching the activity through the
 * owning DetectActivity.MessageObserver's detectActivity field.
 */
package app.main;

import app.dialog.ConfirmDialog;

import com.caldavan.cpm.module.main.DetectActivity;

public class DetectExitCallback implements ConfirmDialog.ConfirmListener {

    public final DetectActivity.MessageObserver dialogOwner;

    public DetectExitCallback(DetectActivity.MessageObserver dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onConfirm() {
        dialogOwner.detectActivity.finish();
    }
}
