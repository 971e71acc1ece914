/*
 * Feeds a general device list: each matching advertisement becomes a DeviceEntity posted on
 * EVENT_SCAN_RESULT, while scan start and end are only logged.
 */
package app.ble.callback;

import android.text.TextUtils;

import app.util.Logger;
import com.clj.fastble.data.BleDevice;

import com.caldavan.cpm.module.dev.DeviceEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * Broadcasts scan results whose getName() contains "VFTI"; the manager argument is not kept.
 */
public class BleScanCallback extends com.clj.fastble.callback.BleScanCallback {

    public BleScanCallback(final BleDeviceManager manager) {
    }

    @Override
    public void onScanning(final BleDevice result) {
        Logger.info("[ble_dev_mgr] -> 扫描到的" + result.getName());
        // An empty or null name is skipped before contains is called, and a device reported
        // several times is posted each time.
        if (!TextUtils.isEmpty(result.getName()) && result.getName().contains("VFTI")) {
            DeviceEntity device = new DeviceEntity(result, result.getMac(), result.getName());
            LiveEventBus.get("EVENT_SCAN_RESULT").post(device);
        }
    }

    @Override
    public void onScanStarted(final boolean success) {
        Logger.info("[ble_dev_mgr] -> 开始扫描=" + success);
    }

    @Override
    public void onScanFinished(final List<BleDevice> results) {
        Logger.info("[ble_dev_mgr] -> 扫描结束");
    }
}
