/*
 * Drives the update check from two screens against a server set to announce 10.0.0 as a forced
 * update. On the login screen, confirming the dialog downloads the package, and the toast names
 * the saved file. On the mine screen, dismissing the dialog yields the forced-update toast. Both
 * tests poll with ServerRule.waitFor, because the dialog and the toasts appear only after server
 * replies.
 */
package com.caldavan.cpm.module.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerRule.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.caldavan.cpm.module.login.LoginActivity;
import com.caldavan.cpm.module.mine.MineActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.ServerRule;

/** The server offers 10.0.0 as a forced update; the app is 1.0.1, older when the parts compare as numbers. */
@RunWith(RobolectricTestRunner.class)
public class VersionViewModelTest {

    /**
     * An anonymous subclass sets the two properties only while the server starts.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule() {
        @Override
        protected void before() throws IOException {
            System.setProperty("standin.latestVersion", "10.0.0");
            System.setProperty("standin.forcedUpdate", "true");
            // The properties are present only around super.before(), so other test classes in the
            // same JVM start their servers without them.
            super.before();
            System.clearProperty("standin.latestVersion");
            System.clearProperty("standin.forcedUpdate");
        }
    };

    @Test
    public void loginScreenOffersNewerVersionAndConfirmDownloadsIt() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Title and message both carry the server's version; only the title prefixes it with "v".
        assertEquals("更新版本: v10.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("版本 10.0.0", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成："));
        // The toast text after its prefix is taken as the path of the saved file.
        File apk = new File(ShadowToast.getTextOfLatestToast().substring("下载完成：".length()));
        assertEquals("cpm-10.0.0.apk", apk.getName());
        // The file's bytes must match what the server served, compared as UTF-8 text.
        assertEquals("CPM stand-in package v10.0.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void dismissingForcedUpdateFromMineCallsItsListener() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

        // This item starts the version check on the mine screen.
        mine.binding.tvFifth.performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs whatever the negative button's listener posted, so the toast is in place
        // before the check.
        ShadowLooper.idleMainLooper();
        assertEquals("需要强制更新", ShadowToast.getTextOfLatestToast());
    }
}
