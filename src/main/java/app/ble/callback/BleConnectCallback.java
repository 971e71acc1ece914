package app.ble.callback;

/**
 * Only keeps the manager reference; it adds no behaviour of its own.
 */
public class BleConnectCallback extends c.f.a.c.b_2 {

    public final BleDeviceManager manager;

    public BleConnectCallback(final BleDeviceManager manager) {
        this.manager = manager;
    }

}
