/*
 * Performs the writes queued by BleDeviceManager.sendCommand on its looper. Message 0x01 carries
 * the byte array, which goes to the manager's current device with the manager's writeCallback.
 * Other message codes are ignored.
 */
package app.ble.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.Logger;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;

import com.caldavan.cpm.module.dev.DeviceEntity;

import java.util.LinkedList;
import java.util.List;

public class BleWriteHandler extends Handler {

    public final BleDeviceManager manager;

    public BleWriteHandler(final BleDeviceManager manager, final Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0x01) {
            if (manager == null) throw new NullPointerException();

            List<BleDevice> devList = BleManager.getInstance().getAllConnectedDevice();
            DeviceEntity desiredDevice = null;
            // Any connected device enables the write, which then goes to manager.device. With no
            // connection or a null device, the bytes are dropped.
            if (devList != null && !devList.isEmpty()) {
                desiredDevice = manager.device;
            }
            byte[] data = (byte[]) msg.obj;
            if (desiredDevice != null) {
                Logger.info("[t_t] -> 开始写入=" + HexUtil.formatHexString(data));
                BleManager.getInstance().write(desiredDevice.getDevice(), "49535343-FE7D-4AE5-8FA9-9FAFD205E455", "49535343-8841-43F4-A8D4-ECBE34729BB3", data, manager.writeCallback);
            }
        }
    }

}
