package app.main;

import app.dialog.ConfirmDialog;

import com.caldavan.cpm.module.main.DetectActivity$b;

/**
 * Confirm finishes the DetectActivity that the dialog owner holds.
 */
public class DetectExitCallback implements ConfirmDialog.ConfirmListener {

    public final DetectActivity$b dialogOwner;

    public DetectExitCallback(DetectActivity$b dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onConfirm() {
        dialogOwner.detectActivity.finish();
    }
}
