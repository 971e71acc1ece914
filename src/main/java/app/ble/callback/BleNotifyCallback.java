package app.ble.callback;

import app.util.Logger;

public class BleNotifyCallback extends c.f.a.c.e_2 {

    public final BleDeviceManager manager;

    public BleNotifyCallback(final BleDeviceManager manager) {
        this.manager = manager;
    }

    /**
     * Logs bytes as lowercase hex, two digits each; null or empty input logs an empty string.
     */
    public static void logReceivedData(final byte[] data) {
        try {
            String result = "";
            StringBuilder sb = new StringBuilder();
            if (data != null && data.length > 0) {
                for (byte b : data) {
                    // Masking stops sign extension: byte -1 gives "ff", not "ffffffff", and 5 is
                    // padded to "05".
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
