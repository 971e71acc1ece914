/*
 * STAND-IN for FastBle's BleNotifyCallback (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: BleManager.notify() reports here.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** The bytes of one notification. */
    public abstract void onCharacteristicChanged(byte[] data);
}
