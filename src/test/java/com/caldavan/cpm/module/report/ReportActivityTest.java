/*
 * Exercises the report screen for the detection held in SessionHolder.trainRecord, which must be
 * set before ReportActivity is built because no intent extras are passed. Checks cover the
 * computed limits, prompts, warnings and suggestion lines, and uploading a detection made on this
 * tablet. They also cover saving the report picture to the gallery, printing with an upload on
 * return, and re-testing. Server records come from serverRecord, then DatabaseManager.saveRecords
 * and a name search; unsent ones come from localRecord, which writes straight to the local
 * database. Results from the server are awaited with waitFor, and delayed view changes with timed
 * looper idling.
 */
package com.caldavan.cpm.module.report;

import static com.caldavan.cpm.module.report.RecordActivityTest.archives;
import static com.caldavan.cpm.module.report.RecordActivityTest.serverRecord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerRule.waitFor;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ble.callback.LensDevice;
import app.database.DatabaseManager;
import app.net.ApiClient;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.ClickUtils;
import app.util.PrefsManager;
import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.database.entity.VisionBean;
import com.caldavan.cpm.module.main.DetectActivity;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("report");

    /**
     * Runs after every test, so a lens connected by the re-test case does not reach the other
     * tests.
     */
    @After
    public void reset() {
        LensDevice.reset();
    }

    static List<TrainRecord> serverRecords() {
        // Reads the server's record list synchronously; tests pick records out of it by archives
        // id.
        return ApiClient.getInstance().listTrainRecords(null, null, 200).blockingFirst().result.records;
    }

    /** A detection saved on this tablet and not yet uploaded, stored as the detection screen stores it. */
    static TrainRecord localRecord(String name) {
        Customer customer = new Customer();
        customer.nickName = name;
        customer.phone = "13900000009";
        customer.birthday = LocalDate.now().minusYears(10).toString();
        Long queueId = ApiClient.getInstance().addChildQueue(customer).blockingFirst().result.id;
        TrainRecord record = new TrainRecord();
        // Marked local so the report treats the detection as not uploaded and shows its save
        // button.
        record.setArchivesId(1700000000000L);
        record.setLocalFlag(true);
        record.setQueueId(queueId);
        record.setNickName(customer.nickName);
        record.setGender(customer.gender);
        record.setAge(10);
        record.setCheckTime("2024-05-01 09:00:00");
        record.trainArchives = new HashMap<>();
        // One archive per type, keyed by the type as a string and stored with the record's
        // archives id so the database links them; every eye gets ability 8, shrink 5, relax 5 and
        // ratio 1.
        for (int type = 0; type < 3; type++) {
            TrainArchives archives = archives(type, 8f, 5f, 5f, 1f, record.getCheckTime(), queueId);
            archives.archivesId = record.getArchivesId();
            record.trainArchives.put(String.valueOf(type), archives);
            DatabaseManager.getInstance().getSession().insertOrReplace(archives);
        }
        DatabaseManager.getInstance().getSession().insertOrReplace(record);
        // The report reads its detection from here.
        SessionHolder.getInstance().trainRecord = record;
        return record;
    }

    @Test
    public void serverRecordReportShowsComputedResults() throws Exception {
        long archivesId = serverRecord("张三", "13900000001", "2024-03-01 10:00:00");
        VisionBean vision = new VisionBean();
        vision.setArchivesId(archivesId);
        vision.setOdSc(4.8f);
        ApiClient.getInstance().saveVision(vision).blockingFirst();
        // Copies the server's records into the local database, then picks this one by name.
        DatabaseManager.saveRecords(serverRecords());
        SessionHolder.getInstance().trainRecord = DatabaseManager.searchRecords("张三").get(0);

        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ReportViewModel model = activity.viewModel;
        // Limits for age 10: ability 8 cpm for one eye, 7 for both, and 7.5 seconds for shrink and
        // relax times.
        assertEquals(8f, model.abilityLimit.get(), 0f);
        assertEquals(7f, model.doubleAbilityLimit.get(), 0f);
        assertEquals(7.5f, model.durationLimit.get(), 0f);
        // Right ability 10 and left ability 6 from serverRecord, formatted to one decimal.
        assertEquals("10.0 cpm", activity.binding.tvRightPrompt.getText().toString());
        assertEquals("6.0 cpm", model.leftPrompt.get());
        assertTrue(model.rightSaved.get());
        assertFalse(model.leftSaved.get());
        assertTrue(model.doubleSaved.get());
        // The 4.8 stored on the server is expected to show as 0.6.
        assertEquals(0.6f, model.visionValue.get(), 0.001f);
        // Left ratio over right ratio: 0.89 / 0.83, about 1.072.
        assertEquals(0.89f / 0.83f, model.scaleValue.get(), 0.001f);
        assertEquals(4, model.adapter.items.size());
        assertEquals("调节灵敏度：左眼低，调节变焦速度慢", model.adapter.items.get(0));
        assertEquals("放松：左眼用时长，放松不足，看远过程困难", model.adapter.items.get(2));
        assertTrue(model.adapter.items.get(3).startsWith("左右眼同频性"));

        // The warnings appear after a delay, so 300 ms of looper time passes before they are
        // checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Right ability 10 is above 8 and shows no warning; left 6 warns; left shrink 8 exceeds
        // 7.5 and warns; both-eye relax 5 is within 7.5.
        assertEquals(View.GONE, activity.binding.rightAbilityWarning.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.leftAbilityWarning.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.leftShrinkWarning.getVisibility());
        assertEquals(View.GONE, activity.binding.doubleRelaxWarning.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.rightScaleImage.getVisibility());
        assertEquals(View.GONE, activity.binding.leftScaleImage.getVisibility());
        assertTrue(activity.binding.tvVisionValue.isShown() && activity.binding.tvScaleValue.isShown());
        // a server record counts as saved: no upload, no re-test
        assertEquals(View.GONE, activity.binding.saveButton.getVisibility());

        // The vision data is fetched separately and arrives later.
        waitFor(() -> model.visionBean != null);
        assertEquals(4.8f, model.visionBean.getOdSc(), 0f);
    }

    @Test
    public void reportWithoutRatiosHidesThemAndStillShowsItsSuggestions() {
        TrainRecord record = localRecord("建议");
        // Age 14, and the record is changed in place before the screen is built, so the report
        // sees these values.
        record.setAge(14);
        TrainArchives right = record.getRightArchives();
        // Status 2 with every value null leaves the right eye without results.
        right.status = 2;
        right.adjustingAbility = right.shrinkDuration = right.relaxDuration = right.srRate = null;
        TrainArchives left = record.getLeftArchives();
        left.adjustingAbility = 12f;
        left.shrinkDuration = 6f;
        left.relaxDuration = 4f;
        left.srRate = 1.2f;
        // With no both-eye entry and no right values, no scale can be computed.
        record.trainArchives.remove("2");

        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Exactly one line is expected: left shrink 6 against the limit for age 14.
        assertEquals(List.of("调节：左眼用时长，调节不足，看近过程困难"), activity.viewModel.adapter.items);
        assertTrue(activity.findViewById(R.id.report_extra).isShown());
        assertFalse(activity.binding.tvVisionValue.isShown());
        assertFalse(activity.binding.tvScaleValue.isShown());
    }

    @Test
    public void uploadedReportReadsBackFromServerWithoutDuplicate() throws Exception {
        TrainRecord record = localRecord("上传");
        // Vision data stored locally for the unsent record, to check that it is uploaded along
        // with it.
        VisionBean localVision = new VisionBean();
        localVision.setArchivesId(record.getArchivesId());
        localVision.setPd(62);
        DatabaseManager.getInstance().getSession().insertOrReplace(localVision);

        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // A local record shows the save button.
        assertEquals(View.VISIBLE, activity.binding.saveButton.getVisibility());
        activity.binding.saveButton.performClick();
        waitFor(() -> activity.viewModel.saveSucceeded.get());
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals(View.GONE, activity.binding.saveButton.getVisibility());
        // After upload both the save and re-test buttons hide.
        assertEquals(View.GONE, activity.binding.detectButton.getVisibility());

        // After the upload the view model's record carries the server's id.
        long serverId = activity.viewModel.recordLiveData.get().getArchivesId();
        TrainRecord onServer = serverRecords().stream().filter(r -> r.getArchivesId() == serverId).findFirst().get();
        assertEquals("上传", onServer.getNickName());
        assertEquals(3, onServer.trainArchives.size());
        // The vision data is sent after the record, so the test polls until the server has it.
        waitFor(() -> ApiClient.getInstance().getVision(serverId).blockingFirst().result != null);
        assertEquals(62, ApiClient.getInstance().getVision(serverId).blockingFirst().result.getPd().intValue());

        // the sync that follows the upload keeps one row for this detection
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        List<TrainRecord> stored = DatabaseManager.searchRecords("上传");
        assertEquals(1, stored.size());
        assertEquals(serverId, stored.get(0).getArchivesId().longValue());
        assertNotNull(stored.get(0).getDoubleArchives());
    }

    @Test
    public void galleryImageAndPrintThenUploadOnReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions and the DCIM folder must exist before the picture is written.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        // The app targets API 28 (legacy storage), where the gallery takes the file path; Robolectric's
        // media provider follows scoped storage and refuses it, so the gallery's rows are kept here.
        List<ContentValues> gallery = new ArrayList<>();
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { gallery.add(values); return uri; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        localRecord("打印");
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class).setup();
        ReportActivity activity = controller.get();

        // Saves the report picture to the gallery.
        activity.binding.btnSave.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("报告已保存到相册", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file, named with the fixed prefix, in DCIM/Camera.
        File[] images = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].getName().startsWith("caldavan_") && images[0].length() > 0);
        assertEquals(images[0].getAbsolutePath(), gallery.get(0).getAsString(MediaStore.Images.ImageColumns.DATA));
        // The first broadcast carries the file's URI so the gallery picks it up.
        assertEquals(Uri.fromFile(images[0]), shadowOf(app).getBroadcastIntents().get(0).getData());
        // the picture is the whole report: the view's width and the full scroll height
        assertEquals(activity.binding.reportLayout.getWidth(), activity.bitmap.getWidth());
        // The scroll view's first child ends at the full content height, so its bottom is the
        // picture's height.
        assertEquals(activity.binding.reportLayout.getChildAt(0).getBottom(), activity.bitmap.getHeight());

        // Zeroing the fast-click guard keeps the next tap from being dropped as a double click.
        ClickUtils.lastFastClickTime = 0;
        // Printing keeps the picture and marks a print as pending.
        activity.binding.statusButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.printPending);
        assertNotNull(activity.bitmap);
        ClickUtils.lastFastClickTime = 0;
        // Pausing and resuming stands for coming back from printing; the pending print then leads
        // to the upload, after which the flag is cleared.
        controller.pause().resume();
        waitFor(() -> activity.viewModel.saveSucceeded.get());
        assertFalse(activity.printPending);
        long serverId = activity.viewModel.recordLiveData.get().getArchivesId();
        assertTrue(serverRecords().stream().anyMatch(r -> r.getArchivesId() == serverId));
    }

    @Test
    public void galleryImageThatCannotBeWrittenIsNotReportedAsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A plain file named Camera blocks creating that folder, so the write fails and no success
        // toast may show.
        assertTrue(new File(dcim, "Camera").createNewFile()); // a file where the folder should be
        localRecord("存图失败");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.binding.btnSave.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retestOpensDetectionForTheRecordsCustomerWhenTheLensIsConnected() {
        BluetoothDevice lens = LensDevice.setUp("VFTI-01");
        PrefsManager.getUserPrefs().prefs.edit().putString("cur_user_dev_mac", LensDevice.MAC).apply();
        LensDevice.connect(lens);
        TrainRecord record = localRecord("重测");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // With no record in the view model, a tap must start nothing.
        activity.viewModel.recordLiveData.set(null); // a tap before the record is in: nothing opens
        activity.binding.detectButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.viewModel.recordLiveData.set(record);

        activity.binding.detectButton.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetectActivity.class.getName(), next.getComponent().getClassName());
        // The re-test sets the session customer from the record: its queue id as the customer id,
        // and its name.
        Customer customer = SessionHolder.getInstance().customer;
        assertEquals(record.getQueueId(), customer.id);
        assertEquals("重测", customer.nickName);
    }
}
