/*
 * Checks that the manifest declares exactly the splash plus the twelve mapped screens, then opens
 * each mapped screen in turn. Each screen must inflate its layout through the expected
 * data-binding class and must not finish itself. The TestSession rule logs in user "1" first, so
 * screens that need a session can open. The session holder and the event bus are filled with the
 * objects those screens read when they are created. Each activity is torn down before the next one
 * is built, so one screen's lifecycle cannot carry into the next.
 */
package com.caldavan.cpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityReportBindingImpl;
import app.binding.BindDeviceBindingImpl;
import app.binding.DetectActivityBindingImpl;
import app.binding.FormBinding;
import app.binding.LoginBindingImpl;
import app.binding.MainBindingImpl;
import app.binding.MineBinding;
import app.binding.PrintBinding;
import app.binding.RecordSearchBinding;
import app.binding.ScanViewBinding;
import app.binding.TitleTextBinding;
import app.binding.WebViewBinding;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.bean.MineInfo;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.database.entity.VisionBean;
import com.calnevio.base.assist.print.PrintActivity;
import com.caldavan.cpm.module.common.ScanQrActivity;
import com.caldavan.cpm.module.common.WebActivity;
import com.caldavan.cpm.module.login.LoginActivity;
import com.caldavan.cpm.module.login.SplashActivity;
import com.caldavan.cpm.module.main.DetectActivity;
import com.caldavan.cpm.module.main.MainActivity;
import com.caldavan.cpm.module.mine.BindActivity;
import com.caldavan.cpm.module.mine.MineActivity;
import com.caldavan.cpm.module.mine.SettingActivity;
import com.caldavan.cpm.module.report.RecordActivity;
import com.caldavan.cpm.module.report.ReportActivity;
import com.caldavan.cpm.module.report.VisionActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AndroidManifestTest {

    /**
     * One server for the whole class; its base URL is handed to every screen below through the
     * WEB_URL extra.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    /**
     * Logs in user id "1" before the test and, after it, clears the static session state that
     * TestSession resets.
     */
    @Rule
    public final TestSession session = new TestSession("1");

    /** Each activity of the manifest (the launcher has no layout) opens with its layout bound to its binding class. */
    @Test
    public void everyManifestActivityStartsWithItsBoundLayout() throws Exception {
        // LinkedHashMap keeps insertion order, so screens open in the order listed and a failure
        // names the first broken screen in that order.
        Map<Class<? extends Activity>, Class<? extends ViewDataBinding>> screens = new LinkedHashMap<>();
        screens.put(LoginActivity.class, LoginBindingImpl.class);
        screens.put(MainActivity.class, MainBindingImpl.class);
        screens.put(DetectActivity.class, DetectActivityBindingImpl.class);
        screens.put(MineActivity.class, MineBinding.class);
        screens.put(BindActivity.class, BindDeviceBindingImpl.class);
        screens.put(SettingActivity.class, TitleTextBinding.class);
        screens.put(RecordActivity.class, RecordSearchBinding.class);
        screens.put(ReportActivity.class, ActivityReportBindingImpl.class);
        screens.put(VisionActivity.class, FormBinding.class);
        screens.put(ScanQrActivity.class, ScanViewBinding.class);
        screens.put(WebActivity.class, WebViewBinding.class);
        screens.put(PrintActivity.class, PrintBinding.class);

        // TreeSet sorts the names, so the equality check compares contents whatever order the
        // package manager returns the activities in.
        TreeSet<String> declared = new TreeSet<>();
        // GET_ACTIVITIES is needed; without it the activities array of the returned PackageInfo is
        // null and this loop would throw.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.caldavan.cpm", PackageManager.GET_ACTIVITIES).activities) {
            declared.add(info.name);
        }
        TreeSet<String> expected = new TreeSet<>();
        // The splash must be declared but is absent from the map, because as the launcher it has
        // no layout to check.
        expected.add(SplashActivity.class.getName());
        for (Class<?> screen : screens.keySet()) {
            expected.add(screen.getName());
        }
        // Fails both on an activity that is declared but not mapped and on one that is mapped but
        // not declared.
        assertEquals(expected, declared);

        // What the customer queue, the record list and the report hand on before these screens open.
        SessionHolder.getInstance().mineInfo = new MineInfo();
        SessionHolder.getInstance().setCustomer(new Customer("Tom", "13800000000", 1, "2015-01-01"));
        SessionHolder.getInstance().trainRecord = new TrainRecord();
        SessionHolder.getInstance().trainRecord.setArchivesId(1L);
        HandleBean<VisionBean> vision = new HandleBean<>();
        vision.data = new VisionBean();
        LiveEventBus.get("EVENT_HANDLE_BEAN_VISION").post(vision);
        LiveEventBus.get("SCAN_QR_MODE_KEY").post("SCAN_QR_MODE_CDK");

        for (Map.Entry<Class<? extends Activity>, Class<? extends ViewDataBinding>> screen : screens.entrySet()) {
            // Every screen gets the server's base URL under WEB_URL; WebActivity refuses to load
            // anything when that extra is empty, as WebActivityTest shows.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen.getKey())
                    .putExtra("WEB_URL", SERVER.server.baseUrl());
            // setup() runs create, start, post-create, resume and visible, so the layout is
            // inflated and attached before the lookup below.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.getKey(), intent).setup();
            Activity activity = controller.get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The first child of android.R.id.content is the root view passed to setContentView,
            // and getBinding returns null unless that view was inflated through data binding; the
            // assert reports the screen's simple name.
            ViewDataBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
            assertNotNull(screen.getKey().getSimpleName(), binding);
            // Compared with equals, so a binding that is only a subclass of the mapped class fails
            // the check.
            assertEquals(screen.getKey().getSimpleName(), screen.getValue(), binding.getClass());
            // A screen that finishes itself during creation could still have bound its layout, so
            // this separately checks that the state filled in above was enough for it to stay
            // open.
            assertFalse(screen.getKey().getSimpleName(), activity.isFinishing());
            // Each screen is destroyed before the next is built, which drops its observers and its
            // views.
            controller.pause().stop().destroy();
        }
    }
}
