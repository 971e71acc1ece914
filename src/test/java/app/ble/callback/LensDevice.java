/*
 * setUp prepares the environment and a named device. connect drives a connection through
 * BleManager using the manager's own gattCallback. gatt returns the newest shadow connection, and
 * reset tears everything down between tests. setUp must run before connect, since the connection
 * interceptor that answers the connect is installed there.
 */
package app.ble.callback;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.caldavan.cpm.module.dev.DeviceEntity;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * Test helper: Robolectric's Bluetooth shadows as the lens device. Bluetooth and location are on,
 * the permissions granted, and every GATT connection to the device connects and offers the lens
 * service (notify characteristic with its CCCD, write characteristic).
 */
public final class LensDevice {

    /**
     * The same address is used for the remote device, the manager's fields and notifyConnection,
     * so these must stay equal.
     */
    public static final String MAC = "AA:BB:CC:DD:EE:FF";
    public static final UUID SERVICE = UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455");
    public static final UUID NOTIFY = UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616");
    public static final UUID WRITE = UUID.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3");
    /**
     * This is the standard Bluetooth Client Characteristic Configuration descriptor, which a
     * client writes to turn notifications on.
     */
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Turns Bluetooth and location on, grants the permissions; gives the device named name. */
    public static BluetoothDevice setUp(String name) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(name);
        // The interceptor runs accept on every GATT connection made to this device.
        shadowOf(device).setGattConnectionInterceptor(LensDevice::accept);
        return device;
    }

    static void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // Without this descriptor, enabling notifications on the characteristic would have nothing
        // to write to.
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // The shadow accepts setCharacteristicNotification only for characteristics allowed here.
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // This reports the connected state to the connection's callback.
        shadowOf(gatt).notifyConnection(MAC);
    }

    /** Connects as MainActivity does when the adapter knows the device (its direct branch). */
    public static void connect(BluetoothDevice device) {
        BleDeviceManager manager = BleDeviceManager.getInstance();
        // These two fields are set by hand, as the manager's own connect path would set them.
        manager.macAddress = MAC;
        manager.device = new DeviceEntity(new BleDevice(device), MAC, device.getName());
        // A second BleDevice is built with zero signal strength, no scan record and a zero
        // timestamp, and it connects through the manager's callback.
        BleManager.getInstance().connect(new BleDevice(device, 0, null, 0L), manager.gattCallback);
        // Running the main looper delivers the queued connection callbacks before connect returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's latest GATT connection. */
    public static BluetoothGatt gatt(BluetoothDevice device) {
        // The last connection made is returned. This throws if the device was never connected.
        return shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
    }

    /** Forgets the connections, the scan and the manager. */
    public static void reset() {
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().cancelScan();
        // The send thread is quit so it does not outlive the test. Clearing instance drops the
        // manager singleton.
        if (BleDeviceManager.instance != null && BleDeviceManager.instance.sendThread != null) {
            BleDeviceManager.instance.sendThread.quit();
        }
        BleDeviceManager.instance = null;
    }
}
