/*
 * Drives the account screen against a test server shared by the whole class, checking five things:
 * the profile labels and QR code, logout, unbinding the lens, the manual version check, and the
 * jump to settings. Each test builds the activity fresh with setup(), taps bound views or the
 * buttons of the latest dialog, and then reads back shared state. That state is preferences,
 * SessionHolder, started intents, toasts and dialogs. Values the screen reads when it is created
 * must be seeded before the activity is built, as bindDevice and the preference edits do.
 */
package com.caldavan.cpm.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static server.ServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.MineInfo;
import com.caldavan.cpm.module.login.LoginActivity;
import com.clj.fastble.BleManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ble.callback.LensDevice;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.PrefsManager;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    /**
     * One server for all tests in the class; waitFor polls a condition for results that arrive
     * from it asynchronously.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession("7");

    /**
     * Runs after every test, so a lens connected by the unbind test does not carry into the next
     * one.
     */
    @After
    public void reset() {
        LensDevice.reset();
    }

    /**
     * Writes the bound device under the MAC and model keys the screen reads; call it before
     * building the activity, because the expected labels come from these values.
     */
    static void bindDevice() {
        PrefsManager.getUserPrefs().prefs.edit().putString("cur_user_dev_mac", "A4:C1:38:00:11:22")
                .putString("cur_user_dev_name", "FL-100").apply();
    }

    @Test
    public void mineShowsUnitPhoneQueueQrVersionAndBoundDevice() throws Exception {
        bindDevice();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

        // The unit, phone and version labels depend on the server's reply, so poll until the view
        // model's subtitle is non-empty before reading any of them.
        waitFor(() -> !mine.viewModel.subtitle.get().isEmpty());
        // Data binding applies observable changes on a later frame; executing the pending bindings
        // pushes them into the TextViews before the asserts read them.
        mine.binding.executePendingBindings();
        assertEquals("单位：演示门店", mine.binding.tvThird.getText().toString());
        assertEquals("手机号：13800000000", mine.binding.tvFourth.getText().toString());
        assertEquals("当前版本：v1.0.1", mine.binding.tvFifth.getText().toString());
        // MAC and model come from the preferences written by bindDevice, not from the server.
        assertEquals("MAC地址：A4:C1:38:00:11:22", mine.binding.tvFirst.getText().toString());
        assertEquals("型号：FL-100", mine.binding.tvSecond.getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_firth).getVisibility());

        // The avatar slot holds a generated QR code; its pixels are read back and decoded with
        // ZXing to check the text it carries.
        Bitmap qr = ((BitmapDrawable) mine.binding.imgAvatar.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // RGBLuminanceSource takes the ARGB ints as read, HybridBinarizer turns them into black
        // and white, and decode throws if no code is found, which fails the test.
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        assertEquals("CPM-QUEUE-1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void logoutClearsSessionAndSavedPasswordThenOpensLogin() throws Exception {
        // Seeds all three login values so the test can check that logout removes each key rather
        // than blanking it.
        PrefsManager.getDefault().prefs.edit().putString("pwd", "123456").putBoolean("remember_pwd", true)
                .putString("Refresh_Authorization", "refresh-1").apply();
        // A non-null profile makes its clearing to null observable.
        SessionHolder.getInstance().mineInfo = new MineInfo();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

        mine.binding.btnFourth.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title equals the tapped button's text, so the same confirmation layout is
        // shared by logout and unbind.
        assertEquals(mine.binding.btnFourth.getText(), ((TextView) dialog.findViewById(R.id.tv_title)).getText());
        assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertNull(SessionHolder.getInstance().mineInfo);
        assertFalse(PrefsManager.getDefault().prefs.contains("pwd"));
        assertFalse(PrefsManager.getDefault().prefs.contains("remember_pwd"));
        assertFalse(PrefsManager.getDefault().prefs.contains("Refresh_Authorization"));
        // getNextStartedActivity pops the recorded intent; logout must end by starting the login
        // screen.
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unbindButtonsDialogSaysUnbindAndConfirmDisconnectsAndForgetsTheLens() {
        // A simulated lens, bound under the same MAC key the screen reads and connected before the
        // activity is built.
        BluetoothDevice lens = LensDevice.setUp("VFTI-01");
        PrefsManager.getUserPrefs().prefs.edit().putString("cur_user_dev_mac", LensDevice.MAC)
                .putString("cur_user_dev_name", "VFTI-01").apply();
        LensDevice.connect(lens);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        List<Object> states = new ArrayList<>();
        Observer<Object> stateObserver = states::add;
        // observeForever needs no lifecycle owner, so the observer is removed by hand once the
        // confirm has been handled.
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").observeForever(stateObserver);

        mine.binding.btnSecond.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(mine.binding.btnSecond.getText(), ((TextView) dialog.findViewById(R.id.tv_title)).getText());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Runs the posted work, including the status event delivery and the toast, before anything
        // is checked.
        ShadowLooper.idleMainLooper();
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").removeObserver(stateObserver);

        // Unbinding must leave BleManager with no connected device, the shadow GATT disconnected,
        // an empty current MAC and the model key removed.
        assertTrue(BleManager.getInstance().getAllConnectedDevice().isEmpty());
        assertFalse(shadowOf(LensDevice.gatt(lens)).isConnected());
        assertEquals("", SessionHolder.getInstance().getCurrentUserMac());
        assertFalse(PrefsManager.getUserPrefs().prefs.contains("cur_user_dev_name"));
        // Exactly one status event, carrying 0; a second posting or a different value fails this.
        assertEquals(List.of(0), states);
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheckByHandSaysLatestWhenServerHasNoNewer() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

        // Starts the version check by hand; the server reports 1.0.1.
        mine.binding.tvSixth.performClick();

        // An equal version yields only the toast, and no update dialog opens.
        waitFor(() -> "当前已经是最新版本：V1.0.1".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // 10.0.0 is newer than the server's 1.0.1, though "1000" sorts before "101" as text
        shadowOf(mine.getPackageManager()).getInternalMutablePackageInfo(mine.getPackageName()).versionName = "10.0.0";
        // The same activity is reused, so the second check must read the changed version at click
        // time.
        mine.binding.tvSixth.performClick();
        waitFor(() -> "当前已经是最新版本：V10.0.0".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Through BaseActivity: the screen binds its view model, carries out its navigation event, and the title bar's back closes settings. */
    @Test
    public void settingsButtonOpensSettingsWithBoundDeviceModelAndIdAndBackClosesIt() {
        bindDevice();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Identity checks: the binding and the view model must share these exact instances.
        assertSame(mine, mine.viewModel.getView());
        assertSame(mine.viewModel, mine.binding.mViewModel);

        // The button goes through a navigation event, so the looper is idled before the started
        // intent is read.
        mine.binding.btnThird.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // Building settings from the captured intent passes it the same extras the account screen
        // sent.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();

        assertEquals("设备型号：FL-100", setting.binding.secondText.getText().toString());
        assertEquals("设备ID：A4:C1:38:00:11:22", setting.binding.firstText.getText().toString());
        assertEquals(View.GONE, setting.binding.thirdText.getVisibility());
        assertFalse(setting.isFinishing());
        // The title bar's left container acts as back; once the looper is idled the settings
        // screen must be finishing.
        setting.binding.titleBar.leftContainer.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(setting.isFinishing());
    }
}
