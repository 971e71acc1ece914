/*
 * Tests the login screen against StandInServer, whose licence check always refuses. Each start
 * fires the captcha, tenant and licence requests, and the refusal leaves the activation prompt
 * showing. The login path is checked for field validation and for a wrong captcha that fetches a
 * new one. It then uses the correct code, read from the server's private map, and checks that the
 * token, user and remembered credentials are stored and the main screen opens. Other tests cover
 * the password toggle, the captcha tap, scan-to-activate and a denied camera permission.
 * TestSession with null logs nobody in, and its after step clears the session a login leaves.
 */
package com.caldavan.cpm.module.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import app.api.config.HttpClientManager;
import app.binding.LoginBindingImpl;
import app.login.DbTestClickListener;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.ClickUtils;
import app.util.PrefsManager;

import com.bumptech.glide.request.Request;
import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.User;
import com.caldavan.cpm.module.common.ScanQrActivity;
import com.caldavan.cpm.module.main.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ServerRule;
import server.StandInServer;

/** The login screen behind the device-activation licence, against the stand-in server (whose licence always refuses). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The toast the licence refusal shows; startLogin waits for it, so every test begins after the
     * refusal.
     */
    private static final String REFUSED = "设备未激活";
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession(null);
    /**
     * Set by startLogin, which every test calls before destroy needs it.
     */
    private ActivityController<LoginActivity> controller;

    @After
    public void destroy() {
        controller.pause().stop().destroy(); // also drops its LiveEventBus observers
    }

    /** Starts the login screen and waits for its start requests (captcha, tenant, licence check). */
    private LoginActivity startLogin() {
        // Every device has an Android id; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // Three conditions: a captcha uuid means the captcha reply arrived, the app name "CPM"
        // means the tenant reply was applied, and the refusal toast means the licence check
        // finished.
        waitFor(() -> login.viewModel.captchaUuid != null && "CPM".contentEquals(login.binding.appNameText.getText())
                && REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        return login;
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms of looper time plus a 20 ms real sleep, about 10 s of looper
        // time, letting background replies post to the main thread between rounds.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The failure message carries the last toast, to show where the flow stopped.
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void click(LoginActivity login) {
        // Zeroing the click guard's timestamp lets consecutive clicks within one test pass the
        // fast-click check.
        ClickUtils.lastFastClickTime = 0;
        login.binding.loginButton.performClick();
        // idle runs only the tasks already due on the main looper; server replies are awaited
        // separately with waitFor.
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static String captchaCode(String uuid) throws Exception {
        // The server's captcha codes are private, so reflection reads the code for the current
        // uuid; a renamed field makes this throw NoSuchFieldException.
        Field captchas = StandInServer.class.getDeclaredField("captchas");
        captchas.setAccessible(true);
        return ((Map<String, String>) captchas.get(SERVER.server)).get(uuid);
    }

    @Test
    public void everyStartAsksLicenceAndRefusalKeepsPrompt() {
        // A flag stored before the start must not skip the licence check: the refused check
        // removes it, as the assert below shows.
        PrefsManager.getDefault().prefs.edit().putBoolean("is_activated", true).commit();

        LoginActivity login = startLogin();

        // The activation prompt whose confirm button leads to the scanner.
        assertTrue(login.progressDialog.isShowing());
        assertFalse(PrefsManager.getDefault().prefs.contains("is_activated"));
    }

    @Test
    public void startShowsCaptchaAndTenantAndTapReloadsCaptcha() {
        LoginActivity login = startLogin();
        LoginBindingImpl binding = (LoginBindingImpl) login.binding;
        // The captcha reply arrived and was decoded into a bitmap drawable.
        assertTrue(binding.captchaView.getDrawable() instanceof BitmapDrawable);
        assertEquals("CPM", PrefsManager.getDefault().prefs.getString("appName", null));
        // The tenant logo is stored as a data URI; the wait below checks that Glide's request for
        // the logo view completed.
        assertTrue(PrefsManager.getDefault().prefs.getString("appLogo", "").startsWith("data:image/png"));
        waitFor(() -> binding.logoIcon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) binding.logoIcon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());

        String first = login.viewModel.captchaUuid;
        binding.captchaView.performClick();
        // Tapping the captcha fetches a new one, which replaces the uuid.
        waitFor(() -> !first.equals(login.viewModel.captchaUuid));
    }

    @Test
    public void loginChecksFieldsRetriesWrongCaptchaAndStoresSession() throws Exception {
        LoginActivity login = startLogin();
        login.binding.accountInput.setText("admin");
        // With only the account filled in, the toast asks for the password.
        click(login);
        assertEquals(login.getString(R.string.tip_input_password), ShadowToast.getTextOfLatestToast());

        login.binding.passwordInput.setText("123456");
        login.binding.codeInput.setText("x");
        String first = login.viewModel.captchaUuid;
        click(login);
        // A wrong code brings the server's error toast and a fresh captcha, and the next try must
        // use the new uuid.
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()) && !first.equals(login.viewModel.captchaUuid));

        // Tapping the remember-password text makes the login store the account and password
        // checked at the end.
        login.binding.rememberPwdText.performClick();
        login.binding.codeInput.setText(captchaCode(login.viewModel.captchaUuid));
        click(login);
        ShadowActivity shadow = shadowOf(login);
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent, since getNextStartedActivity removes
        // it from the queue.
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(HttpClientManager.authToken.startsWith("Bearer "));
        assertEquals("admin", SessionHolder.getInstance().user.username);
        assertEquals("1", PrefsManager.currentUserId);
        assertEquals("admin", PrefsManager.getDefault().prefs.getString("Account", null));
        assertEquals("123456", PrefsManager.getDefault().prefs.getString("pwd", null));
        assertNotNull(PrefsManager.getDefault().prefs.getString("Refresh_Authorization", null));
    }

    @Test
    public void debugViewLogsAnEmptyDatabaseWithoutFailing() {
        LoginActivity login = startLogin();
        SessionHolder.getInstance().user = new User("1", "empty", "admin");
        // Built by hand and given the app-name view, as debug mode attaches it; with user "empty"
        // the test passes when onClick returns without throwing.
        new DbTestClickListener(login).onClick(login.binding.appNameText); // the view's listener in debug mode
    }

    @Test
    public void toggleShowsAndHidesPassword() {
        LoginActivity login = startLogin();
        LoginBindingImpl binding = (LoginBindingImpl) login.binding;

        binding.toggleIcon.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(login.binding.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        binding.toggleIcon.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(login.binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void scannedActivationCodeIsRefusedAndPromptStays() {
        // Both permissions are granted up front, so the confirm button goes straight to the
        // scanner instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = startLogin();

        login.progressDialog.confirmView.performClick();
        ShadowActivity shadow = shadowOf(login);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(ScanQrActivity.class.getName(), next[0].getComponent().getClassName());
        // Built from the intent the login screen started, so the scanner sees the same extras.
        ScanQrActivity scan = Robolectric.buildActivity(ScanQrActivity.class, next[0]).setup().get();

        // The toast count before scanning, so the wait below reacts only to a new toast.
        int toasts = ShadowToast.shownToastCount();
        // What the QR view hands its delegate: an empty result is ignored, a code goes to the server.
        scan.onScanQRCodeSuccess("");
        // Half a second of looper time for the empty result to act; the screen staying open shows
        // it was ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(scan.isFinishing());
        scan.onScanQRCodeSuccess("CDK-0001");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);

        assertTrue(scan.isFinishing());
        // The login screen still has its scan pending after the refused code.
        assertTrue(login.scanPending);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertTrue(login.progressDialog.isShowing());
        assertFalse(PrefsManager.getDefault().prefs.getBoolean("is_activated", false));
    }

    @Test
    public void deniedCameraPermissionShowsToast() {
        LoginActivity login = startLogin();

        // Without granted permissions, the confirm button requests them instead of starting the
        // scanner.
        login.progressDialog.confirmView.performClick();
        shadowOf(getMainLooper()).idle();
        // Robolectric records the permission request as a started activity; this call discards it,
        // so the null check below looks only for a later start.
        shadowOf(login).getNextStartedActivity(); // the system's permission screen
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // The answer is delivered by hand, as the user would give it in the system dialog, with
        // both requested permissions denied.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();

        assertEquals("\u8bf7\u524d\u5f80\u7cfb\u7edf\uff0c\u6253\u5f00\u8be5\u5e94\u7528\u7684\u76f8\u673a\u3001\u5b58\u50a8\u6743\u9650", ShadowToast.getTextOfLatestToast());
        // No activity is started after the denial.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.progressDialog.isShowing());
    }
}
