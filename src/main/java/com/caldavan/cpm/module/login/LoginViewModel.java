package com.caldavan.cpm.module.login;

import a.b.a.k;
import a.j.l;
import a.j.m;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.config.HttpClientManager;
import app.net.ApiClient;
import app.rx.core.CallbackSubscriber;
import app.rx.core.ScheduledTransformer;
import app.ui.click.SessionHolder;
import app.util.PrefsManager;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.bean.LoginReqBean;
import com.caldavan.cpm.bean.LoginRespBean;
import com.caldavan.cpm.bean.User;
import com.caldavan.cpm.module.common.VersionViewModel;
import com.caldavan.cpm.module.main.MainActivity;
import com.calnevio.base.net.http.BaseResponse;

import f.b0;

import java.util.HashMap;

public class LoginViewModel extends VersionViewModel<LoginModel> {
    public l<String> account = new l<>("");
    public l<String> password = new l<>("");
    public l<Boolean> rememberPwdState = new l<>(false);
    public l<Bitmap> captchaImage = new l<>();
    public l<String> hint = new l<>("");
    public String captchaUuid;
    public String androidId;
    public boolean rememberPwd = false;

    public m rememberIcon = new m(R.drawable.text_uncheck);
    public m visibilityIcon = new m(R.drawable.invisible_icon);

    public MutableLiveData<Boolean> passwordVisible = new MutableLiveData<>(false);
    public MutableLiveData<HandleBean> handleResult = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public LoginViewModel(@NonNull Application application, LoginModel model) {
        super(application, model);
    }


    public final void login(String authorization, LoginReqBean reqBean) {
        b0.a_2 formBuilder = new b0.a_2();
        formBuilder.d(b0.f_4);
        formBuilder.a("grant_type", reqBean.grant_type);
        formBuilder.a("code", reqBean.code);
        formBuilder.a("username", reqBean.username);
        formBuilder.a("password", reqBean.password);
        formBuilder.a("uuid", reqBean.uuid);
        formBuilder.a("mac_id", reqBean.mac);
        ApiClient.getInstance()
                .postToken(authorization, formBuilder.c())
                .c(getView().a())
                .c(new ScheduledTransformer<>())
                .a(new CallbackSubscriber<BaseResponse<LoginRespBean>>() {
                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.showOrResource(errorMsg, R.string.login_error);
                        if (TextUtils.equals(errorMsg, "验证码不正确")) {
                            fetchCaptcha();
                        }
                    }

                    @Override
                    public void handleNext(BaseResponse<LoginRespBean> response) {
                        if (response.succeed()) {
                            String token = response.result.refresh_token;
                            PrefsManager.getDefault().prefs.edit().putString("Refresh_Authorization", token).apply();
                            HttpClientManager.authToken = "Bearer " + response.result.access_token;

                            SessionHolder.getInstance().user = new User(response.result.usertype, response.result.userId, response.result.username);
                            PrefsManager.currentUserId = response.result.userId;
                            PrefsManager.getDefault().prefs.edit().putString("Account", account.b).apply();
                            String pwd = null;
                            if (rememberPwd) {
                                pwd = password.b;
                            }
                            PrefsManager.getDefault().prefs.edit().putString("pwd", pwd).apply();

                            navigateTo(MainActivity.class);
                            dismissToast();
                        } else {
                            ToastUtils.showOrResource(response.message, R.string.login_error);
                            try {
                                if (response.code == 500 &&
                                        TextUtils.equals(response.message, "验证码不正确")) {
                                    fetchCaptcha();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public void fetchCaptcha() {
        ApiClient.getInstance().captcha().c(getView().a()).c(new ScheduledTransformer<>()).a(new CallbackSubscriber<BaseResponse<HashMap<String, String>>>() {
            @Override
            public void showError(String errorMsg) {
                ToastUtils.showOrResource(errorMsg, R.string.fetch_captcha_error);
            }

            @Override
            public void handleNext(BaseResponse<HashMap<String, String>> response) {
                if (response.succeed()) {
                    captchaImage.i(k.j.q1(response.result.get("img")));
                    captchaUuid = response.result.get("uuid");
                } else {
                    ToastUtils.showOrResource(response.message, R.string.fetch_captcha_error);
                }
            }
        });
    }

    public void setRememberPwd(boolean rememberPwd) {
        PrefsManager.getDefault().prefs.edit().putBoolean("remember_pwd", rememberPwd).apply();
        this.rememberPwd = rememberPwd;
        rememberIcon.h(rememberPwd ? R.drawable.text_checked : R.drawable.text_uncheck);
    }
}
