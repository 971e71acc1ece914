/*
 * STAND-IN for CheckVersionLib (com.allenliu.versionchecklib): executeMission(context) shows the
 * update dialog from its UIData; "下载" downloads UIData's URL with OkHttp into the app's download
 * folder and toasts the outcome; leaving the dialog otherwise calls the force-update listener if
 * one is set.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadBuilder {
    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public void executeMission(Context context) {
        Runnable declined = () -> {
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton("下载", (dialog, which) -> download(context.getApplicationContext()))
                .setNegativeButton("取消", (dialog, which) -> declined.run())
                .setOnCancelListener(dialog -> declined.run())
                .show();
    }

    /**
     * Unlike CheckVersionLib, which goes on to open the installer for the downloaded APK, this
     * stub only saves the file and toasts its path.
     */
    private void download(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir != null ? dir : context.getCacheDir(), fileName(uiData.downloadUrl));
        new OkHttpClient().newCall(new Request.Builder().url(uiData.downloadUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> Toast.makeText(context, "下载失败：" + e.getMessage(), Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response; FileOutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    out.write(r.body().bytes());
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                main.post(() -> Toast.makeText(context, "下载完成：" + file.getPath(), Toast.LENGTH_LONG).show());
            }
        });
    }

    private static String fileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return name.isEmpty() ? "update.apk" : name;
    }
}
