/*
 * Adapts the library's connection callbacks to BleDeviceManager.onConnectionStateChanged, so every
 * connection result goes through the manager's one state path. The start of a connection reports
 * nothing.
 */
package app.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * Turns the connection results into states: connected is 4 (which enables notify), a failed
 * connection or a dropped one is 2.
 */
public class BleConnectCallback extends com.clj.fastble.callback.BleGattCallback {

    /**
     * Receives every state, and its device field must be set before a successful connect, since
     * state 4 reads it.
     */
    public final BleDeviceManager manager;

    public BleConnectCallback(final BleDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStartConnect() {
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        manager.onConnectionStateChanged(2);
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        manager.onConnectionStateChanged(4);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        manager.onConnectionStateChanged(2);
    }
}
