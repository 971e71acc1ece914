/*
 * Checks the bind screen. A scan that finds both a foreign device and the lens lists only the
 * lens, and confirming it stores the lens for the session user and finishes the screen. Rescanning
 * replaces the scan timer and cancels the earlier one.
 */
package com.caldavan.cpm.module.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Timer;
import java.util.TimerTask;

import app.ble.callback.LensDevice;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.PrefsManager;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("7");
    /**
     * Kept so reset can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<BindActivity> controller;

    @After
    public void reset() {
        controller.pause().stop().destroy();
        LensDevice.reset();
    }

    @Test
    public void scanListsOnlyTheLensAndConfirmBindsItForTheUser() {
        BluetoothDevice lens = LensDevice.setUp("VFTI-01");
        // A second scanned device, named unlike the lens, that the list must leave out.
        BluetoothDevice phone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");
        shadowOf(phone).setName("Phone");
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(phone, null, -40, 0L));
        scanner.addScanResult(new ScanResult(lens, null, -50, 0L));

        controller = Robolectric.buildActivity(BindActivity.class).setup();
        BindActivity bind = controller.get();
        // Lets the queued scan results reach the activity before the list is checked.
        shadowOf(getMainLooper()).idle();

        RecyclerView list = bind.binding.bindList;
        assertEquals(1, list.getAdapter().getItemCount());
        // Applies pending bindings so the visibility of the list's parent reflects the found
        // device.
        bind.binding.executePendingBindings();
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        // Laying out the list creates its row, so child 0 exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // The bound MAC is stored for the session user, and the device name goes into the prefs
        // named after user "7", the TestSession user.
        assertEquals(LensDevice.MAC, SessionHolder.getInstance().getCurrentUserMac());
        assertEquals("VFTI-01", PrefsManager.getInstance("bat_user_7").prefs.getString("cur_user_dev_name", ""));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void scanningAgainCancelsTheEarlierScansTimeout() {
        controller = Robolectric.buildActivity(BindActivity.class).setup();
        BindActivity bind = controller.get();
        bind.binding.rescanButton.performClick();
        // Keeps the first scan's timer so the test can show it was cancelled once a new scan
        // replaced it.
        Timer first = bind.viewModel.scanTimer;
        bind.binding.rescanButton.performClick();
        assertNotSame(first, bind.viewModel.scanTimer);
        // a cancelled timer takes no task: the first scan's timeout can no longer end this scan
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() { public void run() { } }, 1));
    }
}
