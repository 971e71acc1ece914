package com.caldavan.cpm.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.api.config.HttpClientManager;
import app.ui.click.SessionHolder;
import app.util.PrefsManager;

import com.caldavan.cpm.module.main.MainActivity;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("cpm.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void clearSession() {
        PrefsManager.getDefault().prefs.edit().clear().commit();
        PrefsManager.currentUserId = "";
        SessionHolder.getInstance().user = null;
        HttpClientManager.authToken = null;
    }

    /** The screen the splash opens once the token grant is answered. */
    private static Intent nextStarted(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen opened");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void storedRefreshTokenStoresSessionAndOpensMain() throws Exception {
        // A refresh token the server issued at an earlier login.
        Field issued = StandInServer.class.getDeclaredField("refreshTokens");
        issued.setAccessible(true);
        ((Set<String>) issued.get(server)).add("refresh-1");
        PrefsManager.getDefault().prefs.edit().putString("Refresh_Authorization", "refresh-1").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(HttpClientManager.authToken.startsWith("Bearer "));
        assertEquals("admin", SessionHolder.getInstance().user.username);
        assertEquals("1", PrefsManager.currentUserId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("admin", main.viewModel.username.get());
    }

    @Test
    public void refusedRefreshTokenOpensLogin() throws Exception {
        PrefsManager.getDefault().prefs.edit().putString("Refresh_Authorization", "expired").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SessionHolder.getInstance().user);
    }

    @Test
    public void withoutStoredRefreshTokenSplashOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
