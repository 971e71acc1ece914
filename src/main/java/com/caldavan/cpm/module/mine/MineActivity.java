/*
 * Profile screen that loads the user's info into MineViewModel through MineInfoCallback and shows
 * the app version. It offers unbind and logout, each behind a confirmation dialog whose listener
 * gets this activity. onResume reads the bound device on each return, so a binding made in
 * BindActivity shows up without a reload. unbindDevice reverses BindActivity's stored MAC and
 * name, and logout clears the session and saved password before opening the login screen.
 */
package com.caldavan.cpm.module.mine;

import app.util.AppContextHolder;

import android.os.Bundle;
import android.text.TextUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.module.login.LoginActivity;
import app.dialog.MessageDialog;
import app.binding.MineBindingBase;
import app.ble.callback.BleDeviceManager;
import app.mine.MineInfoCallback;
import app.mine.MineUnbindListener;
import app.mine.MineLogoutListener;
import app.net.ApiClient;
import app.ui.click.SessionHolder;
import app.api.config.HttpClientManager;
import app.rx.core.ScheduledTransformer;
import app.util.PrefsManager;
import app.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class MineActivity extends AnBaseActivity<MineBindingBase, MineViewModel> {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

        // bindToLifecycle ties the request to the view's lifecycle, so the callback isn't run
        // after the screen is gone.
        ApiClient.getInstance().getMineInfo().compose(viewModel.getView().bindToLifecycle()).compose(new ScheduledTransformer<>())
                .subscribe(new MineInfoCallback(viewModel));

        binding.tvFifth.setText(getString(R.string.mine_version, AppContextHolder.getVersionName(this)));

        binding.btnSecond.setOnClickListener(v -> {
            MessageDialog dialog = new MessageDialog(this, R.string.dialog_title_mine, R.string.dialog_msg_mine, new MineUnbindListener(this));
            dialog.show();
        });

        binding.btnFourth.setOnClickListener(v -> {
            MessageDialog dialog = new MessageDialog(this, R.string.logout_confirm_title, R.string.logout_confirm_content, new MineLogoutListener(this));
            dialog.show();
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // This only ever sets isBound to true; unbindDevice is what sets it back to false. The
        // name falls back to an empty string when no device name is stored.
        String deviceMac = SessionHolder.getInstance().getCurrentUserMac();
        if (!TextUtils.isEmpty(deviceMac)) {
            viewModel.isBound.set(true);
            viewModel.deviceMac.set("MAC地址："+deviceMac);
            viewModel.deviceModel.set("型号：" + PrefsManager.getUserPrefs().prefs.getString("cur_user_dev_name", ""));
        }
    }


    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_mine;
    }

    @Override
    public int getVariableId() {
        return 8;
    }

    @Override
    public MyTitleBar getTitleBar() {
        return binding.titleBar;
    }

    /**
     * Only the session, the HTTP client and the two password keys in the default prefs are
     * cleared; the device keys in user prefs are kept.
     */
    public void logout() {
        SessionHolder.getInstance().clear();
        HttpClientManager.client = null;
        PrefsManager.getDefault().prefs.edit().remove("pwd").apply();
        PrefsManager.getDefault().prefs.edit().remove("remember_pwd").apply();
        openActivity(LoginActivity.class);
    }

    public void unbindDevice() {
        String deviceMac = SessionHolder.getInstance().getCurrentUserMac();
        // The device is disconnected only if a MAC is set and the manager has scanned it; the
        // stored keys are removed either way.
        if (!TextUtils.isEmpty(deviceMac)) {
            if (BleDeviceManager.getInstance().hasScannedDevice(deviceMac)) {
                BleDeviceManager.getInstance().disconnectAll();
            }
        }
        PrefsManager.getUserPrefs().prefs.edit().remove("cur_user_dev_mac").apply();
        PrefsManager.getUserPrefs().prefs.edit().remove("cur_user_dev_name").apply();
        this.viewModel.isBound.set(false);
        // Posts 0 for an unbound device; BindActivity's bind posts 1 on the same key.
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE").post(0);
        ToastUtils.showShort("解除绑定成功");
    }



}
