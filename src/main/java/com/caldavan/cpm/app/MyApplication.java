/*
 * Sets up process-wide services once at application start: networking, page routing and Bluetooth
 * LE. The OkHttp client is built from HttpClientManager's builder and then shared with Retrofit.
 * The Retrofit base URL is also registered as RetrofitUrlManager's global domain, and
 * AppInitializer.initAfterNetwork runs only once both exist. The Bluetooth part wires up the
 * BleDeviceManager singleton: its scan, connect, notify and write callbacks all receive that
 * manager, and writes are handled on a dedicated thread.
 */
package com.caldavan.cpm.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.HandlerThread;

import app.api.config.HttpClientManager;
import app.ble.callback.BleConnectCallback;
import app.ble.callback.BleDeviceManager;
import app.ble.callback.BleNotifyCallback;
import app.ble.callback.BleScanCallback;
import app.ble.callback.BleWriteCallback;
import app.ble.callback.BleWriteHandler;
import app.net.ApiClient;
import app.router.ActivityRouter;
import app.startup.AppInitializer;
import app.util.Logger;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;

import com.caldavan.cpm.module.login.LoginActivity;
import com.caldavan.cpm.module.login.SplashActivity;
import com.calnevio.base.frame.app.BaseApplication;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.Executors;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.enabled = false;
        AppInitializer.init();

        // 网络请求客户端
        HttpClientManager httpManager = HttpClientManager.Holder.INSTANCE;
        OkHttpClient.Builder clientBuilder = httpManager.clientBuilder;
        // The built client is stored in the static field before the Retrofit builder below reads
        // it from there.
        HttpClientManager.client = clientBuilder.build();
        // The server address comes from one setting (ApiClient.getBaseUrl); the base URL has to
        // end in a slash or be a bare host, otherwise startup throws here.
        String baseUrl = ApiClient.getBaseUrl();
        httpManager.retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(HttpClientManager.client)
                .build();
        // Uses the same address as the base URL above.
        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl);
        RetrofitUrlManager.getInstance().setDebug(false);
        AppInitializer.initAfterNetwork();

        // Tells the router which activity classes serve as the splash and login screens.
        ActivityRouter.getInstance().splashActivity = SplashActivity.class;
        ActivityRouter.getInstance().loginActivity = LoginActivity.class;

        // 蓝牙
        BleDeviceManager deviceManager = BleDeviceManager.getInstance();
        // A single-thread executor runs submitted tasks one at a time, in the order they were
        // submitted.
        deviceManager.executor = Executors.newSingleThreadExecutor();
        // init has to come before the option calls below, which configure the same BleManager
        // singleton.
        BleManager.getInstance().init(this);
        // Reconnects up to 3 times with 3000 ms between tries, splits writes into 20-byte packets,
        // and waits 5000 ms for a connection and for each operation.
        BleManager.getInstance().enableLog(true).setReConnectCount(3, 3000L).setSplitWriteNum(20).setConnectOverTime(5000L).setOperateTimeout(5000);
        BleScanRuleConfig.Builder scanRuleBuilder = new BleScanRuleConfig.Builder();
        // Set before build() is called, so the built rule includes it.
        scanRuleBuilder.setScanTimeOut(0L);
        // The builder itself is kept on the device manager, not just the rule built from it.
        deviceManager.scanRuleBuilder = scanRuleBuilder;
        // Replaces the default rule that init set.
        BleManager.getInstance().initScanRule(scanRuleBuilder.build());
        // Each of the four callbacks is given the same device manager instance.
        deviceManager.scanCallback = new BleScanCallback(deviceManager);
        deviceManager.gattCallback = new BleConnectCallback(deviceManager);
        deviceManager.notifyCallback = new BleNotifyCallback(deviceManager);
        deviceManager.writeCallback = new BleWriteCallback(deviceManager);
        (deviceManager.sendThread = new HandlerThread("sendThread")).start();
        // Messages sent to this handler are processed on sendThread, one at a time, off the main
        // thread.
        deviceManager.handler = new BleWriteHandler(deviceManager, deviceManager.sendThread.getLooper());
    }
}
