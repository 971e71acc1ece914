/*
 * Drives the detection screen end to end under Robolectric. setUp puts a user and a queued
 * customer into the session singleton, binds and connects the shadowed lens device, and only then
 * builds the activity. Each test clicks bound views and checks the view model, the sounds played,
 * the GATT writes, the saved database rows and any started activity. The helpers share the
 * controller, binding and model fields, and every click is followed by idling the main looper so
 * posted work has run before the assertions. tearDown destroys the activity before it resets the
 * lens device.
 */
package com.caldavan.cpm.module.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.MineInfo;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.module.report.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ble.callback.BleDeviceManager;
import app.ble.callback.LensDevice;
import app.binding.DetectActivityBindingImpl;
import app.database.DatabaseManager;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.PrefsManager;
import server.ServerRule;

/** Detection (jobs D1-D11) through DetectActivity, with the lens device on the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class DetectActivityTest {

    /**
     * The address stored as the user's bound device; the test later requires every saved archive
     * to carry it as its device id.
     */
    private static final String MAC = LensDevice.MAC;
    /**
     * The frame the activity is expected to write when a test starts and after every second
     * correct answer; waitWritten compares it byte for byte with the latest GATT write.
     */
    private static final byte[] ON = {(byte) 0xAA, 0x66, (byte) 0x99, 0, 0, 1, 4, 0, 1, 2, 0x55, 0, 0};
    /**
     * The frame written after the first correct answer; it differs from ON in a single byte, so
     * waitWritten can tell which side the lens is on.
     */
    private static final byte[] OFF = {(byte) 0xAA, 0x66, (byte) 0x99, 0, 0, 1, 4, 0, 1, 1, 0x55, 0, 0};
    /**
     * As a class rule it is built once and shared by every test in this class.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("7");

    /**
     * The shadowed device, kept so the disconnect test can simulate a connection change on it.
     */
    private BluetoothDevice device;
    /**
     * Its shadow records the bytes the activity writes, which waitWritten polls.
     */
    private BluetoothGatt gatt;
    private ActivityController<DetectActivity> controller;
    private DetectActivity activity;
    /**
     * Cast to the generated implementation to reach its view fields directly.
     */
    private DetectActivityBindingImpl binding;
    /**
     * Read for the target direction, the history list, the sound pool and the started flag.
     */
    private DetectViewModel model;

    /** A logged-in user, the queued customer, the bound lens device connected as MainActivity connects it. */
    @Before
    public void setUp() {
        SessionHolder holder = SessionHolder.getInstance();
        holder.mineInfo = new MineInfo();
        holder.mineInfo.nickname = "Dr Li";
        holder.mineInfo.unitName = "Clinic";
        Customer customer = new Customer("Xiaoming", "13800000000", 1, "2015-06-01");
        customer.id = 11L;
        customer.childId = 22L;
        // The customer id 11 reappears as the queue id that every saved archive must carry.
        holder.setCustomer(customer);
        // commit writes synchronously, so the bound address is stored before the device connects
        // and the activity starts.
        PrefsManager.getUserPrefs().prefs.edit().putString("cur_user_dev_mac", MAC).commit();

        // The device is set up and connected before the activity exists; the assert below fails
        // early if the manager has not recorded it as scanned.
        device = LensDevice.setUp("VFTI");
        LensDevice.connect(device);
        gatt = LensDevice.gatt(device);
        assertTrue(BleDeviceManager.getInstance().hasScannedDevice(MAC));

        // setup() takes the activity through create, start and resume, so its views are bound
        // before the first click.
        controller = Robolectric.buildActivity(DetectActivity.class).setup();
        activity = controller.get();
        binding = (DetectActivityBindingImpl) activity.binding;
        model = activity.viewModel;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // cancels the test's timer
        LensDevice.reset();
    }

    @Test
    public void fullTestSavesRecordWithThreeArchivesAndOpensReport() {
        assertEquals("姓名：Xiaoming", binding.summaryView.getText().toString());
        assertEquals("Dr Li", binding.valueView.getText().toString());
        click(binding.leftFirst); // mode 0: one E
        assertEquals(View.VISIBLE, binding.rootLayout.getVisibility());
        // Each list is picked from by visible row text, which row() finds after a short layout
        // delay.
        click(row(binding.leftList, "20/40"));
        click(row(binding.rightList, "±2.50D"));
        binding.checkBox.performClick();
        startTest();
        // The test has started only once the ON frame has been written; waiting here keeps the
        // answers from racing that write.
        waitWritten(ON);

        // The optotype is rotated by 90 degrees per target index, e.g. index 2 gives 180; this
        // matches the direction order circle() uses.
        assertEquals(model.targetIndex.get() * 90f, binding.closeIcon.getRotation(), 0f);
        answerRight();
        waitWritten(OFF); // the lens flips after each correct answer
        assertTrue(played(R.raw.sound_5));
        assertEquals(1, model.shrinkDurationsA.size()); // the time is kept for the side it was measured on
        answerRight();
        waitWritten(ON);
        // Each correct answer adds one history entry; the entry is a time in seconds with two
        // decimals, such as 1.23s.
        assertEquals(2, model.historyAdapter.items.size());
        assertTrue(model.historyAdapter.items.get(0).matches("\\d+\\.\\d\\ds"));

        click(binding.leftButton); // left eye
        confirmLatestDialog("是否确定切换至左眼检测");
        assertTrue(played(R.raw.sound_4));
        // Switching eye clears the history list, so the count restarts from zero.
        assertEquals(0, model.historyAdapter.items.size());
        answerRight();
        click(binding.progressView); // both eyes
        confirmLatestDialog("是否确定切换至双眼检测");
        answerRight();

        // The middle button opens the result dialog; the two choices mark the left eye and both
        // eyes, then confirm saves.
        click(binding.middleButton);
        Dialog result = ShadowDialog.getLatestDialog();
        click(result.findViewById(R.id.rb_left_cf_weak));
        click(result.findViewById(R.id.rb_double_cf_no));
        click(result.findViewById(R.id.tv_confirm));

        List<TrainRecord> records = DatabaseManager.getInstance().getSession().getTrainRecordDao().loadAll();
        assertEquals(1, records.size());
        TrainRecord record = records.get(0);
        assertEquals("Xiaoming", record.getNickName());
        assertEquals("Dr Li", record.getCheckUser());
        List<TrainArchives> archives = DatabaseManager.getInstance().getSession().getTrainArchivesDao().loadAll();
        assertEquals(3, archives.size());
        // Archives are indexed by their type, which the loop below assumes lies in 0..2.
        TrainArchives[] byType = new TrainArchives[3];
        for (TrainArchives a : archives) {
            assertEquals(record.getArchivesId(), a.archivesId);
            assertEquals("20/40", a.getReticle());
            assertEquals(2.5f, a.getLensDegree(), 0f);
            assertEquals(MAC, a.getDeviceId());
            assertEquals(Long.valueOf(11L), a.queueId);
            byType[a.getType()] = a;
        }
        // right kept as measured (1), left marked weak (4), both eyes marked not passed (2): only 1 keeps the times
        assertEquals(1, (int) byType[0].status);
        assertEquals(4, (int) byType[1].status);
        assertEquals(2, (int) byType[2].status);
        assertNull(byType[1].getInspect());
        assertEquals("2C", byType[0].getInspect());
        assertTrue(byType[0].getSrRate() != null && byType[0].getShrinkTime().length() > 0 && byType[0].getRelaxTime().length() > 0);
        // The report screen is started from posted work, so the looper must run before the next
        // started intent is read.
        idle();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(record.getArchivesId(), SessionHolder.getInstance().trainRecord.getArchivesId());
    }

    @Test
    public void wrongAnswerMissesAndClosingTheResultSavesNothing() {
        click(binding.leftFirst);
        startTest();
        waitWritten(ON);
        int target = model.targetIndex.get();
        // Clicks the three other circles, e.g. target 3 gives circles 0, 1 and 2.
        for (int miss = 1; miss < 4; miss++) {
            click(circle((target + miss) % 4));
        }
        // Each miss plays sound_1 once, so three misses give exactly three playbacks.
        assertEquals(3, shadowOf(model.soundPool).getResourcePlaybacks(R.raw.sound_1).size());
        assertFalse(played(R.raw.sound_5));
        assertEquals(0, model.historyAdapter.items.size());
        assertEquals(target, (int) model.targetIndex.get());
        assertTrue(model.isLeftEye); // no lens flip

        answerRight();
        click(binding.middleButton);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertFalse(model.started.get());
        assertEquals(0, DatabaseManager.getInstance().getSession().getTrainRecordDao().loadAll().size());
        assertEquals(0, DatabaseManager.getInstance().getSession().getTrainArchivesDao().loadAll().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savingWithNothingDetectedShowsToast() {
        click(binding.middleButton);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("未开始检测，尚无报告", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseManager.getInstance().getSession().getTrainRecordDao().loadAll().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twoBackTapsWithinTheIntervalStepBackDuringATest() {
        click(binding.rightFirst); // grid, sequential
        startTest();
        click(binding.leftArrow);
        assertEquals("正在检测中，如需返回请再按一次！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, binding.contentLayout.getVisibility());
        click(binding.leftArrow);
        assertEquals(View.VISIBLE, binding.rootLayout.getVisibility());
        assertFalse(model.started.get());
    }

    @Test
    public void deviceDisconnectDuringATestEndsIt() {
        click(binding.leftFirst);
        startTest();
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // The connection change is delivered through the main looper, so it runs only after this
        // idle.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("与翻转镜设备的连接已断开，需重新连接", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts the right-eye test: the begin view shows the cover-left-eye prompt, and confirming it
     * shows the test layout.
     */
    private void startTest() {
        click(binding.beginView);
        confirmLatestDialog("请遮住左眼，现在开始右眼检测");
        assertEquals(View.VISIBLE, binding.contentLayout.getVisibility());
        assertTrue(model.started.get());
    }

    /**
     * Answers by clicking the circle for the current target; the size check proves the answer
     * counted, since only a correct answer adds a history entry.
     */
    private void answerRight() {
        int before = model.historyAdapter.items.size();
        click(circle(model.targetIndex.get()));
        assertEquals(before + 1, model.historyAdapter.items.size());
    }

    /** The answer circles: right 0, down 1, left 2, up 3. */
    private View circle(int direction) {
        // A direction outside 0..3 throws ArrayIndexOutOfBoundsException.
        return new View[]{binding.rightCircle, binding.bottomCircle, binding.leftCircle, binding.centerCircle}[direction];
    }

    /**
     * The description is checked before confirming, so an unexpected dialog fails the test here
     * rather than later.
     */
    private void confirmLatestDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
    }

    private boolean played(int rawId) {
        return shadowOf(model.soundPool).wasResourcePlayed(rawId);
    }

    private View row(RecyclerView list, String text) {
        // Advances the looper 50ms so the adapter's rows are laid out before they are searched;
        // found.get(0) throws if no row shows the text.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Polls for up to 3 seconds of wall time, running due main-looper tasks each pass; the final
     * assert reports the mismatch if the frame never arrived.
     */
    private void waitWritten(byte[] frame) {
        long end = System.currentTimeMillis() + 3000;
        while (!java.util.Arrays.equals(frame, shadowOf(gatt).getLatestWrittenBytes()) && System.currentTimeMillis() < end) {
            idle();
        }
        assertArrayEquals(frame, shadowOf(gatt).getLatestWrittenBytes());
    }

    private static void click(View view) {
        // performClick returns true only when a click listener is attached, so a view without one
        // fails the test.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs only tasks already due; delayed tasks need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
