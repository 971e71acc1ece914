/*
 * STAND-IN for FastBle's BleWriteCallback (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: BleManager.write() reports each packet here.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /** Packet number current (from 1) of total was written; justWrite holds its bytes. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
