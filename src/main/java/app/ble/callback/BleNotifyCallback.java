/*
 * Handles notifications from the characteristic enabled in
 * BleDeviceManager.onConnectionStateChanged. A failure posts state 2 to the status bus, and each
 * received packet is only logged as hex.
 */
package app.ble.callback;

import app.util.Logger;

import com.clj.fastble.exception.BleException;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class BleNotifyCallback extends com.clj.fastble.callback.BleNotifyCallback {

    public final BleDeviceManager manager;

    public BleNotifyCallback(final BleDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNotifySuccess() {
    }

    @Override
    public void onNotifyFailure(BleException exception) {
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(2);
        Logger.error("[ble_dev_mgr] -> 蓝牙通知打开失败");
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        logReceivedData(data);
    }

    /**
     * Masks each byte with 0xFF and pads it to two digits, so -1 logs as "ff" and 10 as "0a". Null
     * or empty data logs the prefix followed by an empty string.
     */
    public static void logReceivedData(final byte[] data) {
        try {
            String result = "";
            StringBuilder sb = new StringBuilder();
            if (data != null && data.length > 0) {
                for (byte b : data) {
                    String hexI = Integer.toHexString(b & 0xFF);
                    if (hexI.length() < 2) {
                        sb.append(0);
                    }
                    sb.append(hexI);
                }
                result = sb.toString();
            }
            Logger.info("接收数据" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
