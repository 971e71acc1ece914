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
import app.router.ActivityRouter;
import app.startup.AppInitializer;
import app.util.Logger;

import c.f.a.f.d_2;
import c.g.b.j;

import com.caldavan.cpm.module.login.LoginActivity;
import com.caldavan.cpm.module.login.SplashActivity;
import com.calnevio.base.frame.app.BaseApplication;

import f.c0;
import f.y;

import i.c_2;
import i.e0;
import i.g_2;
import i.i_2;
import i.j0.a.h_2;
import i.v;
import i.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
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
        c0.b_2 clientBuilder = httpManager.clientBuilder;
        httpManager.client = new c0(clientBuilder);
        z platform = z.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Objects.requireNonNull("https://service.example", "baseUrl == null");
        y baseUrl = y.k("https://service.example");
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.f_4;
        // The last path segment must be empty, so the base URL has to end in a slash; otherwise
        // startup throws here.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        callAdapterFactories.add(Objects.requireNonNull(new h_2(null, true), "factory == null"));
        j gson = new j();
        converterFactories.add(Objects.requireNonNull(new i.k0.a.a_2(gson), "factory == null"));
        f.j.a_2 callFactory = Objects.requireNonNull(Objects.requireNonNull(httpManager.client, "client == null"), "factory == null");
        // callFactory already passed requireNonNull above, so the new default client is never
        // used.
        f.j.a_2 resolvedFactory = callFactory == null ? new c0(new c0.b_2()) : callFactory;
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        i_2 defaultAdapterFactory = new i_2(executor);
        adapterFactories.addAll(platform.a ? Arrays.asList(new i.e_2.a_2[]{g_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
        // Capacity is the given factories plus one, plus one more when platform.a is true; for
        // example, 1 + 1 + 1 = 3.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // This converter goes first, ahead of the Gson factory and the platform extras.
        converters.add(new c_2());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(v.a) : Collections.emptyList());
        httpManager.retrofit = new e0(resolvedFactory, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), executor,
                false);
        // Uses the same address as the base URL above; change both together.
        RetrofitUrlManager.getInstance().setGlobalDomain("https://service.example");
        RetrofitUrlManager.getInstance().setDebug(false);
        // Runs only after the client and retrofit fields above are assigned.
        AppInitializer.initAfterNetwork();

        ActivityRouter.getInstance().splashActivity = SplashActivity.class;
        ActivityRouter.getInstance().loginActivity = LoginActivity.class;

        // 蓝牙
        BleDeviceManager deviceManager = BleDeviceManager.getInstance();
        // A single thread runs the submitted tasks one at a time, in order.
        deviceManager.executor = Executors.newSingleThreadExecutor();
        c.f.a.a_2 bleManager = c.f.a.a_2.a_3.a;
        // Setup runs only while bleManager.a is null, so a later onCreate does not redo it.
        if (bleManager.a == null) {
            bleManager.a = this;
            // The BluetoothManager is fetched only on devices that report BLE support.
            if (getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                bleManager.e = (BluetoothManager) bleManager.a.getSystemService("bluetooth");
            }
            // getDefaultAdapter returns null on devices without Bluetooth.
            bleManager.c_4 = BluetoothAdapter.getDefaultAdapter();
            bleManager.d = new c.f.a.b.c_2();
            bleManager.b = new d_2();
        }
        c.f.a.a_2 ble = c.f.a.a_2.a_3.a;
        c.f.a.g.a_2.a = true;
        ble.h = 3;
        ble.i = 3000L;
        ble.j = 20;
        ble.k = 5000L;
        ble.g = 5000;
        d_2.a_2 scanRuleBuilder = new d_2.a_2();
        // Set before a() is called, so the built rule includes it.
        scanRuleBuilder.f = 0L;
        deviceManager.scanRuleBuilder = scanRuleBuilder;
        // Same singleton as bleManager, so this replaces the b assigned during first setup, and it
        // does so on every run.
        c.f.a.a_2.a_3.a.b = scanRuleBuilder.a();
        deviceManager.scanCallback = new BleScanCallback(deviceManager);
        deviceManager.connectCallback = new BleConnectCallback(deviceManager);
        deviceManager.notifyCallback = new BleNotifyCallback(deviceManager);
        deviceManager.writeCallback = new BleWriteCallback(deviceManager);
        (deviceManager.sendThread = new HandlerThread("sendThread")).start();
        // getLooper follows start() on the line above; on a thread that has not started it returns
        // null.
        deviceManager.sendHandler = new BleWriteHandler(deviceManager, deviceManager.sendThread.getLooper());
    }
}
