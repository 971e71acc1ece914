/*
 * Exercises the main screen's waiting-queue list against the queue that ApiClient calls reach.
 * Tests seed customers through the API, open the activity, poll until the adapter holds the
 * expected count, and then read the row names from a forced layout pass. After each test the queue
 * is emptied through the same API, since the class-level server rule is shared by all tests. The
 * class also covers loading the user's info, logout, the back-press exit and the navigation
 * buttons.
 */
package com.caldavan.cpm.module.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.module.mine.MineActivity;
import com.caldavan.cpm.module.report.RecordActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import app.api.config.HttpClientManager;
import app.binding.CustomerBindingBase;
import app.dialog.CustomerDialog;
import app.manager.AppManager;
import app.net.ApiClient;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.PrefsManager;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityQueueTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("1");
    private MainActivity main;

    /**
     * Lists up to 200 queued customers and deletes each, blocking on every call, so no seeded row
     * carries over to the next test.
     */
    @After
    public void emptyTheQueue() {
        for (Customer c : ApiClient.getInstance().listChildQueue(null, 200).blockingFirst().result.records) {
            ApiClient.getInstance().deleteChildQueue(c.id).blockingFirst();
        }
    }

    /**
     * Returns the customer as the server answers it, including the id that deleteChildQueue later
     * needs.
     */
    private static Customer seed(String name, String phone) {
        return ApiClient.getInstance().addChildQueue(new Customer(name, phone, 1, "2015-06-01")).blockingFirst().result;
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits at most ten seconds of real time. Each pass advances the looper 20ms and parks 5ms so
     * work on other threads can deliver results; the timeout assert runs before every check after
     * the first.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(5_000_000);
        }
    }

    /** The names the list shows, after a layout pass of the RecyclerView. */
    private List<String> rows() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = main.binding.listView;
        // A RecyclerView creates no child rows until it is measured and laid out, so it is forced
        // to a fixed 1000 by 3000 size here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == RecyclerView.NO_POSITION) {
                continue; // a removed row that is still animating out
            }
            CustomerBindingBase row = DataBindingUtil.getBinding(list.getChildAt(i));
            // Applies pending data bindings so the name text matches the bound customer.
            row.executePendingBindings();
            names.add(row.nicknameText.getText().toString());
        }
        return names;
    }

    private List<String> waitForRows(int count) {
        // Waits on the adapter count, which changes before any row is laid out, and only then
        // reads the rows.
        waitFor(() -> main.viewModel.customerListAdapter.getItemCount() == count);
        return rows();
    }

    /**
     * The index counts laid-out children, not adapter positions.
     */
    private CustomerBindingBase row(int index) {
        rows();
        return DataBindingUtil.getBinding(main.binding.listView.getChildAt(index));
    }

    private static String toast() {
        // Idles first so a toast posted by the last click has been shown.
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast().toString();
    }

    private static void set(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void queueLoadsOnOpeningAndOnReload() {
        seed("张三", "13800001111");
        open();
        assertEquals(List.of("张三"), waitForRows(1));
        assertEquals(View.VISIBLE, main.binding.listView.getVisibility());

        seed("李四", "13900002222");
        main.binding.btnRight.performClick();
        // The newest customer is listed first.
        assertEquals(List.of("李四", "张三"), waitForRows(2));
        // The reload sets this message on the loading dialog, which is hidden again once the list
        // has loaded.
        assertEquals("重新加载待检测用户中...", main.loadingDialog.messageView.getText().toString());
        assertFalse(main.loadingDialog.isShowing());
    }

    @Test
    public void emptyQueueShowsTheEmptyState() {
        Customer only = seed("张三", "13800001111");
        open();
        waitForRows(1);
        // The empty-state panel is hidden while the queue has rows; it shows, and the list hides,
        // once a reload finds the queue empty.
        assertEquals(View.GONE, main.binding.groupPanel.getVisibility());

        ApiClient.getInstance().deleteChildQueue(only.id).blockingFirst();
        main.binding.btnRight.performClick();
        waitFor(() -> main.binding.groupPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.binding.listView.getVisibility());
    }

    @Test
    public void searchByKeywordAndClearingTheSearchReloads() {
        seed("张三", "13800001111");
        seed("李四", "13900002222");
        open();
        waitForRows(2);

        main.binding.inputField.setText("张");
        // The search runs from the footer text click, with the typed keyword.
        main.binding.footerText.performClick();
        assertEquals(List.of("张三"), waitForRows(1));

        // Clearing the field reloads the full list without any click.
        main.binding.inputField.setText("");
        assertEquals(List.of("李四", "张三"), waitForRows(2));
    }

    @Test
    public void addCustomerChecksTheFormThenPostsAndTheRowAppears() {
        seed("张三", "13800001111");
        seed("李四", "13900002222");
        seed("赵六", "13600004444");
        open();
        waitForRows(3);
        // The add form is checked field by field: an invalid phone is reported first, then an
        // empty name, then a missing birthday, each as a toast with the dialog left open.
        main.binding.btnLeft.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomerDialog && dialog.isShowing());

        set(dialog, R.id.edt_phone, "12345678901");
        set(dialog, R.id.edt_name, "王五");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的手机号", toast());
        set(dialog, R.id.edt_phone, "13700003333");
        set(dialog, R.id.edt_name, "");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的姓名", toast());
        set(dialog, R.id.edt_name, "王五");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择生日", toast());

        set(dialog, R.id.edt_birthdate, "2016-03-04");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A valid form posts the customer, closes the dialog, and the new row appears at the top.
        assertEquals(List.of("王五", "赵六", "李四", "张三"), waitForRows(4));
        assertFalse(dialog.isShowing());
        assertEquals("添加成功", toast());
        assertEquals(4, ApiClient.getInstance().listChildQueue(null, 200).blockingFirst().result.records.size());
    }

    @Test
    public void parentPhoneLookupFillsTheForm() {
        seed("孙七", "13500005555");
        open();
        waitForRows(1);
        main.binding.btnLeft.performClick();
        CustomerDialog dialog = (CustomerDialog) ShadowDialog.getLatestDialog();

        // Typing a phone that already belongs to a queued customer fills the name, birthday and
        // gender from that customer.
        dialog.phoneEdit.setText("13500005555");
        waitFor(() -> dialog.nameEdit.getText().toString().equals("孙七"));
        assertEquals("2015-06-01", dialog.birthdayEdit.getText().toString());
        assertTrue(dialog.maleRadio.isChecked());
    }

    @Test
    public void editRowOpensTheFilledDialogAndSavesIt() {
        seed("张三", "13800001111");
        seed("李四", "13900002222");
        open();
        waitForRows(2);

        // Row 1 is the older seed, so editing it renames it while it keeps its place below the
        // newer one.
        assertEquals("编辑", row(1).secondItem.getText().toString());
        row(1).secondItem.performClick();
        shadowOf(getMainLooper()).idle();
        CustomerDialog dialog = (CustomerDialog) ShadowDialog.getLatestDialog();
        assertEquals("编辑用户", dialog.titleView.getText().toString());
        assertEquals("13800001111", dialog.phoneEdit.getText().toString());
        assertEquals("2015-06-01", dialog.birthdayEdit.getText().toString());
        set(dialog, R.id.edt_name, "张小三");
        dialog.findViewById(R.id.tv_confirm).performClick();

        // The dialog closes only once the save has finished, so waiting on that also waits for the
        // update.
        waitFor(() -> !dialog.isShowing());
        assertEquals(List.of("李四", "张小三"), rows());
        // The rename reached the server without adding a customer: one match by the new name and
        // two in all.
        List<Customer> onServer = ApiClient.getInstance().listChildQueue("张小三", 200).blockingFirst().result.records;
        assertEquals(1, onServer.size());
        assertEquals(2, ApiClient.getInstance().listChildQueue(null, 200).blockingFirst().result.records.size());
    }

    @Test
    public void deleteRowAsksThenDeletesOnTheServerAndTheRowGoes() {
        seed("张三", "13800001111");
        seed("李四", "13900002222");
        open();
        waitForRows(2);

        // Row 0 is the newest seed.
        assertEquals("删除", row(0).thirdItem.getText().toString());
        row(0).thirdItem.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除待检测用户：李四", ((TextView) confirm.findViewById(R.id.tv_desc)).getText().toString());
        // Closing the confirm dialog deletes nothing.
        confirm.findViewById(R.id.iv_close).performClick();
        assertEquals(List.of("李四", "张三"), rows());

        row(0).thirdItem.performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("张三"), waitForRows(1));
        assertEquals(List.of("张三"), names(ApiClient.getInstance().listChildQueue(null, 200).blockingFirst().result.records));

        row(0).thirdItem.performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Deleting the last row brings back the empty-state panel.
        waitFor(() -> main.binding.groupPanel.getVisibility() == View.VISIBLE);
        assertEquals(List.of(), rows());
    }

    private static List<String> names(List<Customer> customers) {
        List<String> names = new ArrayList<>();
        for (Customer c : customers) {
            names.add(c.nickName);
        }
        return names;
    }

    @Test
    public void myInfoLoadsOnOpening() {
        open();
        // The info is loaded asynchronously after the activity opens, so the test polls for it.
        waitFor(() -> SessionHolder.getInstance().mineInfo != null);
        assertEquals("管理员", SessionHolder.getInstance().mineInfo.nickname);
        assertEquals("admin", main.binding.titleText.getText().toString());
    }

    @Test
    public void logoutConfirmClosesEveryScreenAndDropsTheToken() {
        // A second activity that exists only to show that logout finishes every open screen, not
        // just the main one.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // A stored refresh token that logout must remove.
        PrefsManager.getDefault().prefs.edit().putString("Refresh_Authorization", "refresh-1").apply();
        open();
        main.binding.labelText.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号吗？", ((TextView) confirm.findViewById(R.id.tv_desc)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();

        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        assertTrue(AppManager.getInstance().activities.isEmpty());
        assertNull(HttpClientManager.authToken);
        assertFalse(PrefsManager.getDefault().prefs.contains("Refresh_Authorization"));
    }

    @Test
    public void secondBackPressWithinTheIntervalLeaves() {
        open();
        // The first press only shows the toast; a second press within the interval finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void buttonsOpenMineAndTheRecords() throws Exception {
        open();
        assertEquals(MineActivity.class, opened(main.binding.iconRight));
        assertEquals(MineActivity.class, opened(main.binding.titleText));
        assertEquals(RecordActivity.class, opened(main.binding.btnCenter));
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call sees only the screen
     * this click started; Class.forName turns the name back into a class for comparison.
     */
    private Class<?> opened(View button) throws Exception {
        button.performClick();
        shadowOf(getMainLooper()).idle();
        return Class.forName(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
