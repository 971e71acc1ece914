/*
 * Tests the vision form reached from the report. An unsent record's form is kept in the local
 * database, while an uploaded record's form is sent to the server. Range and format checks refuse
 * bad input, and a wheel picker sets naked-eye and corrected vision. openForm taps the report's
 * vision button and builds VisionActivity from the intent that tap started, so the form gets
 * whatever data the report holds at that moment. fill and assertFilled enter and check the same
 * values, so opening a second form shows whether the data came back. The fast-click time is zeroed
 * before taps that would come too soon after the previous one.
 */
package com.caldavan.cpm.module.report;

import static com.caldavan.cpm.module.report.RecordActivityTest.serverRecord;
import static com.caldavan.cpm.module.report.ReportActivityTest.localRecord;
import static com.caldavan.cpm.module.report.ReportActivityTest.serverRecords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerRule.waitFor;

import android.view.MotionEvent;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.database.DatabaseManager;
import app.dialog.WheelDialog;
import app.net.ApiClient;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.ClickUtils;
import com.caldavan.cpm.common.widget.WheelView;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.database.entity.VisionBean;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class VisionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("vision");

    /** The report's vision button, as the user taps it: it hands the form its bean and opens it. */
    private static VisionActivity openForm(ReportActivity report) {
        // Without this, a tap soon after the previous one would be dropped as a double click.
        ClickUtils.lastFastClickTime = 0;
        report.binding.visionButton.performClick();
        ShadowLooper.idleMainLooper();
        // Builds the form from the intent the report started, so it receives the extras the report
        // put there.
        VisionActivity form = Robolectric.buildActivity(VisionActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        // Runs the form's posted work so its fields are filled before the test reads or edits
        // them.
        ShadowLooper.idleMainLooper();
        ClickUtils.lastFastClickTime = 0;
        return form;
    }

    private static void fill(VisionActivity form) {
        form.binding.etOdDs.setText("-2.5");
        form.binding.etOsAx.setText("90");
        form.binding.etPd.setText("62");
        form.binding.rbEyePosition2.setChecked(true);
        // RGP and other are expected to be saved joined by a comma, and training mode as 1.
        form.binding.cbRgp.setChecked(true);
        form.binding.cbOther.setChecked(true);
        form.binding.cbTrainMode.setChecked(true);
        // Spinner position 3 is saved as recheck cycle 3.
        form.binding.spRecheckCycle.setSelection(3);
        // The spaces around the remark are expected to be trimmed on save.
        form.binding.etRemark.setText(" 复查 ");
        ShadowLooper.idleMainLooper();
    }

    private static void assertFilled(VisionActivity form) {
        assertEquals("-2.5", form.binding.etOdDs.getText().toString());
        assertEquals("90", form.binding.etOsAx.getText().toString());
        assertEquals("62", form.binding.etPd.getText().toString());
        assertTrue(form.binding.rbEyePosition2.isChecked());
        assertTrue(form.binding.cbRgp.isChecked() && form.binding.cbOther.isChecked() && form.binding.cbTrainMode.isChecked());
        // Ortho-K was not ticked and must stay off.
        assertFalse(form.binding.cbOrthoK.isChecked());
        assertEquals(3, form.binding.spRecheckCycle.getSelectedItemPosition());
        assertEquals("复查", form.binding.etRemark.getText().toString());
    }

    @Test
    public void formOfUnsavedReportIsStoredLocallyAndReadBack() {
        TrainRecord record = localRecord("本地视力");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        VisionActivity form = openForm(report);
        fill(form);
        // A local save completes within the click: the toast and finish are checked without
        // waiting.
        form.binding.btnSave.performClick();
        assertEquals("视力数据已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        VisionBean saved = DatabaseManager.findVision(record.getArchivesId());
        assertEquals(-2.5f, saved.getOdDs(), 0f);
        assertEquals(90, saved.getOsAx().intValue());
        assertEquals("RGP,其他", saved.getDealMode());
        assertEquals(2, saved.getEyePosition().intValue());
        assertEquals(3, saved.getRecheckCycle().intValue());
        assertEquals(1, saved.getTrainMode().intValue());
        assertEquals("复查", saved.getRemark());
        // The naked-eye value was never entered, so it stays null rather than 0.
        assertNull(saved.getOdSc());
        // A second form from the same report must show every value saved above.
        assertFilled(openForm(report));
    }

    @Test
    public void formOfUploadedReportIsSentAndReadBack() throws Exception {
        long archivesId = serverRecord("服务器视力", "13900000005", "2024-04-01 10:00:00");
        DatabaseManager.saveRecords(serverRecords());
        // The record is taken from the local database after the server copy is synced into it.
        SessionHolder.getInstance().trainRecord = DatabaseManager.searchRecords("服务器视力").get(0);
        ActivityController<ReportActivity> report = Robolectric.buildActivity(ReportActivity.class).setup();
        VisionActivity form = openForm(report.get());
        fill(form);
        form.binding.btnSave.performClick();
        // The server save is asynchronous, so the test waits until the form finishes.
        waitFor(form::isFinishing);
        assertEquals("视力数据已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("RGP,其他", ApiClient.getInstance().getVision(archivesId).blockingFirst().result.getDealMode());
        // For an uploaded record nothing is written locally.
        assertNull(DatabaseManager.findVision(archivesId));

        // back on the report, it fetches the data again and hands it to the next form
        report.pause().resume();
        waitFor(() -> report.get().viewModel.visionBean != null);
        assertFilled(openForm(report.get()));
    }

    @Test
    public void valuesOutOfRangeOrMistypedAreRefused() {
        TrainRecord record = localRecord("错误视力");
        VisionActivity form = openForm(Robolectric.buildActivity(ReportActivity.class).setup().get());
        // 181 is outside 0 to 180 and is refused with the range toast.
        form.binding.etOsAx.setText("181");
        form.binding.btnSave.performClick();
        assertEquals("轴向输入值超出范围（0至180）", ShadowToast.getTextOfLatestToast());
        // 180 passes, so the bound is inclusive; a decimal pupil distance is then refused.
        form.binding.etOsAx.setText("180");
        form.binding.etPd.setText("62.5");
        ClickUtils.lastFastClickTime = 0;
        form.binding.btnSave.performClick();
        assertEquals("瞳距输入有误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Nothing is saved while any value is refused.
        assertNull(DatabaseManager.findVision(record.getArchivesId()));
    }

    @Test
    public void wheelPickerSetsNakedEyeAndCorrectedVision() {
        localRecord("视力表");
        VisionActivity form = openForm(Robolectric.buildActivity(ReportActivity.class).setup().get());
        // The value already in the field becomes the dialog's first selection.
        form.binding.etOdSc.setText("4.8");
        form.binding.etOdSc.performClick();
        WheelDialog dialog = (WheelDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("4.8", dialog.selectedFirst);
        scroll(dialog.firstWheel, dialog.items.indexOf("4.6"));
        // Selecting the 无 entry for the left eye empties that field.
        scroll(dialog.secondWheel, dialog.items.indexOf("无"));
        dialog.confirmView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("4.6", form.binding.etOdSc.getText().toString());
        assertEquals("", form.binding.etOsSc.getText().toString());

        form.binding.etOsCc.performClick();
        dialog = (WheelDialog) ShadowDialog.getLatestDialog();
        // Confirming without scrolling gives 5.0 to both corrected fields.
        dialog.confirmView.performClick();
        assertEquals("5.0", form.binding.etOdCc.getText().toString());
        assertEquals("5.0", form.binding.etOsCc.getText().toString());
    }

    /** The user drags the wheel to a row and lets go. */
    private static void scroll(WheelView wheel, int index) {
        // Runs pending work so the wheel is ready before it is scrolled.
        ShadowLooper.idleMainLooper();
        // The offset is the row index times the row height, so row 3 means three row heights down.
        wheel.scrollTo(0, index * wheel.itemHeight);
        // Lifting the finger is what makes the wheel settle and pick the row.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Gives the settle 200 ms of looper time before the selection is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }
}
