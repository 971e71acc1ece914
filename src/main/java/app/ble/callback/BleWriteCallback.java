package app.ble.callback;

import app.util.Logger;
import c.f.a.c.k;
import c.f.a.e.a_2;

/**
 * Only logs write outcomes; the manager argument is not kept.
 */
public class BleWriteCallback extends k {

    public BleWriteCallback(final BleDeviceManager manager) {
    }

    @Override
    public void a(final a_2 exception) {
        Logger.info("[ble_dev_mgr] -> 蓝牙写入失败=" + exception.toString());
    }

    @Override
    public void b(final int current, final int total, final byte[] justWrite) {
        Logger.info("[ble_dev_mgr] -> 蓝牙写入成功=" + a.b.a.k.j.i(justWrite));
    }
}
