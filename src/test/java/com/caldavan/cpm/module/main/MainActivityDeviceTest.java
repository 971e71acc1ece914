/*
 * Checks how the main screen handles the lens device. The status subtitle reports whether a device
 * is bound or connected, and a tap on it connects, scans, offers the bind screen, or once
 * connected opens the mine screen. Starting detection while disconnected connects first and only
 * then opens detection. Each test sets up the shadowed device through LensDevice before open()
 * builds the activity, and reset destroys the activity before it resets LensDevice.
 */
package com.caldavan.cpm.module.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.le.ScanResult;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.module.mine.BindActivity;
import com.caldavan.cpm.module.mine.MineActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ble.callback.LensDevice;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.PrefsManager;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityDeviceTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("7");
    /**
     * Kept so reset can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void reset() {
        controller.pause().stop().destroy();
        LensDevice.reset();
    }

    /** The main screen of user "7", with the lens device bound when bound is true. */
    private MainActivity open(boolean bound) {
        // Only a bound test stores the device address in the user's prefs; otherwise the screen
        // finds no bound device.
        if (bound) {
            PrefsManager.getUserPrefs().prefs.edit().putString("cur_user_dev_mac", LensDevice.MAC).apply();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void statusTapConnectsTheBoundDeviceShowsConnectedThenOpensMine() {
        BluetoothDevice device = LensDevice.setUp("VFTI-01");
        MainActivity main = open(true);
        assertEquals("设备未连接", main.binding.subtitleText.getText().toString());

        // The tap starts the connection, which completes on the main looper during the idle that
        // follows.
        main.binding.subtitleText.performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(4, main.viewModel.deviceStatus.get());
        assertEquals("设备已连接", main.binding.subtitleText.getText().toString());
        // The last bytes written on the GATT are the enable-notification descriptor value, so
        // notifications were switched on as part of connecting.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                shadowOf(LensDevice.gatt(device)).getLatestWrittenBytes());
        assertFalse(main.connectDialog.isShowing());

        // Once connected, the same tap no longer connects but opens the mine screen.
        main.binding.subtitleText.performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unnamedDeviceIsScannedForByMacAndATimedOutScanCanBeRetried() {
        // A device with no name, so it can only be found by its MAC in scan results.
        BluetoothDevice device = LensDevice.setUp(null);
        MainActivity main = open(true);

        main.binding.subtitleText.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("设备连接中", main.binding.subtitleText.getText().toString());
        // Advancing ten seconds of looper time lets the scan time out, which resets the status and
        // shows the not-found toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("设备未连接", main.binding.subtitleText.getText().toString());
        assertEquals("未扫描到设备，请确保翻转镜设备已开机", ShadowToast.getTextOfLatestToast());

        // Adding a scan result for the device lets the retried tap find it by MAC and connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0L));
        main.binding.subtitleText.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("设备已连接", main.binding.subtitleText.getText().toString());
    }

    @Test
    public void statusTapWithNoDeviceBoundOffersTheBindScreen() {
        LensDevice.setUp("VFTI-01");
        MainActivity main = open(false);
        assertEquals("设备未绑定", main.binding.subtitleText.getText().toString());

        main.binding.subtitleText.performClick();
        // Confirming the offer dialog opens the bind screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        assertEquals(BindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startDetectionWhileNotConnectedConnectsFirstThenOpensDetection() {
        LensDevice.setUp("VFTI-01");
        MainActivity main = open(true);
        Customer customer = new Customer();
        customer.nickName = "小明";

        // Calls the list listener directly, as a row click would, with a customer that has only a
        // name.
        main.viewModel.customerListAdapter.listener.onItemClick(0, customer);
        // Nothing is started yet because the device is still connecting.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();

        assertEquals(4, main.viewModel.deviceStatus.get());
        assertEquals(DetectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The clicked customer is handed on through the session singleton as the same instance.
        assertSame(customer, SessionHolder.getInstance().customer);
    }
}
