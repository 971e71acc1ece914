package app.ble.callback;

import android.text.TextUtils;

import app.util.Logger;
import c.f.a.c.i_2;
import c.f.a.d.b_2;

import com.caldavan.cpm.module.dev.DeviceEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * Broadcasts scan results whose e() contains "VFTI"; the manager argument is not kept.
 */
public class BleScanCallback extends i_2 {

    public BleScanCallback(final BleDeviceManager manager) {
    }

    @Override
    public void a(final b_2 result) {
        Logger.info("[ble_dev_mgr] -> 扫描到的" + result.e());
        // isEmpty also covers null, so the contains check never sees null. The match is
        // case-sensitive.
        if (!TextUtils.isEmpty(result.e()) && result.e().contains("VFTI")) {
            DeviceEntity device = new DeviceEntity(result, result.c(), result.e());
            LiveEventBus.get("EVENT_SCAN_RESULT").post(device);
        }
    }

    @Override
    public void b(final boolean success) {
        Logger.info("[ble_dev_mgr] -> 开始扫描=" + success);
    }

    @Override
    public void c(final List<b_2> results) {
        Logger.info("[ble_dev_mgr] -> 扫描结束");
    }
}
