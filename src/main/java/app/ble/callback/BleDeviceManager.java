/*
 * Keeps the Bluetooth LE session shared through getInstance: it tracks the target MAC and device,
 * reports connection states on the EVENT_DEV_STATUS_CHANGE bus channel, and turns on/off commands
 * into bytes queued to handler. The scan and connect callbacks call onConnectionStateChanged and
 * set device, so device must be set before state 4 arrives. sendCommand only queues a message; the
 * write happens when handler processes message 0x01.
 */
package app.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import app.util.Logger;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;

import com.caldavan.cpm.module.dev.DeviceEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class BleDeviceManager {

    public static BleDeviceManager instance;

    public boolean enabled;

    public String commandOff = "aa669900000104000101550000";

    public String commandOn = "aa669900000104000102550000";

    /**
     * Must be non-empty and must match a connected device, or sendCommand drops the command.
     */
    public String macAddress;

    public boolean isConnecting;

    public boolean busy;

    public HandlerThread sendThread;

    public Handler handler;

    public DeviceEntity device;

    /**
     * Time at which the most recent write was scheduled to run, which may lie in the future.
     */
    public long lastWriteTime;

    public ExecutorService executor;

    public com.clj.fastble.scan.BleScanRuleConfig.Builder scanRuleBuilder;

    public com.clj.fastble.callback.BleScanCallback scanCallback;

    public com.clj.fastble.callback.BleGattCallback gattCallback;

    public com.clj.fastble.callback.BleWriteCallback writeCallback;

    public com.clj.fastble.callback.BleNotifyCallback notifyCallback;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls share one
     * manager.
     */
    public static BleDeviceManager getInstance() {
        synchronized (BleDeviceManager.class) {
            if (instance == null) {
                instance = new BleDeviceManager();
            }
            return instance;
        }
    }

    public void disconnectAll() {
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * Checks the list of connected devices, not scan results. Any exception while reading that
     * list counts as not found.
     */
    public boolean hasScannedDevice(final String targetMacAddress) {
        try {
            List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevice();
            for (BleDevice device : devices) {
                if (device != null && device.getMac().equals(targetMacAddress)) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    // State 4 first enables notifications on the device; every state is then posted.
    public void onConnectionStateChanged(final int value) {
        if (value == 4) {
            // A notify failure posts 2 (BleNotifyCallback), before 4 is posted below.
            BleManager.getInstance().notify(this.device.getDevice(), "49535343-FE7D-4AE5-8FA9-9FAFD205E455", "49535343-1E4D-4BD9-BA61-23C647249616", this.notifyCallback);
        }
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(value);
        // Any state other than 3 clears isConnecting, including 4.
        if (value != 3) this.isConnecting = false;
        Logger.info("[ble_dev_mgr] -> 蓝牙连接状态改变:" + value);
    }

    public void stopScan() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    public void sendCommand(final boolean isOn) {
        String hexString = isOn ? commandOn : commandOff;

        BleDeviceManager instance = BleDeviceManager.getInstance();
        // 将十六进制字符串转换为byte数组
        int len = hexString.length() / 2;
        char[] chars = hexString.toCharArray();
        String[] hexStrings = new String[len];
        byte[] bytes = new byte[len];
        for (int i = 0, j = 0; j < len; i += 2, j++) {
            hexStrings[j] = "" + chars[i] + chars[i + 1];
            bytes[j] = (byte) Integer.parseInt(hexStrings[j], 16);
        }


        if (instance == null) throw new NullPointerException();

        if (!TextUtils.isEmpty(instance.macAddress) && instance.hasScannedDevice(instance.macAddress)) {
            Message msg = Message.obtain();
            msg.what = 0x01;
            msg.obj = bytes;
            // Writes are spaced at least 75 ms after the last scheduled write.
            long deltaTime = System.currentTimeMillis() - instance.lastWriteTime;
            // Example: with the last write at 1000 ms and now at 1030, delta 30 gives a 45 ms
            // delay and lastWriteTime 1075. A negative delta means a write is still pending, so
            // the delay exceeds 75 ms.
            int time = deltaTime < 0L || deltaTime <= 75L ? ((int) (75 - deltaTime)) : 0;
            instance.lastWriteTime = System.currentTimeMillis() + time;
            instance.handler.sendMessageDelayed(msg, time);
        }
    }
}
