/*
 * Only logs each written packet in hex, or the failure. The manager argument is not kept, so
 * nothing reports write outcomes to the rest of the app.
 */
package app.ble.callback;

import app.util.Logger;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;

public class BleWriteCallback extends com.clj.fastble.callback.BleWriteCallback {

    public BleWriteCallback(final BleDeviceManager manager) {
    }

    @Override
    public void onWriteFailure(final BleException exception) {
        Logger.info("[ble_dev_mgr] -> 蓝牙写入失败=" + exception.toString());
    }

    @Override
    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
        Logger.info("[ble_dev_mgr] -> 蓝牙写入成功=" + HexUtil.formatHexString(justWrite));
    }
}
