/*
 * Main screen that lists the signed-in user's pending customers and drives the connection to their
 * bound Bluetooth device. onCreate opens the per-user database and wires the search box, the
 * status text, the exit label and the menu button. initView seeds the device status from whether a
 * MAC is stored, then observes device-status events and the view model's LiveData. A tap on the
 * status text either prompts to bind, opens MineActivity, shows a toast, or starts the connect
 * flow: register the adapter-state receiver, ask for permissions, then show a loading dialog with
 * a 30-second dismiss timer and either connect directly or scan first. The timer, the loading
 * dialog and the receiver are fields shared by repeated connect attempts and released in
 * onDestroy.
 */
package com.caldavan.cpm.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import app.api.config.HttpClientManager;
import app.ble.callback.BleDeviceManager;
import app.ble.callback.BleTargetScanCallback;
import app.binding.MainBinding;
import app.database.DatabaseManager;
import app.dialog.CustomerDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.main.BluetoothSettingsListener;
import app.main.CustomerEditObserver;
import app.main.CustomerSelectListener;
import app.main.CustomerItemListener;
import app.main.DialogDismissTask;
import app.main.MainDialogObserver;
import app.main.MainInfoCallback;
import app.main.MainLogoutConfirmListener;
import app.main.MainBindConfirmListener;
import app.manager.AppManager;
import app.net.ApiClient;
import app.rx.core.ScheduledTransformer;
import app.ui.click.SessionHolder;
import app.util.AppContextHolder;
import app.util.Logger;
import app.util.PrefsManager;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.module.dev.DeviceEntity;
import com.caldavan.cpm.module.mine.BindActivity;
import com.caldavan.cpm.module.mine.MineActivity;
import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * 主界面【设备蓝牙绑定与连接，待检测用户列表】
 */
public class MainActivity extends AnBaseActivity<MainBinding, MainViewModel> {

    /**
     * Time of the last back press that showed the quit toast; onBackPressed compares against it
     * with a 2000 ms window.
     */
    public long lastBackPressTime = 0L;
    /**
     * Reacts only to adapter state changes; on STATE_ON it reruns the permission request, so
     * turning Bluetooth on from the prompt carries on into connecting. It is registered in
     * startBluetoothListening and unregistered in onDestroy.
     */
    public BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The default 0 matches none of the four STATE_* constants, so an intent without
                // the extra falls to the default branch and is ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logger.info("btStateReceiver---onReceive---蓝牙正在打开中");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logger.info("btStateReceiver---onReceive---蓝牙已经打开");
                        requestBluetoothPermissions();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logger.info("btStateReceiver---onReceive---蓝牙正在关闭中");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Logger.info("btStateReceiver---onReceive---蓝牙已经关闭");
                        break;

