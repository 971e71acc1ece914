/*
 * Holds BindActivity's scan state: three observable flags, the device list adapter and the
 * LiveData for the chosen device. startScan restarts the BLE scan, clears the flags and arms a
 * 30-second timer. onScanResult, and later the timer task, update the flags, and onCleared cancels
 * the timer.
 */
package com.caldavan.cpm.module.mine;

import androidx.databinding.ObservableField;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;

import com.caldavan.cpm.module.dev.DeviceEntity;
import ui.adapter.DeviceAdapter;
import app.ble.callback.BleDeviceManager;
import app.util.Logger;
import com.calnevio.base.frame.mvvm.BaseViewModel;

import java.util.Timer;
import java.util.TimerTask;

public class BindViewModel extends BaseViewModel<BindModel> {

    // UI相关
    public ObservableField<Boolean> scanning = new ObservableField<>(false);
    /**
     * The three flags move together: startScan sets only scanning; a result sets only
     * devicesFound; a timeout sets only scanTimedOut.
     */
    public ObservableField<Boolean> devicesFound = new ObservableField<>(false);
    /**
     * Replaced on each startScan and cancelled in onCleared.
     */
    public Timer scanTimer;
    public ObservableField<Boolean> scanTimedOut = new ObservableField<>(false);


    public DeviceAdapter deviceAdapter = new DeviceAdapter();
    public MutableLiveData<DeviceEntity> deviceResult = new MutableLiveData<>();



    public BindViewModel(Application application) {
        super(application);
    }

    /**
     * Clearing scanning here means a pending timeout task later finds it false and leaves
     * scanTimedOut unset.
     */
    public void onScanResult(DeviceEntity device) {

        Logger.log("[BindActivity] -> 搜索到的设备:" + device.getName());
        deviceAdapter.addDevice(device);
        this.devicesFound.set(true);
        this.scanning.set(false);
        this.scanTimedOut.set(false);

    }



    public void startScan() {
        BleDeviceManager manager = BleDeviceManager.getInstance();
        Logger.log("[ble_dev_mgr] -> 开始搜索");
        manager.stopScan();
        BleScanRuleConfig.Builder ruleBuilder = manager.scanRuleBuilder;
        // The shared rule builder is set to a zero timeout and rebuilt before each scan; the Timer
        // below tracks the 30 seconds.
        ruleBuilder.setScanTimeOut(0L);
        BleManager.getInstance().initScanRule(ruleBuilder.build());
        BleManager.getInstance().scan(manager.scanCallback);
        scanning.set(true);
        scanTimedOut.set(false);
        devicesFound.set(false);
        // The earlier scan's timeout is cancelled, so it can't end this scan early.
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        scanTimer = new Timer();

        // 30秒后仍在搜索则视为超时
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if(scanning.get()){
                    scanTimedOut.set(true);
                    scanning.set(false);
                    devicesFound.set(false);
                }
            }
        };

        // 3000 * 10 is 30,000 ms. The task runs on the Timer's own thread.
        scanTimer.schedule(task, 3000 * 10);

    }



    @Override
    public  void onCleared() {
        super.onCleared();
        // Null until the first startScan.
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer.purge(); // 清除所有任务
        }

    }

    public BindViewModel(Application application, BindModel model) {
        super(application, model);
    }

}
