/*
 * Drives reconnection by address: scan start reports state 3. A match stops the scan, stores the
 * device on the manager and connects with the manager's gattCallback. A scan that ends without a
 * match reports state 2.
 */
package app.ble.callback;

import app.util.Logger;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import com.caldavan.cpm.module.dev.DeviceEntity;

import java.util.List;

/**
 * Scans for one target, matched exactly against getMac(), and connects to the first match.
 */
public class BleTargetScanCallback extends BleScanCallback {

    public final BleDeviceManager manager;

    /**
     * Compared with getMac(), so it holds a MAC address.
     */
    public final String targetName;

    public boolean connected;

    public BleTargetScanCallback(final BleDeviceManager manager, final String name) {
        this.manager = manager;
        this.targetName = name;
    }

    @Override
    public void onScanning(final BleDevice result) {
        Logger.info("[ble_dev_mgr] -> 扫描出的=" + result.getName() + "  :  " + result.getMac());
        if (targetName.equals(result.getMac())) {
            connected = true;
            Logger.info("[ble_dev_mgr] -> 扫描后连接=" + targetName);
            manager.stopScan();
            // Set before connect so that state 4 can enable notify on this device.
            manager.device = new DeviceEntity(result, result.getMac(), result.getName());
            BleManager.getInstance().connect(result, manager.gattCallback);
        }
    }

    @Override
    public void onScanStarted(final boolean success) {
        manager.onConnectionStateChanged(3);
    }

    @Override
    public void onScanFinished(final List<BleDevice> results) {
        Logger.info("[ble_dev_mgr] -> 扫描结束=" + connected);
        if (!connected) {
            manager.onConnectionStateChanged(2);
        }
    }
}