                    default:
                        break;
                }
            }
        }
    };
    /**
     * One timer per connect attempt: requestBluetoothPermissions cancels the previous one before
     * replacing it, and onDestroy cancels the last.
     */
    public Timer timer;
    /**
     * Created lazily on the first connect attempt and reused for later ones.
     */
    public LoadingDialog connectDialog;
    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only an emptied box is handled: the full list is reloaded with a null keyword; non-empty
        // text triggers nothing here.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) { //清空
                viewModel.uiEvents.loadingData.postValue("重新加载待检测用户中...");
                viewModel.loadCustomers(null);
            }
        }
    };

    /**
     * Replaced by a new dialog on every tap of the left button.
     */
    public CustomerDialog menuDialog;
    public CustomerDialog tipDialog;

    @Override
    public boolean isBackPressEnabled() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 8;
    }

    @Override
    public void initView() {
        // Reads the session user directly, so SessionHolder must already hold a user when this
        // screen starts.
        viewModel.username.set(SessionHolder.getInstance().user.username);
        viewModel.dismissLoading();
        // Profile info is fetched once per view setup, tied to the view's lifecycle, and its
        // result is handled by MainInfoCallback.
        ApiClient.getInstance().getMineInfo()
                .compose(viewModel.getView().bindToLifecycle())
                .compose(new ScheduledTransformer())
                .subscribe(new MainInfoCallback(viewModel));
        viewModel.customerListAdapter.listener = new CustomerItemListener(viewModel);
        // Status codes match MainViewModel.onBluetoothStatusChanged: 0 when no MAC is stored
        // (unbound), 2 when one is stored but not yet connected.
        if (TextUtils.isEmpty(SessionHolder.getInstance().getCurrentUserMac())) {
            viewModel.deviceStatus.set(0);
            viewModel.statusText.set("设备未绑定");
        } else {
            viewModel.deviceStatus.set(2);
            viewModel.statusText.set("设备未连接");
        }
        // Status codes posted under this key go through onBluetoothStatusChanged, which updates
        // the text and may post a dialog state.
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE", Integer.class)
                .observe((LifecycleOwner) viewModel.getView(),
                        status -> viewModel.onBluetoothStatusChanged(status));
        // stateLiveData codes (5, 4, 3 from the view model) go to MainDialogObserver;
        // customerResult goes to CustomerEditObserver.
        viewModel.stateLiveData.observe(this, new MainDialogObserver(this));
        viewModel.customerResult.observe(this, new CustomerEditObserver(this));
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at 10000 stores the time and toasts; one at
        // 11500 gives 1500 < 2000 and exits, while one at 12500 gives 2500 and only toasts again
        // and resets the time.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            ToastUtils.showShortResId(R.string.str_main_quit_app);
            lastBackPressTime = currentTime;
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    /**
     * The session is cleared only after all activities are finished and the auth token is dropped.
     */
    public void handleLogout() {
        clearSession();
        SessionHolder.getInstance().clear();
    }

    public void openBindActivity() {
        openActivity(BindActivity.class);
    }

    public void clearSession() {
        AppManager.getInstance().finishAllActivity();
        // Clears the shared auth token so later HTTP calls go out without it.
        HttpClientManager.authToken = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is opened per user id, so the session user must be set before this runs.
        DatabaseManager.Holder.INSTANCE.openDatabase(AppContextHolder.getContext(), SessionHolder.getInstance().user.userId);

        binding.inputField.addTextChangedListener(searchTextWatcher);
        binding.subtitleText.setOnClickListener(view -> onDeviceStatusClick());

        // Tapping the label asks for confirmation; MainLogoutConfirmListener handles the confirm.
        binding.labelText.setOnClickListener(view -> {
            new MessageDialog(this, R.string.dialog_title_exit, R.string.str_confirm_exit_alert_title,
                    new MainLogoutConfirmListener(this)).show();
        });

        binding.btnLeft.setOnClickListener(view -> { //总弹窗
            menuDialog = new CustomerDialog(this, new CustomerSelectListener(this));
            menuDialog.show();
        });
        new RxPermissions(this).request("");

        // The logo is loaded only when the "appLogo" preference is non-empty; otherwise the
        // layout's own icon stays.
        String logoUrl = PrefsManager.getDefault().prefs.getString("appLogo", "");
        if (!TextUtils.isEmpty(logoUrl)) {
            Glide.with(this).load(logoUrl).into(binding.iconRight);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, i.e. when the connect flow never ran; the catch keeps onDestroy from
        // crashing.
        try {
            unregisterReceiver(bluetoothStateReceiver);

            if (timer != null) {
                // cancel stops the pending dismiss task; purge drops cancelled tasks from the
                // timer's queue.
                timer.cancel();
                timer.purge();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with no keyword, so returning from other screens shows a freshly
        // loaded list.
        viewModel.loadCustomers(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //根据设备状态处理点击
    public void onDeviceStatusClick() {
        // 0 unbound shows the bind prompt, 4 connected opens MineActivity, 3 connecting only
        // toasts, and any other code (1, 2) starts the connect flow.
        int state = viewModel.deviceStatus.get();
        Logger.info("设备状态：" + state);
        if (state == 0) {
            showDeviceNotBoundDialog(this);

        } else if (state == 4) {
            openActivity(MineActivity.class);
        }else if(state == 3){
            ToastUtils.show("连接中", Toast.LENGTH_SHORT);
        } else { //监听蓝牙状态并连接设备
            startBluetoothListening();
        }
    }

    /**
     * Static helper that needs the activity as owner; the confirm is handled by
     * MainBindConfirmListener.
     */
    public static void showDeviceNotBoundDialog(MainActivity activity) {
        new MessageDialog(activity, R.string.dialog_title_bind, R.string.str_please_bind,
                new MainBindConfirmListener(activity)).show();
    }

    public final void startBluetoothListening() {
        //注册BroadcastReceiver
        IntentFilter filterStart = new IntentFilter();
        filterStart.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is registered before the adapter check so that, if the user enables
        // Bluetooth from the prompt below, the STATE_ON broadcast resumes the flow.
        registerReceiver(bluetoothStateReceiver, filterStart);
        if (BleManager.getInstance().isBlueEnable()) {
            requestBluetoothPermissions();
        } else {
            // 蓝牙未开启，提示打开
            Dialog tipDialog = new MessageDialog(this, R.string.dialog_title_ble, R.string.str_open_ble_desc, new BluetoothSettingsListener(this));
            // Back presses and outside taps do not dismiss this prompt, so it closes only through
            // its own buttons.
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.show();
        }
    }

    public void requestBluetoothPermissions() {
        // With several permissions, RxPermissions.request emits a single true only when every one
        // of them is granted.
        new RxPermissions(this).request(Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) { //全部授权后连接已绑定的设备
                        // With no stored MAC nothing happens: no dialog, no timer, no connect.
                        if (!TextUtils.isEmpty(SessionHolder.getInstance().getCurrentUserMac())) {
                            if (connectDialog == null) {
                                connectDialog = new LoadingDialog(this);
                            }
                            connectDialog.show();
                            // Cancelling the old timer ensures only the latest attempt's 30000 ms
                            // dismiss task is still pending.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            DialogDismissTask task = new DialogDismissTask(this);
                            timer.schedule(task, 30000);
                            BleDeviceManager manager = BleDeviceManager.getInstance();
                            String mac = SessionHolder.getInstance().getCurrentUserMac();
                            // Accepts six two-digit hex groups separated by ':' or '-', e.g.
                            // "AA:BB:CC:DD:EE:FF" matches while "AABBCCDDEEFF" does not.
                            if (!Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$").matcher(mac).matches()) {
                                Logger.error("[ble_dev_mgr] -> MAC地址异常=" + mac);
                            } else if (!manager.isConnecting) {
                                manager.isConnecting = true;
                                Logger.info("[ble_dev_mgr] -> 开始连接=" + mac);
                                manager.macAddress = mac;
                                if (BleManager.getInstance().isBlueEnable() && !TextUtils.isEmpty(mac)) {
                                    BluetoothDevice remoteDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(mac);
                                    // A non-empty name is taken as sign that the adapter already
                                    // knows the device, so it is connected directly; otherwise it
                                    // is scanned for first.
                                    if (remoteDevice != null && !TextUtils.isEmpty(remoteDevice.getName())) {
                                        // 已知设备，直接连接
                                        Logger.info("[ble_dev_mgr] ->直接连接= " + remoteDevice.getName()
                                                + "  :  " + remoteDevice.getAddress());
                                        // The device is recorded on the manager, then connected
                                        // through the manager's gattCallback with a BleDevice
                                        // built with rssi 0, no scan record and timestamp 0.
                                        manager.device = new DeviceEntity(new BleDevice(remoteDevice), mac, remoteDevice.getName());
                                        BluetoothDevice connectDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(mac);
                                        BleManager.getInstance().connect(new BleDevice(connectDevice, 0, null, 0L), manager.gattCallback);
                                    } else {
                                        // 未知设备，先扫描再连接
                                        manager.stopScan();
                                        BleScanRuleConfig.Builder builder = manager.scanRuleBuilder;
                                        builder.setScanTimeOut(10000L);
                                        BleManager.getInstance().initScanRule(builder.build());
                                        BleManager.getInstance().scan(new BleTargetScanCallback(manager, mac));
                                    }
                                } else {
                                    // Bluetooth is off here, so the flag is cleared to let the
                                    // next tap retry.
                                    manager.isConnecting = false;
                                }
                            }
                        }
                    } else {
                        // If any permission is denied, a long toast is shown and no connection is
                        // tried.
                        ToastUtils.show("请打开该应用的相关蓝牙及位置权限，才能找到蓝牙设备", Toast.LENGTH_LONG);
                    }
                });
    }

}
