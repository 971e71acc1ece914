package com.calnevio.base.frame.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldavan.cpm.module.mine.MineActivity;
import com.caldavan.cpm.module.mine.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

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

    /** The mine screen binds its view model; its settings row navigates by class; the settings title bar's back closes it. */
    @Test
    public void screenBindsItsViewModelAndCarriesOutItsEvents() {
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        assertSame(mine, mine.viewModel.getView());
        assertSame(mine.viewModel, mine.binding.mViewModel);

        mine.binding.btnThird.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertFalse(setting.isFinishing());
        setting.binding.titleBar.leftContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        controller.pause().stop().destroy();
    }
}
