package app.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import app.util.Logger;
import c.f.a.a_2;
import c.f.a.c.i_2;
import c.f.a.c.k;

import com.caldavan.cpm.module.dev.DeviceEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Process-wide BLE state, shared through getInstance.
 */
public class BleDeviceManager {

    public static BleDeviceManager instance;

    public boolean enabled;

    public String commandOff = "aa669900000104000101550000";

    public String commandOn = "aa669900000104000102550000";

    public String macAddress;

    public boolean connected;

    public boolean busy;

    public HandlerThread handlerThread;

    public Handler handler;

    public DeviceEntity device;

    public long lastWriteTime;

    public ExecutorService executor;

    public c.f.a.f.d_2.a_2 scanRuleConfig;

    public i_2 scanCallback;

    public c.f.a.c.b_2 connectCallback;

    public k writeCallback;

    public c.f.a.c.e_2 notifyCallback;

    public static BleDeviceManager getInstance() {
        // Creation happens under the class lock, so only one instance is ever built.
        synchronized (BleDeviceManager.class) {
            synchronized (BleDeviceManager.class) {
                if (instance == null) {
                    instance = new BleDeviceManager();
                }
            }
            return instance;
        }
    }

    public void disconnectAll() {
        c.f.a.b.c_2 pool = a_2.a_3.a.d;
        if (null != pool) {
            // Holding the pool lock keeps the map from changing while each connection is
            // disconnected and the map cleared.
            synchronized (pool) {
                for (Map.Entry<String, c.f.a.b.a_2> entry : pool.a.entrySet()) {
                    c.f.a.b.a_2 connection = entry.getValue();
                    connection.d();
                }
                pool.a.clear();
            }
        }
    }

    public boolean hasScannedDevice(final String targetMacAddress) {
        // Any failure, such as a null list, counts as not scanned. The match is an exact string
        // compare.
        try {
            List<c.f.a.d.b_2> devices = a_2.a_3.a.b();
            for (c.f.a.d.b_2 device : devices) {
                if (device != null && device.c().equals(targetMacAddress)) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    // State 4 first enables notifications on the device; every state is then posted.
    public void onConnectionStateChanged(final int value) {
        // device must be non-null here or this throws.
        if (value == 4) {
            a_2 ble = a_2.a_3.a;
            c.f.a.d.b_2 device = this.device.getDevice();
            c.f.a.c.a_2 callback = this.notifyCallback;
            if (callback == null) {
                throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
            }

            c.f.a.b.a_2 connection = ble.d.a(device);
            if (connection == null) {
                //回调
                LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(2);
                Logger.error("[ble_dev_mgr] -> 蓝牙通知打开失败");
            } else {
                c.f.a.b.b_2 operate = new c.f.a.b.b_2(connection);

                String serviceUuid = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";
                // 查找特征值
                operate.c(serviceUuid, "49535343-1E4D-4BD9-BA61-23C647249616");
                // 权限判断
                if (operate.c_4 != null && (operate.c_4.getProperties() | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    String characteristicUuid = "49535343-1E4D-4BD9-BA61-23C647249616";
                    operate.b();
                    callback.a_5 = characteristicUuid;
                    callback.b = operate.e;
                    // The callback is registered under this lock before the delayed message 17 is
                    // scheduled.
                    synchronized (operate.d) {
                        ((HashMap) operate.d.d).put(characteristicUuid, callback);
                    }

                    Handler handler = operate.e;
                    // Scheduled after the library's configured delay g.
                    handler.sendMessageDelayed(handler.obtainMessage(17, callback), a_2.a_3.a.g);

                    BluetoothGatt gatt = operate.a;
                    BluetoothGattCharacteristic characteristic = operate.c_4;
                    // Each failure posts 2, and then value 4 is still posted below, so subscribers
                    // see 2 and then 4.
                    if (gatt != null && characteristic != null) {
                        if (!gatt.setCharacteristicNotification(characteristic, true)) {
                            operate.b();
                            // 回调
                            LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(2);
                            Logger.error("[ble_dev_mgr] -> 蓝牙通知打开失败");
                        } else {
                            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                                    operate.a("00002902-0000-1000-8000-00805f9b34fb"));
                            if (descriptor == null) {
                                operate.b();
                                // 回调
                                LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(2);
                                Logger.error("[ble_dev_mgr] -> 蓝牙通知打开失败");
                            } else {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                if (!gatt.writeDescriptor(descriptor)) {
                                    operate.b();
                                    // 回调
                                    LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(2);
                                    Logger.error("[ble_dev_mgr] -> 蓝牙通知打开失败");
                                }
                            }
                        }
                    } else {
                        operate.b();
                        // 回调
                        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(2);
                        Logger.error("[ble_dev_mgr] -> 蓝牙通知打开失败");
                    }
                } else {
                    // 回调
                    LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(2);
                    Logger.error("[ble_dev_mgr] -> 蓝牙通知打开失败");
                }
            }
        }
        // Every state is posted, including 4 after failed notify setup.
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(value);
        // Any state other than 3 clears connected, including 4.
        if (value != 3) this.connected = false;
        Logger.info("[ble_dev_mgr] -> 蓝牙连接状态改变:" + value);
    }

    public void stopScan() {
        // Only stops when a scan is running, so it is safe to call when idle.
        if (c.f.a.f.f_2.b_2.a.a == c.f.a.d.c_2.STATE_SCANNING) {
            c.f.a.f.f_2.b_2.a.a();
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

        // The command is silently dropped unless a mac address is set and has been scanned.
        // handler must already exist.
        if (!TextUtils.isEmpty(instance.macAddress) && instance.hasScannedDevice(instance.macAddress)) {
            Message msg = Message.obtain();
            msg.what = 0x01;
            msg.obj = bytes;
            // Writes are spaced at least 75 ms after the last scheduled write.
            long deltaTime = System.currentTimeMillis() - instance.lastWriteTime;
            // Delay is 75 minus elapsed. Last write scheduled 30 ms ahead gives delta -30 and a
            // 105 ms delay; 20 ms elapsed gives 55; over 75 gives 0.
            int time = deltaTime < 0L || deltaTime <= 75L ? ((int) ((long) 75 - deltaTime)) : 0;
            // Records when this write will fire, so the next call spaces itself from it.
            instance.lastWriteTime = System.currentTimeMillis() + (long) time;
            instance.handler.sendMessageDelayed(msg, (long) time);
        }
    }
}
