package app.ble.callback;

import app.util.Logger;
import c.f.a.a_2;
import c.f.a.c.i_2;
import c.f.a.d.b_2;

import com.caldavan.cpm.module.dev.DeviceEntity;

import java.util.List;

/**
 * Scans for one target, matched exactly against c(), and connects to the first match.
 */
public class BleTargetScanCallback extends i_2 {

    public final BleDeviceManager manager;

    public final String targetName;

    public boolean connected;

    public BleTargetScanCallback(final BleDeviceManager manager, final String name) {
        this.manager = manager;
        this.targetName = name;
    }

    @Override
    public void a(final b_2 result) {
        Logger.info("[ble_dev_mgr] -> 扫描出的=" + result.e() + "  :  " + result.c());
        if (targetName.equals(result.c())) {
            // Set before connecting so that end of scan doesn't also report state 2.
            connected = true;
            Logger.info("[ble_dev_mgr] -> 扫描后连接=" + targetName);
            // Scanning stops before the connect call and before device is replaced.
            manager.stopScan();
            manager.device = new DeviceEntity(result, result.c(), result.e());
            a_2.a_3.a.a(result, manager.connectCallback);
        }
    }

    @Override
    public void b(final boolean success) {
        // Reports state 3 whatever the success flag says.
        manager.onConnectionStateChanged(3);
    }

    @Override
    public void c(final List<b_2> results) {
        Logger.info("[ble_dev_mgr] -> 扫描结束=" + connected);
        // State 2 is posted only when no result matched during the whole scan.
        if (!connected) {
            manager.onConnectionStateChanged(2);
        }
    }
}
