/*
 * Walks the user from turning on location and Bluetooth to binding a scanned device. onCreate
 * registers a Bluetooth state receiver and checks location. If location is on,
 * checkBluetoothAndScan either requests permissions or shows a Bluetooth notice, and a granted
 * request starts BindViewModel.startScan. Scan results arrive on the EVENT_SCAN_RESULT bus and go
 * to the view model, and a device posted to deviceResult opens a confirmation dialog. The bind
 * step stores the device in user prefs, posts on EVENT_DEV_STATUS_CHANGE and finishes the screen;
 * onDestroy stops the scan.
 */
package com.caldavan.cpm.module.mine;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.clj.fastble.BleManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.module.dev.DeviceEntity;
import app.dialog.MessageDialog;
import app.binding.BindDeviceBinding;
import app.ble.callback.BleDeviceManager;
import app.mine.BindActionListener;
import app.mine.BluetoothSettingsListener;
import app.mine.DeviceBindListener;
import app.mine.DeviceSelectListener;
import app.util.AppContextHolder;
import app.util.Logger;
import app.util.PrefsManager;
import app.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class BindActivity extends AnBaseActivity<BindDeviceBinding, BindViewModel> {

    /**
     * Request code for the system location settings screen; onActivityResult matches it to know
     * the user came back from there.
     */
    private static final int LOCATION_SETTINGS_REQUEST=101;

    /**
     * Stores the device confirmed in the bind dialog.
     */
    public interface BindCallback {
        void bind(DeviceEntity device);
    }

    /**
     * Registered in onCreate. Only STATE_ON does any work: it requests permissions again, so a
     * Bluetooth adapter turned on while this screen is open still leads to a scan. The other
     * states are only logged.
     */
    public BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {//action中包含的信息类型
                // A missing EXTRA_STATE reads as 0, which matches none of the listed states and
                // falls to default.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {//蓝牙状态种类
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logger.log("btStateReceiver---onReceive---蓝牙正在关闭中");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Logger.log("btStateReceiver---onReceive---蓝牙已经关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logger.log("btStateReceiver---onReceive---蓝牙正在打开中");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logger.log("btStateReceiver---onReceive---蓝牙已经打开");
                        requestBluetoothPermissions();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered before the checks below, so a switch to STATE_ON while either notice dialog
        // is showing still reaches requestBluetoothPermissions.
        registerReceiver(bluetoothStateReceiver, intentFilter);
        new RxPermissions(this).request("");
        // Location is checked before Bluetooth. With both providers off, a notice that neither
        // back nor an outside touch can dismiss is shown, and the Bluetooth check is reached later
        // from onActivityResult.
        if (!isLocationEnabled(this)) {
            Dialog noticeDialog = new MessageDialog(this, R.string.bind_notice_title, R.string.bind_notice_content,
                    new BindActionListener(this));

            noticeDialog.setCancelable(false);
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.show();
        } else {
            checkBluetoothAndScan();
        }
    }



    /**
     * Returns true if either provider is enabled; for example, network off and GPS on still gives
     * true.
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 检查定位服务是否开启
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return networkEnabled || gpsEnabled;
    }

    /**
     * With Bluetooth on, this goes straight to the permission request; otherwise it shows a
     * non-cancelable notice, and the receiver's STATE_ON case carries on once the adapter turns
     * on.
     */
    public final void checkBluetoothAndScan() {

        if(BleManager.getInstance().isBlueEnable()) {
            requestBluetoothPermissions();
        }else {
            Dialog dialog = new MessageDialog(this, R.string.ble_notice_title, R.string.ble_notice_content,
                    new BluetoothSettingsListener(this));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * All four permissions are requested together; RxPermissions emits one Boolean that is true
     * only if every one is granted.
     */
    public void requestBluetoothPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> BindActivity.handlePermissionResult(BindActivity.this, granted));

    }

    /**
     * Only a granted result starts the scan; a denial shows a long toast and leaves the view
     * model's scan flags as they were.
     */
    public static void handlePermissionResult(BindActivity bindActivity, Boolean granted) {
        if (granted) {
            bindActivity.viewModel.startScan();
        } else {
            ToastUtils.show("请打开该应用的相关蓝牙及位置权限，才能找到蓝牙设备",Toast.LENGTH_LONG);
        }
    }

    /**
     * Started for a result so that onActivityResult rechecks location when the user returns.
     */
    public static void openLocationSettings(BindActivity bindActivity) {
        bindActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTINGS_REQUEST);
    }

    @Override
    public void initView() {
        // Scan results come over the event bus and are observed for the activity's lifecycle; the
        // cast requires the view model's context to be this activity.
        LiveEventBus.get("EVENT_SCAN_RESULT", DeviceEntity.class)
                .observe((BindActivity) viewModel.getContext(),
                        deviceEntity -> viewModel.onScanResult(deviceEntity));
        viewModel.deviceAdapter.listener = new DeviceSelectListener(viewModel);
        // Serves both as the deviceResult observer and as the BindCallback passed to
        // DeviceBindListener, so the dialog it opens holds this same object.
        class DeviceResultObserver implements Observer<DeviceEntity>, BindCallback {
            @Override
            public void onChanged(DeviceEntity entity) {
                MessageDialog dialog = new MessageDialog(BindActivity.this, "设备绑定",
                        AppContextHolder.getString(R.string.findDevice, entity.name), new DeviceBindListener(this, entity));
                dialog.show();
            }
            public void bind(DeviceEntity device) {
                // MineActivity and SettingActivity read cur_user_dev_name, and
                // MineActivity.unbindDevice removes both keys.
                PrefsManager.getUserPrefs().prefs.edit().putString("cur_user_dev_mac", device.mac).apply();
                PrefsManager.getUserPrefs().prefs.edit().putString("cur_user_dev_name", device.name).apply();
                ToastUtils.showShort("绑定设备成功");
                // Posts 1 for a bound device; unbindDevice posts 0 on the same key.
                LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(1);
                finish();
            }
        }
        viewModel.deviceResult.observe(this, new DeviceResultObserver());



    }





    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_bind;
    }

    @Override
    public int getVariableId() {
        return 8;
    }

    @Override
    public MyTitleBar getTitleBar() {
        return binding.titleBar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The location state is read again instead of relying on resultCode. When location is on,
        // the flow resumes at the Bluetooth check.
        if (requestCode == LOCATION_SETTINGS_REQUEST) {
            // 用户从设置页返回，重新检查定位服务
            if (isLocationEnabled(this)) {
                checkBluetoothAndScan();  // 重新进行判断
            } else {
                ToastUtils.show("蓝牙搜索需要位置权限才能找到蓝牙设备,请打开",Toast.LENGTH_SHORT);
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BleDeviceManager.getInstance().stopScan();
        // unregisterReceiver throws if the receiver isn't registered; the catch lets teardown
        // finish.
        try {
            unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
