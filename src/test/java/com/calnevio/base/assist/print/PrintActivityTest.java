package com.calnevio.base.assist.print;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.PrintBinding;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrintActivityTest {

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

    @Test
    public void opensWithItsLayoutThroughDataBinding() {
        PrintActivity print = Robolectric.buildActivity(PrintActivity.class).setup().get();

        ViewGroup content = print.findViewById(android.R.id.content);
        assertTrue(DataBindingUtil.getBinding(content.getChildAt(0)) instanceof PrintBinding);
    }
}
