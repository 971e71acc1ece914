/*
 * Tests the splash screen's start. With a refresh token stored in preferences, it asks the server
 * for a new access token. If the server accepts, it sets the session and opens the main screen; if
 * the server refuses, it opens login. Without a stored token it opens login at once. TestSession
 * with null starts every test logged out and clears what the splash stored.
 */
package com.caldavan.cpm.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.api.config.HttpClientManager;
import app.ui.click.SessionHolder;
import app.ui.click.TestSession;
import app.util.PrefsManager;

import com.caldavan.cpm.module.main.MainActivity;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerRule;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();
    @Rule
    public final TestSession session = new TestSession(null);

    /** The screen the splash opens once the token grant is answered. */
    private static Intent nextStarted(SplashActivity splash) {
        // The array lets the lambda keep the intent it pulled, since getNextStartedActivity
        // removes it from the queue.
        Intent[] next = new Intent[1];
        ServerRule.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    @SuppressWarnings("unchecked")
    public void storedRefreshTokenStoresSessionAndOpensMain() throws Exception {
        // A refresh token the server issued at an earlier login.
        Field issued = StandInServer.class.getDeclaredField("refreshTokens");
        // The server's set of issued refresh tokens is private; adding "refresh-1" makes the
        // server accept it as if an earlier login had issued it.
        issued.setAccessible(true);
        ((Set<String>) issued.get(SERVER.server)).add("refresh-1");
        // The same preference key a successful login writes, as LoginActivityTest checks.
        PrefsManager.getDefault().prefs.edit().putString("Refresh_Authorization", "refresh-1").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(HttpClientManager.authToken.startsWith("Bearer "));
        assertEquals("admin", SessionHolder.getInstance().user.username);
        assertEquals("1", PrefsManager.currentUserId);
        // Built from the splash's intent, so the main screen starts as the splash launched it and
        // shows the restored user's name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("admin", main.viewModel.username.get());
    }

    @Test
    public void refusedRefreshTokenOpensLogin() throws Exception {
        // A token the server never issued, so the refresh is refused.
        PrefsManager.getDefault().prefs.edit().putString("Refresh_Authorization", "expired").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A refused refresh leaves no user in the session.
        assertNull(SessionHolder.getInstance().user);
    }

    @Test
    public void withoutStoredRefreshTokenSplashOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No wait: without a stored token the splash starts login during setup, so the intent is
        // already queued.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the next screen.
        assertTrue(splash.isFinishing());
    }
}
