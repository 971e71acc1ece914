/*
 * Handles the dialog shown between detect steps. Both buttons first clear the pause. Confirm then
 * switches to the mode in index and starts a trial, and cancel moves to the next trial.
 */
package app.main;

import app.dialog.MessageDialog;

import com.caldavan.cpm.module.main.DetectActivity;
import com.caldavan.cpm.module.main.DetectViewModel;

public class DetectStepConfirmListener implements MessageDialog.ConfirmCallback {
    public final DetectActivity detectActivity;
    public final int index;

    public DetectStepConfirmListener(DetectActivity detectActivity, int index) {
        this.detectActivity = detectActivity;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        detectActivity.viewModel.setPaused(false);
        DetectViewModel viewModel = detectActivity.viewModel;
        viewModel.detectMode.set(index);
        // Modes 0, 1 and 2 load labelsA, labelsB and labelsC into the history adapter; any other
        // index leaves its items unchanged.
        switch (viewModel.detectMode.get()) {
            case 0:
                viewModel.historyAdapter.setItems(viewModel.labelsA);
                break;
            case 1:
                viewModel.historyAdapter.setItems(viewModel.labelsB);
                break;
            case 2:
                viewModel.historyAdapter.setItems(viewModel.labelsC);
                break;
        }

        // mode 0 starts a single trial; any other mode calls startTrial(false).
        if (viewModel.mode.get() == 0) {
            viewModel.startSingleTrial();
        } else {
            viewModel.startTrial(false);
        }
    }

    @Override
    public void onCancel() {
        detectActivity.viewModel.setPaused(false);
        detectActivity.viewModel.nextTrial();
    }


}
