/*
 * STAND-IN for FastBle's BleGattCallback (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: BleManager.connect() reports here.
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    /** The connection could not be made (after the retries) or timed out. */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** Connected and the services discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** A connection that was made has dropped; an app's own disconnect does not report here. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
