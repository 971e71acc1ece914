/*
 * Checks the records list, which fills from the server into the local database, syncs later
 * entries on a following pass and searches by name. Tapping a row opens the report for it.
 * archives and serverRecord build the three archives of one detection and upload them through
 * ApiClient, blocking on each reply. ReportActivityTest and VisionActivityTest reuse both helpers.
 * rows reads the adapter's list, which is what the screen shows after every sync or search.
 */
package com.caldavan.cpm.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerRule.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.TrainRecordItemBinding;
import app.database.DatabaseManager;
import app.net.ApiClient;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("records");

    /**
     * Builds one archive with status 1; the report test reads type 0 as right eye, 1 as left and 2
     * as both eyes.
     */
    static TrainArchives archives(int type, float ability, float shrink, float relax, float srRate, String checkTime, Long queueId) {
        TrainArchives archives = new TrainArchives();
        archives.type = type;
        archives.status = 1;
        archives.adjustingAbility = ability;
        archives.shrinkDuration = shrink;
        archives.relaxDuration = relax;
        archives.srRate = srRate;
        archives.checkTime = checkTime;
        archives.queueId = queueId;
        return archives;
    }

    /** A customer queued and detected on the server, as another tablet would upload it. */
    static long serverRecord(String name, String phone, String checkTime) {
        Customer customer = new Customer();
        customer.nickName = name;
        customer.phone = phone;
        // A birthday ten years back gives an age of 10, which sets the limits asserted on the
        // report, such as the 7.5-second duration limit.
        customer.birthday = LocalDate.now().minusYears(10).toString();
        // The customer is queued first; the returned queue id ties all three archives to that
        // customer.
        Long queueId = ApiClient.getInstance().addChildQueue(customer).blockingFirst().result.id;
        List<TrainArchives> list = new ArrayList<>(Arrays.asList(
                archives(0, 10f, 5f, 6f, 0.83f, checkTime, queueId),
                archives(1, 6f, 8f, 9f, 0.89f, checkTime, queueId),
                archives(2, 8f, 7f, 5f, 1.4f, checkTime, queueId)));
        // Returns the archives id the server assigned, which tests later match rows against.
        return ApiClient.getInstance().saveTrainArchives(list).blockingFirst().result;
    }

    static List<TrainRecord> rows(RecordActivity activity) {
        return activity.viewModel.adapter.items;
    }

    @Test
    public void recordsSyncFromServerThenSearchAndOpenReport() throws Exception {
        // Kept so the searched and tapped row can be matched to this upload by id.
        long first = serverRecord("张三", "13900000001", "2024-03-01 10:00:00");
        serverRecord("李四", "13900000002", "2024-03-02 10:00:00");

        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        waitFor(() -> rows(activity).size() == 2);
        // The later check time is listed first.
        assertEquals("李四", rows(activity).get(0).getNickName());
        assertEquals(2, DatabaseManager.allRecords().size());

        // the next sync asks only from the last stored time on: a later record comes, an older one not
        serverRecord("王五", "13900000003", "2024-03-03 10:00:00");
        // Its check time is older than the newest stored one, so the next sync should not fetch
        // it.
        serverRecord("钱七", "13900000004", "2024-02-01 10:00:00");
        // Setting and then clearing the search text leads to a new sync; three rows, not four,
        // show that the older record was left out.
        activity.binding.searchInput.setText("1390000000");
        activity.binding.searchInput.setText("");
        waitFor(() -> rows(activity).size() == 3);
        assertEquals(3, DatabaseManager.allRecords().size());

        activity.binding.searchInput.setText("张");
        // Search filters without waiting, so the row count is read right after the click.
        activity.binding.searchButton.performClick();
        assertEquals(1, rows(activity).size());
        TrainRecord found = rows(activity).get(0);
        assertEquals(first, found.getArchivesId().longValue());
        activity.binding.searchInput.setText("赵");
        activity.binding.searchButton.performClick();
        assertEquals(0, rows(activity).size());
        // An empty result also shows a toast.
        assertEquals("未搜索到符合条件的记录", ShadowToast.getTextOfLatestToast());

        activity.binding.searchInput.setText("张");
        activity.binding.searchButton.performClick();
        RecyclerView list = activity.binding.recordList;
        // A RecyclerView creates no view holders until it is measured and laid out; an exact 1200
        // by 2000 frame gives it room for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TrainRecordItemBinding item = DataBindingUtil.getBinding(row);
        // Right eye values of the first upload: ability 10, and a shrink time of 5 shown against
        // the 7.5-second limit for age 10.
        assertTrue(item.rightAdjustingAbility.getText().toString().contains("10"));
        assertEquals("5.0秒（≤7.5秒）", item.rightShrinkDuration.getText().toString());
        // The row click hands the tapped record to SessionHolder and starts the report after the
        // looper runs.
        row.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, SessionHolder.getInstance().trainRecord.getArchivesId().longValue());
    }
}
