/*
 * Startup screen that chooses between the login and main screens. With no stored refresh token it
 * opens LoginActivity at once. Otherwise it posts a refresh_token grant to the login endpoint,
 * with that token as bearer authorization, and lets SplashLoginCallback handle the result.
 */
package com.caldavan.cpm.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.login.SplashLoginCallback;
import app.net.ApiClient;
import app.util.PrefsManager;

import com.caldavan.cpm.module.main.MainActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import okhttp3.MultipartBody;

public class SplashActivity extends RxAppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with light icons before any navigation happens.
        ImmersionBar.with(this)
                .statusBarColorInt(Color.TRANSPARENT)
                .statusBarDarkFont(false)
                .init();
        String oldRefresh = PrefsManager.getDefault().prefs.getString("Refresh_Authorization", null);
        if (oldRefresh == null) {
            startLoginScreen(SplashActivity.this);
        } else {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            // The form carries only grant_type; the token travels only in the authorization
            // header.
            bodyBuilder.addFormDataPart("grant_type", "refresh_token");
            String authorization;
            oldRefresh = PrefsManager.getDefault().prefs.getString("Refresh_Authorization", null);
            authorization = "Bearer " + oldRefresh;
            ApiClient.getInstance().login(authorization, bodyBuilder.build()).subscribe(new SplashLoginCallback(this));
        }
    }

    /**
     * Both helpers finish the splash after starting the next screen, so back does not return to
     * it. They take the activity as a parameter, so they can be called from outside an instance.
     */
    public static void startMainScreen(SplashActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public static void startLoginScreen(SplashActivity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
