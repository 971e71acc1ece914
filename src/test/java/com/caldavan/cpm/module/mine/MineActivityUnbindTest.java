package com.caldavan.cpm.module.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.Observer;

import com.caldavan.cpm.R;
import com.clj.fastble.BleManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ble.callback.LensDevice;
import app.ui.click.SessionHolder;
import app.util.PrefsManager;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MineActivityUnbindTest {

    private static StandInServer server;
    private ActivityController<MineActivity> controller;
    private final List<Object> states = new ArrayList<>();
    private final Observer<Object> stateObserver = states::add;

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
    public void reset() {
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").removeObserver(stateObserver);
        controller.pause().stop().destroy();
        LensDevice.reset();
    }

    @Test
    public void unbindDisconnectsTheConnectedLensAndForgetsIt() {
        BluetoothDevice lens = LensDevice.setUp("VFTI-01");
        PrefsManager.getUserPrefs().prefs.edit().putString("cur_user_dev_mac", LensDevice.MAC)
                .putString("cur_user_dev_name", "VFTI-01").apply();
        LensDevice.connect(lens);
        controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").observeForever(stateObserver);

        mine.binding.btnSecond.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(BleManager.getInstance().getAllConnectedDevice().isEmpty());
        assertFalse(shadowOf(LensDevice.gatt(lens)).isConnected());
        assertEquals("", SessionHolder.getInstance().getCurrentUserMac());
        assertFalse(PrefsManager.getUserPrefs().prefs.contains("cur_user_dev_name"));
        assertEquals(List.of(0), states);
    }
}
