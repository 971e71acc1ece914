/*
 * Dialog callback that holds one DeviceEntity and a BindActivity.BindCallback. Confirming passes
 * the stored device to bindCallback.bind, and cancelling defers to DialogHelper.defaultOnCancel.
 */
package app.mine;

import app.dialog.DialogHelper;
import app.dialog.MessageDialog;

import com.caldavan.cpm.module.dev.DeviceEntity;
import com.caldavan.cpm.module.mine.BindActivity;

public final class DeviceBindListener implements MessageDialog.ConfirmCallback {
    public final DeviceEntity device;
    public final BindActivity.BindCallback bindCallback;

    /**
     * The worker argument becomes bindCallback. Both references are final, so each listener serves
     * a single device.
     */
    public DeviceBindListener(BindActivity.BindCallback worker, DeviceEntity device) {
        this.bindCallback = worker;
        this.device = device;
    }

    @Override
    public final void onConfirm() {
        bindCallback.bind(device);
    }

    @Override
    public void onCancel() {
        // Cancelling hands this listener to DialogHelper.defaultOnCancel.
        DialogHelper.defaultOnCancel(this);
    }
}
