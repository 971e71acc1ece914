/*
 * Runs the app outside a device. main starts StandInServer with 0 as its port and publishes the
 * server's address as the cpm.server system property. It then runs the nested Host class through
 * JUnit, so Robolectric supplies the Android runtime. Host opens the launcher intent and drives
 * the main looper until the current screen starts another activity, which it builds next. For each
 * screen it prints the visible texts, any showing dialog and the latest toast, and saves a PNG.
 * The chain ends when no activity is started within the wait.
 */
package com.caldavan.cpm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The start command's launcher (not a test): Robolectric is the Android host here. It starts the stand-in
 * server, creates the application from the manifest, starts the launcher activity, follows the activities
 * each screen starts, and prints every screen with its visible texts. A picture of each screen goes to
 * target/screens (Robolectric's native graphics: android-all 15 brings them for Linux on x86_64 and Arm).
 */
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(0);
        // Set before JUnit runs Host, so the property is already present when Robolectric creates
        // the application.
        System.setProperty("cpm.server", server.baseUrl());
        // JUnitCore collects failures into the Result instead of throwing them, so their traces
        // are printed below and decide the exit code.
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        // Exit code 0 only when Host passed; System.exit also ends any non-daemon threads the app
        // or the server left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes View.draw produce real pixels, which the pictures saved in show
     * depend on.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Null when the package has no launcher activity, in which case the loop never runs.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null) {
                // The class named in each started intent is loaded by name, and asSubclass throws
                // ClassCastException if it is not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Earlier activities are never paused or destroyed, so they stay alive while later
                // screens run.
                show(Robolectric.buildActivity(type, intent).setup().get());
                intent = nextStartedActivity(app);
            }
        }

        /** Runs the main looper (and lets background work finish) until an activity is started, for up to 10 s of app time. */
        private static Intent nextStartedActivity(Application app) throws InterruptedException {
            // 200 rounds of 50 ms of looper time give 10 s; the 10 ms real sleep between rounds
            // lets background work, such as server replies, post its results to the main thread.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Returns and removes the oldest intent started since the last call, so each
                // started activity is built once.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
                Thread.sleep(10);
            }
            // Null ends the loop in start, so a screen that starts nothing within 10 s is the last
            // one shown.
            return null;
        }

        private static void show(Activity activity) throws IOException {
            System.out.println("== screen: " + activity.getClass().getSimpleName()
                    + (activity.isFinishing() ? " (finished)" : ""));
            // The decor view covers the whole window, title and content alike, so every text in it
            // is reached.
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The latest dialog may belong to an earlier screen that is still alive; the isShowing
            // check keeps a dismissed one out.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            // The latest toast is not cleared between screens, so a screen that shows none repeats
            // the previous screen's toast.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            // A zero width or height means the window was never laid out, and createBitmap rejects
            // a zero size with IllegalArgumentException.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // Named by simple class name, so a screen opened twice overwrites its earlier
                // picture.
                File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // The quality argument 100 has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   picture: " + file.getAbsolutePath());
            }
        }

        private static void printTexts(View view) {
            // isShown is false when this view or any ancestor is not visible, so a hidden
            // container skips its whole subtree.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Text wins over hint: only an empty EditText prints its hint, in brackets to tell
                // it apart from entered text.
                if (text.getText().length() > 0) {
                    System.out.println("   " + text.getText());
                } else if (view instanceof EditText && text.getHint() != null) {
                    System.out.println("   [" + text.getHint() + "]");
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
