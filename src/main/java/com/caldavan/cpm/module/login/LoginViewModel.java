/*
 * Holds the login screen's state as observable fields and runs its server flows: fetching a
 * captcha image with its uuid and submitting the multipart login form. It also persists the
 * remember-password choice. A successful login stores the refresh token and account name, sets the
 * in-memory bearer token and session user, and saves the password only when remembering is on. It
 * then opens MainActivity and closes this page. A captcha-mismatch message, whether it arrives on
 * the error path or in a failed response, triggers a new captcha.
 */
package com.caldavan.cpm.module.login;

import app.codec.Base64Utils;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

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

import okhttp3.MultipartBody;

import java.util.HashMap;

public class LoginViewModel extends VersionViewModel<LoginModel> {
    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<Boolean> rememberPwdState = new ObservableField<>(false);
    public ObservableField<Bitmap> captchaImage = new ObservableField<>();
    public ObservableField<String> hint = new ObservableField<>("");
    /**
     * Set by fetchCaptcha from the reply's uuid entry; stays null until the first captcha arrives.
     */
    public String captchaUuid;
    public String androidId;
    /**
     * Mirrors the remember_pwd preference. Change it through setRememberPwd so the icon and the
     * stored flag stay in step.
     */
    public boolean rememberPwd = false;

    public ObservableInt rememberIcon = new ObservableInt(R.drawable.text_uncheck);
    public ObservableInt visibilityIcon = new ObservableInt(R.drawable.invisible_icon);

    /**
     * LoginActivity observes this to switch the password field between masked and plain text.
     */
    public MutableLiveData<Boolean> passwordVisible = new MutableLiveData<>(false);
    /**
     * Observed by LoginStateObserver in LoginActivity.
     */
    public MutableLiveData<HandleBean> handleResult = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public LoginViewModel(@NonNull Application application, LoginModel model) {
        super(application, model);
    }


    /**
     * Sends each field of reqBean as a multipart form part. The mac field goes out under the part
     * name mac_id.
     */
    public final void login(String authorization, LoginReqBean reqBean) {
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("grant_type", reqBean.grant_type);
        formBuilder.addFormDataPart("code", reqBean.code);
        formBuilder.addFormDataPart("username", reqBean.username);
        formBuilder.addFormDataPart("password", reqBean.password);
        formBuilder.addFormDataPart("uuid", reqBean.uuid);
        formBuilder.addFormDataPart("mac_id", reqBean.mac);
        ApiClient.getInstance()
                .login(authorization, formBuilder.build())
                .compose(getView().bindToLifecycle())
                .compose(new ScheduledTransformer<>())
                .subscribe(new CallbackSubscriber<BaseResponse<LoginRespBean>>() {
                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.showOrResource(errorMsg, R.string.login_error);
                        // On the error path, only the message text is compared before a new
                        // captcha is requested.
                        if (TextUtils.equals(errorMsg, "验证码不正确")) {
                            fetchCaptcha();
                        }
                    }

                    @Override
                    public void handleNext(BaseResponse<LoginRespBean> response) {
                        if (response.succeed()) {
                            // The refresh token is kept in preferences, where SplashActivity reads
                            // it on the next launch to log in again without the form.
                            String token = response.result.refresh_token;
                            PrefsManager.getDefault().prefs.edit().putString("Refresh_Authorization", token).apply();
                            // Only the access token becomes the bearer header, and it is kept in
                            // memory, not in preferences.
                            HttpClientManager.authToken = "Bearer " + response.result.access_token;

                            SessionHolder.getInstance().user = new User(response.result.usertype, response.result.userId, response.result.username);
                            PrefsManager.currentUserId = response.result.userId;
                            PrefsManager.getDefault().prefs.edit().putString("Account", account.get()).apply();
                            String pwd = null;
                            if (rememberPwd) {
                                pwd = password.get();
                            }
                            // With remembering off this writes null, which removes the pwd key. A
                            // password saved by an earlier login is therefore cleared.
                            PrefsManager.getDefault().prefs.edit().putString("pwd", pwd).apply();

                            navigateTo(MainActivity.class);
                            closePage();
                        } else {
                            ToastUtils.showOrResource(response.message, R.string.login_error);
                            try {
                                // A failed response arrives here rather than in showError. Here
                                // the captcha is refreshed only when the code is 500 and the
                                // message also matches.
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

    /**
     * Decodes the base64 img entry into the bound captcha bitmap and stores the uuid from the same
     * reply, so the shown image and captchaUuid always belong together.
     */
    public void fetchCaptcha() {
        ApiClient.getInstance().getCaptcha().compose(getView().bindToLifecycle()).compose(new ScheduledTransformer<>()).subscribe(new CallbackSubscriber<BaseResponse<HashMap<String, String>>>() {
            @Override
            public void showError(String errorMsg) {
                ToastUtils.showOrResource(errorMsg, R.string.fetch_captcha_error);
            }

            @Override
            public void handleNext(BaseResponse<HashMap<String, String>> response) {
                if (response.succeed()) {
                    captchaImage.set(Base64Utils.decodeBitmap(response.result.get("img")));
                    captchaUuid = response.result.get("uuid");
                } else {
                    ToastUtils.showOrResource(response.message, R.string.fetch_captcha_error);
                }
            }
        });
    }

    /**
     * Updates the preference, the field and the checkbox icon together. LoginActivity calls it on
     * start with the stored value, which rewrites that same value.
     */
    public void setRememberPwd(boolean rememberPwd) {
        PrefsManager.getDefault().prefs.edit().putBoolean("remember_pwd", rememberPwd).apply();
        this.rememberPwd = rememberPwd;
        rememberIcon.set(rememberPwd ? R.drawable.text_checked : R.drawable.text_uncheck);
    }
}
