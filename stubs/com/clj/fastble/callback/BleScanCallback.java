/*
 * STAND-IN for FastBle's BleScanCallback (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: BleManager.scan() reports here on the main thread.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Called once for each device found during one scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** Called when the scan times out or is cancelled, with every device found. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
