package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.caldavan.cpm.module.login.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * A real crash (non-null exception) sleeps 3 s and exits the JVM, so this drives the handler
     * the application installed with a null exception, which hands on to the previous handler
     * after the same restart.
     */
    @Test
    public void uncaughtExceptionRestartsIntoSplashActivity() {
        Application app = RuntimeEnvironment.getApplication();
        CrashHandler handler = CrashHandler.instance;
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        Thread.UncaughtExceptionHandler previous = handler.defaultHandler;
        Thread[] handedOn = new Thread[1];
        handler.defaultHandler = (thread, ex) -> handedOn[0] = thread;
        try {
            handler.uncaughtException(Thread.currentThread(), null);
        } finally {
            handler.defaultHandler = previous;
        }

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertSame(Thread.currentThread(), handedOn[0]);
    }
}
