/*
 * Robolectric tests for BleDeviceManager against LensDevice's shadowed GATT connection. Each test
 * records every status posted under "EVENT_DEV_STATUS_CHANGE". Afterwards, reset removes that
 * observer and tears down the connection and manager, so no state carries into the next test. One
 * test checks the exact frame a command writes; the other checks what a dropped link posts and
 * that later commands write nothing.
 */
package app.ble.callback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.click.TestSession;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BleDeviceManagerTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("7");
    /**
     * Statuses are kept in posting order, so assertions can check both their values and their
     * sequence.
     */
    private final List<Object> states = new ArrayList<>();
    private final Observer<Object> stateObserver = states::add;

    @Before
    public void observeStates() {
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").observeForever(stateObserver);
    }

    @After
    public void reset() {
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").removeObserver(stateObserver);
        LensDevice.reset();
    }

    /** Runs what sendCommand queued on the write thread, then the write's answer on the main thread. */
    private static void runWriteThread() {
        // First, delayed work on the manager's send thread is run for up to 100ms. Then the main
        // looper runs the callbacks that the write posted back.
        shadowOf(BleDeviceManager.getInstance().sendThread.getLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void lensCommandWritesThe13ByteFrameToTheWriteCharacteristic() {
        BluetoothDevice device = LensDevice.setUp("VFTI-01");
        LensDevice.connect(device);

        BleDeviceManager.getInstance().sendCommand(true);
        runWriteThread();

        // The expected frame for sendCommand(true) is compared whole. It must match both the
        // shadow's last written bytes and the value left on the write characteristic.
        byte[] on = {(byte) 0xAA, 0x66, (byte) 0x99, 0, 0, 1, 4, 0, 1, 2, 0x55, 0, 0};
        BluetoothGatt gatt = LensDevice.gatt(device);
        assertArrayEquals(on, shadowOf(gatt).getLatestWrittenBytes());
        assertArrayEquals(on, gatt.getService(LensDevice.SERVICE).getCharacteristic(LensDevice.WRITE).getValue());
    }

    @Test
    public void droppedConnectionPostsNotConnectedAndCommandsAreDropped() {
        BluetoothDevice device = LensDevice.setUp("VFTI-01");
        LensDevice.connect(device);
        BluetoothGatt gatt = LensDevice.gatt(device);

        shadowOf(gatt).notifyDisconnection(LensDevice.MAC);
        shadowOf(getMainLooper()).idle();

        // Across the connect and the drop, exactly two statuses arrive, in this order.
        assertEquals(Arrays.asList(4, 2), states);
        assertFalse(BleDeviceManager.getInstance().hasScannedDevice(LensDevice.MAC));
        // The value is cleared so that any write by the next command would show. A null afterwards
        // means nothing was written.
        gatt.getService(LensDevice.SERVICE).getCharacteristic(LensDevice.WRITE).setValue((byte[]) null);
        BleDeviceManager.getInstance().sendCommand(false);
        runWriteThread();
        assertNull(gatt.getService(LensDevice.SERVICE).getCharacteristic(LensDevice.WRITE).getValue());
    }
}
