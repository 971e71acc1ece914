/*
 * Answers a message dialog: confirming opens the system Bluetooth settings screen through
 * Settings.ACTION_BLUETOOTH_SETTINGS, and cancelling finishes the main activity.
 */
package app.main;

import android.content.Intent;
import android.provider.Settings;

import app.dialog.MessageDialog;

import com.caldavan.cpm.module.main.MainActivity;

public class BluetoothSettingsListener implements MessageDialog.ConfirmCallback {

    public final MainActivity mainActivity;

    public BluetoothSettingsListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        mainActivity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        // Cancel gives no way to stay on the main screen: the activity is finished.
        mainActivity.finish();
    }
}
