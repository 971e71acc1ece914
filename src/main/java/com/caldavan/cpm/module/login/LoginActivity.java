/*
 * Drives the login screen. initView clears the old bearer token, fills the view model from saved
 * preferences, asks for a captcha and a version check, and shows an activation dialog while the
 * device is not marked activated. It then wires observers and field listeners. loadTenantInfo
 * shows the cached app name and logo at once, then fetches tenant info for the Android ID and
 * refreshes both the screen and the cache when the server sends a different value. Login results
 * come back through the view model's handleResult LiveData, which LoginStateObserver consumes.
 */
package com.caldavan.cpm.module.login;


import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import app.api.config.HttpClientManager;
import app.binding.LoginBinding;
import app.database.DatabaseManager;
import app.dialog.ConfirmDialog;
import app.login.ActivationRetryCallback;
import app.login.DbTestClickListener;
import app.login.LoginPermissionCallback;
import app.login.LoginStateObserver;
import app.net.ApiClient;
import app.rx.core.CallbackSubscriber;
import app.rx.core.ScheduledTransformer;
import app.util.AppContextHolder;
import app.util.Logger;
import app.util.PrefsManager;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.bean.TenantInfo;
import com.caldavan.cpm.module.common.ScanQrActivity;
import com.calnevio.base.net.http.BaseResponse;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LoginActivity extends AnBaseActivity<LoginBinding, LoginViewModel> {
    /**
     * Created in initView only when the device is not marked activated, so it can still be null
     * afterwards.
     */
    public ConfirmDialog progressDialog;
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(binding.accountInput.getText().toString().trim()) &&
                    !TextUtils.isEmpty(binding.passwordInput.getText().toString().trim()) &&
                    !TextUtils.isEmpty(binding.codeInput.getText().toString().trim())) {
                binding.loginButton.setBackground(AppContextHolder.getDrawable(R.drawable.rounded_16_bg_green));
            } else {
                binding.loginButton.setBackground(AppContextHolder.getDrawable(R.drawable.rounded_16_bg_green_light));
            }
        }
    };

    /**
     * This class only ever assigns false, after a granted permission opens the scanner.
     */
    public boolean scanPending = false;
    /**
     * When true, initView opens the local database and makes the app name clickable for a test
     * listener. It starts false.
     */
    public boolean debugMode = false;

    @Override
    public int getVariableId() {
        return 8;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Drops any bearer token that an earlier login stored before this screen makes its own
        // requests.
        HttpClientManager.authToken = null;
        loadTenantInfo();
        // Stored on the view model before checkMacBind below, which sends it to the server.
        viewModel.androidId = AppContextHolder.getAndroidId((Activity) viewModel.getContext());
        viewModel.account.set(PrefsManager.getDefault().prefs.getString("Account", ""));
        // A login with remember-password off writes null for this key, which removes it from
        // SharedPreferences, so the field falls back to empty.
        viewModel.password.set(PrefsManager.getDefault().prefs.getString("pwd", ""));
        // Goes through setRememberPwd rather than the field, so the checkbox icon matches the
        // restored value. The same flag is also written back to preferences.
        viewModel.setRememberPwd(PrefsManager.getDefault().prefs.getBoolean("remember_pwd", false));
        viewModel.fetchCaptcha();
        viewModel.checkVersion(false);
        new RxPermissions(this).request("");
        // is_activated is never written in this class, so while it stays false the dialog appears
        // on every start of this screen.
        if (!PrefsManager.getDefault().prefs.getBoolean("is_activated", false)) {
            if (progressDialog == null)
                progressDialog = new ConfirmDialog(this, new LoginPermissionCallback(this));
            progressDialog.show();
        }

        viewModel.handleResult.observe(this,new LoginStateObserver(this));
        // Bound to the activity lifecycle, so the subscription ends with the screen.
        // ActivationRetryCallback gets the view model to act on the result.
        ApiClient.getInstance().checkMacBind(viewModel.androidId).compose(viewModel.getView().bindToLifecycle()).compose(new ScheduledTransformer<>()).subscribe(new ActivationRetryCallback(viewModel));

        if (debugMode) {
            DatabaseManager.getInstance().openDatabase(AppContextHolder.getContext(), "123");
        }
        Logger.log("AndroidId: " + AppContextHolder.getAndroidId(this));
        Logger.log("屏幕w:" + ScreenUtils.getScreenWidth(this) + " : " + ScreenUtils.getScreenHeight(this));
        // Divides pixel size by density to log the size in dp. For example, 1080 px at a density
        // of 3.0 logs 360.
        Logger.log("屏幕wdp:" + ScreenUtils.getScreenWidth(this) / ScreenUtils.getDensity(this) + " : " + ScreenUtils.getScreenHeight(this) / ScreenUtils.getDensity(this));
        viewModel.passwordVisible.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The raw Observer receives the LiveData value as Object, so it is cast back to
                // boolean.
                boolean visible = (boolean) o;
                if (visible) {
                    binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the masking mode switches.
                binding.passwordInput.setSelection(binding.passwordInput.length());
            }
        });

        // Each of the three inputs highlights its surrounding layout while focused and restores
        // the normal background when focus leaves.
        binding.accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    binding.accountLayout.setBackground(getResources().getDrawable(R.drawable.selected_edit_text, null));
                else
                    binding.accountLayout.setBackground(getResources().getDrawable(R.drawable.normal_edit_text, null));
            }
        });

        binding.passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    binding.passwordLayout.setBackground(getResources().getDrawable(R.drawable.selected_edit_text, null));
                else
                    binding.passwordLayout.setBackground(getResources().getDrawable(R.drawable.normal_edit_text, null));
            }
        });

        binding.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    binding.codeLayout.setBackground(getResources().getDrawable(R.drawable.selected_edit_text, null));
                else
                    binding.codeLayout.setBackground(getResources().getDrawable(R.drawable.normal_edit_text, null));
            }
        });

        binding.accountInput.addTextChangedListener(inputWatcher);
        binding.passwordInput.addTextChangedListener(inputWatcher);
        binding.codeInput.addTextChangedListener(inputWatcher);

        if (debugMode) {
            binding.appNameText.setOnClickListener(new DbTestClickListener(this));
        }
    }

    /**
     * Shows the cached name and logo first, then asks the server for tenant info by Android ID.
     * Errors are ignored, so the cached or layout values stay on screen.
     */
    public void loadTenantInfo() {
        String appName = PrefsManager.getDefault().prefs.getString("appName", "");
        String appLogo = PrefsManager.getDefault().prefs.getString("appLogo", "");
        if (!TextUtils.isEmpty(appName)) {
            binding.appNameText.setText(appName);
        }
        if (!TextUtils.isEmpty(appLogo)) {
            Glide.with(LoginActivity.this).load(appLogo).into(binding.logoIcon);
        }
        String androidId = AppContextHolder.getAndroidId(this);
        ApiClient.getInstance().getTenantInfo(androidId)
                .compose(new ScheduledTransformer<>())
                .subscribe(new CallbackSubscriber<BaseResponse<TenantInfo>>() {
                    @Override
                    public void showError(String errorMsg) {
                    }

                    @Override
                    public void handleNext(BaseResponse<TenantInfo> response) {
                        if (response.succeed()) {
                            // Compares against the value read at the start, so an unchanged or
                            // empty name skips both the redraw and the preference write.
                            if (!TextUtils.isEmpty(response.result.appName) && !TextUtils.equals(appName, response.result.appName)) {
                                binding.appNameText.setText(response.result.appName);
                                PrefsManager.getDefault().prefs.edit().putString("appName", response.result.appName).apply();
                            }
                            if (!TextUtils.isEmpty(response.result.appLogo) && !TextUtils.equals(appLogo, response.result.appLogo)) {
                                Glide.with(LoginActivity.this).load(response.result.appLogo).into(binding.logoIcon);
                                PrefsManager.getDefault().prefs.edit().putString("appLogo", response.result.appLogo).apply();
                            }
                        }

                    }
                });

    }

    /**
     * value is unboxed, so it must not be null. On true, the CDK scan mode is posted on the
     * SCAN_QR_MODE_KEY channel before ScanQrActivity opens. On false, only a toast is shown and
     * scanPending is left unchanged.
     */
    public void handleScanPermission(Boolean value) {
        if (value) {
            LiveEventBus.get("SCAN_QR_MODE_KEY").post("SCAN_QR_MODE_CDK");
            openActivity(ScanQrActivity.class);
            scanPending = false;
        } else {
            ToastUtils.show("\u8bf7\u524d\u5f80\u7cfb\u7edf\uff0c\u6253\u5f00\u8be5\u5e94\u7528\u7684\u76f8\u673a\u3001\u5b58\u50a8\u6743\u9650", 1);
        }
    }
}
