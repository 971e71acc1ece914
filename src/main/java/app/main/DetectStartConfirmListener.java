/*
 * Starts a test when the message dialog is confirmed; cancelling does nothing.
 */
package app.main;

import app.dialog.MessageDialog;

import com.caldavan.cpm.module.main.DetectActivity;
import com.caldavan.cpm.module.main.DetectViewModel;

public class DetectStartConfirmListener implements MessageDialog.ConfirmCallback {

    public final DetectActivity detectActivity;

    public DetectStartConfirmListener(DetectActivity detectActivity) {
        this.detectActivity = detectActivity;
    }

    @Override
    public void onConfirm() {
        DetectViewModel viewModel = detectActivity.viewModel;
        // indexValue is set to 2 before startTest, so the view model already holds that index when
        // the test begins.
        viewModel.indexValue.set(2);
        viewModel.startTest();
    }

    @Override
    public void onCancel() {

    }
}
