/*
 * Dialog callback for a BindActivity. Confirming opens the system Bluetooth settings screen
 * through Settings.ACTION_BLUETOOTH_SETTINGS, and cancelling finishes the activity.
 */
package app.mine;

import android.content.Intent;
import android.provider.Settings;

import app.dialog.MessageDialog;

import com.caldavan.cpm.module.mine.BindActivity;

public class BluetoothSettingsListener implements MessageDialog.ConfirmCallback {
    public final BindActivity activity;

    public BluetoothSettingsListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The activity is not finished here, so it stays on the back stack beneath the settings
        // screen.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
