/*
 * STAND-IN for FastBle's BleManager (com.clj.fastble), which no registry serves.
 * Written from the app's calls only. It does the work on Android's Bluetooth API: scan
 * (BluetoothLeScanner, with the rule's time-out), connect (BluetoothDevice.connectGatt, then
 * discoverServices; retries and a time-out as configured), enable notifications (the client
 * configuration descriptor), write (split into packets of splitWriteNum, each sent after the last
 * one succeeded) and disconnect (BluetoothGatt). The callbacks run on the main thread.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig();
    private boolean logEnabled;
    private int reConnectCount;
    private long reConnectInterval;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;

    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;
    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                    result.getScanRecord() == null ? null : result.getScanRecord().getBytes(), result.getTimestampNanos());
            mainHandler.post(() -> onScanned(device));
        }
    };

    /** Connected devices by MAC. */
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        scanRuleConfig = new BleScanRuleConfig();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    /** A failed connect is tried again up to count times, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    /** Longest packet write() sends; longer data is split. */
    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /** Time-out of one notify or write operation, in ms. */
    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        scanner.startScan(null, new ScanSettings.Builder().build(), leScanCallback);
        if (scanRuleConfig.getScanTimeOut() > 0) {
            mainHandler.postDelayed(scanTimeout, scanRuleConfig.getScanTimeOut());
        }
    }

    private void onScanned(BleDevice device) {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        for (BleDevice known : scanResults) {
            if (known.getMac().equals(device.getMac())) {
                return;
            }
        }
        scanResults.add(device);
        log("scanned " + device.getName() + " " + device.getMac());
        scanCallback.onScanning(device);
    }

    /** Stops a running scan and reports its end; does nothing when no scan runs. */
    public void cancelScan() {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        scanState = BleScanState.STATE_IDLE;
        mainHandler.removeCallbacks(scanTimeout);
        BluetoothLeScanner scanner = isBlueEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
        }
        scanCallback.onScanFinished(new ArrayList<>(scanResults));
    }

    /**
     * Unlike FastBle, this stub does not check that Bluetooth is on. FastBle reports onConnectFail
     * with "Bluetooth not enable!" and returns null in that case, while here connectGatt is called
     * regardless.
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        Connection connection = new Connection(bleDevice, callback);
        callback.onStartConnect();
        connection.open();
        return connection.gatt;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection connection : connections.values()) {
            devices.add(connection.device);
        }
        return devices;
    }

    /** Disconnects and forgets every connected device; their callbacks get no onDisConnected. */
    public void disconnectAllDevice() {
        // FastBle marks each of these disconnects as active, and its callbacks then get
        // onDisConnected with isActiveDisConnected true. This stub closes the connections without
        // any report.
        for (Connection connection : connections.values()) {
            connection.gatt.disconnect();
            connection.close();
        }
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(serviceUuid, notifyUuid);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (connection == null) {
            callback.onNotifyFailure(new OtherException("This device not connect!"));
        } else if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            callback.onNotifyFailure(new OtherException("this characteristic not support notify!"));
        } else if (!connection.gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            callback.onNotifyFailure(new OtherException("gatt setCharacteristicNotification fail"));
        } else {
            connection.notifyCallbacks.put(characteristic.getUuid(), callback);
            connection.pendingNotify = callback;
            mainHandler.postDelayed(connection.notifyTimeout, operateTimeout);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!connection.gatt.writeDescriptor(descriptor)) {
                connection.pendingNotify = null;
                mainHandler.removeCallbacks(connection.notifyTimeout);
                callback.onNotifyFailure(new OtherException("gatt writeDescriptor fail"));
            }
        }
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(serviceUuid, writeUuid);
        if (data == null) {
            callback.onWriteFailure(new OtherException("data is Null!"));
        } else if (connection == null) {
            callback.onWriteFailure(new OtherException("This device not connect!"));
        } else if (characteristic == null || (characteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.onWriteFailure(new OtherException("this characteristic not support write!"));
        } else {
            LinkedList<byte[]> packets = new LinkedList<>();
            int offset = 0;
            do {
                packets.add(Arrays.copyOfRange(data, offset, Math.min(data.length, offset + splitWriteNum)));
                offset += splitWriteNum;
            } while (offset < data.length);
            connection.startWrite(characteristic, packets, callback);
        }
    }

    private void log(String msg) {
        if (logEnabled) {
            Log.i(TAG, msg);
        }
    }

    /** One GATT connection: its callbacks arrive on binder threads and are handled on the main thread. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        int retries;
        boolean connected;
        boolean closed;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
        BleNotifyCallback pendingNotify;
        BleWriteCallback writeCallback;
        BluetoothGattCharacteristic writeCharacteristic;
        LinkedList<byte[]> packets = new LinkedList<>();
        int total;

        /**
         * All three time-outs report an OtherException here, where FastBle passes a
         * TimeoutException.
         */
        final Runnable connectTimeout = this::connectTimedOut;
        final Runnable notifyTimeout = () -> finishNotify(new OtherException("notify timeout"));
        final Runnable writeTimeout = () -> failWrite(new OtherException("write timeout"));

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void connectTimedOut() {
            if (!connected && !closed) {
                close();
                callback.onConnectFail(device, new OtherException("connect timeout"));
            }
        }

        void open() {
            log("connect " + device.getMac());
            gatt = device.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            mainHandler.postDelayed(connectTimeout, connectOverTime);
        }

        void close() {
            closed = true;
            connected = false;
            mainHandler.removeCallbacks(connectTimeout);
            mainHandler.removeCallbacks(notifyTimeout);
            mainHandler.removeCallbacks(writeTimeout);
            connections.remove(device.getMac(), this);
            gatt.close();
        }

        BluetoothGattCharacteristic find(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        /** A connect attempt failed: try again while retries are left, else report it. */
        void connectFailed(int status) {
            mainHandler.removeCallbacks(connectTimeout);
            gatt.close();
            // When the retries run out, the stub reports an OtherException with the status only in
            // its message. FastBle passes a ConnectException that carries the gatt and the status.
            if (retries++ < reConnectCount) {
                mainHandler.postDelayed(this::open, reConnectInterval);
            } else {
                closed = true;
                callback.onConnectFail(device, new OtherException("connect fail, gatt status " + status));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            mainHandler.post(() -> {
                if (closed || g != gatt) {
                    return;
                }
                log("connection state " + newState + ", status " + status + ": " + device.getMac());
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        gatt.disconnect();
                        connectFailed(status);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        close();
                        callback.onDisConnected(false, device, gatt, status);
                    } else {
                        connectFailed(status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            mainHandler.post(() -> {
                if (closed || g != gatt || connected) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    mainHandler.removeCallbacks(connectTimeout);
                    connections.put(device.getMac(), this);
                    callback.onConnectSuccess(device, gatt, status);
                } else {
                    gatt.disconnect();
                    connectFailed(status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(() -> finishNotify(status == BluetoothGatt.GATT_SUCCESS ? null
                    : new OtherException("gatt writeDescriptor status " + status)));
        }

        void finishNotify(BleException exception) {
            BleNotifyCallback notifyCallback = pendingNotify;
            pendingNotify = null;
            mainHandler.removeCallbacks(notifyTimeout);
            if (notifyCallback == null || closed) {
                return;
            }
            if (exception == null) {
                notifyCallback.onNotifySuccess();
            } else {
                notifyCallback.onNotifyFailure(exception);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
            if (notifyCallback != null) {
                mainHandler.post(() -> notifyCallback.onCharacteristicChanged(value));
            }
        }

        synchronized void startWrite(BluetoothGattCharacteristic characteristic, LinkedList<byte[]> data, BleWriteCallback cb) {
            writeCharacteristic = characteristic;
            packets = data;
            total = data.size();
            writeCallback = cb;
            writeNext();
        }

        synchronized void writeNext() {
            writeCharacteristic.setValue(packets.peek());
            mainHandler.postDelayed(writeTimeout, operateTimeout);
            if (!gatt.writeCharacteristic(writeCharacteristic)) {
                failWrite(new OtherException("gatt writeCharacteristic fail"));
            }
        }

        synchronized void failWrite(BleException exception) {
            mainHandler.removeCallbacks(writeTimeout);
            BleWriteCallback cb = writeCallback;
            writeCallback = null;
            packets.clear();
            if (cb != null) {
                cb.onWriteFailure(exception);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            mainHandler.post(() -> {
                synchronized (this) {
                    BleWriteCallback cb = writeCallback;
                    if (cb == null || packets.isEmpty()) {
                        return;
                    }
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        failWrite(new OtherException("gatt writeCharacteristic status " + status));
                        return;
                    }
                    mainHandler.removeCallbacks(writeTimeout);
                    byte[] justWrite = packets.poll();
                    cb.onWriteSuccess(total - packets.size(), total, justWrite);
                    if (packets.isEmpty()) {
                        writeCallback = null;
                    } else {
                        writeNext();
                    }
                }
            });
        }
    }
}
