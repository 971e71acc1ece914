/*
 * STAND-IN for FastBle's BleDevice (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: wraps an Android BluetoothDevice; getName()/getMac().
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    /** The signal strength, scan record and time are taken as the app passes them; nothing reads them. */
    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this(device);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }
}
