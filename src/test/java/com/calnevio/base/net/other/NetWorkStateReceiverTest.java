/*
 * Checks under Robolectric that a connectivity broadcast brings no toast while a connected Wi-Fi
 * network is registered, and brings the no-network warning toast once every network is cleared.
 * The class rule starts a StandInServer for the whole class and puts its base URL in the
 * cpm.server system property before the test runs.
 */
package com.calnevio.base.net.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void manifestReceiverWarnsOnlyWhenConnectionIsLost() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is written through reflection because newInstance takes no argument for
        // it.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Empties the shadow's network list first, so the Wi-Fi added next is the only network.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), wifi);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the work posted to the main looper, including the receiver and any toast it raises,
        // before the assertion reads the toast.
        ShadowLooper.idleMainLooper();
        // Null means no toast was shown at all, not merely a different one.
        assertNull(ShadowToast.getTextOfLatestToast());

        // With every network removed, the next broadcast finds no connection, and the receiver
        // must show the warning text.
        shadowOf(connectivity).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("暂无网络连接，请检查", ShadowToast.getTextOfLatestToast());
    }
}
