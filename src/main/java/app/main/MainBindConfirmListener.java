/*
 * Callback that MessageDialog calls back into; the confirm path goes to the held MainActivity.
 */
package app.main;

import app.dialog.DialogHelper;
import app.dialog.MessageDialog;

import com.caldavan.cpm.module.main.MainActivity;

/**
 * Confirm opens the bind screen. Cancel passes this callback to DialogHelper.defaultOnCancel.
 */
public final class MainBindConfirmListener implements MessageDialog.ConfirmCallback {

    /**
     * The activity is held for the callback's whole lifetime, and onConfirm calls it without any
     * state check.
     */
    public final MainActivity mainActivity;

    public MainBindConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onConfirm() {
        mainActivity.openBindActivity();
    }

    @Override
    public void onCancel() {
        DialogHelper.defaultOnCancel(this);
    }
}
