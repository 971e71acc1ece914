/*
 * Runs a camera scanner that hands each non-empty decoded text back to whichever screen asked for
 * it, through an event bus keyed by a mode string. The key arrives as a sticky event that initView
 * subscribes to. The camera is started and scanning begun in onStart and the camera is stopped in
 * onStop, so it runs only while the activity is visible.
 */
package com.caldavan.cpm.module.common;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.binding.ScanBaseBinding;
import app.util.Logger;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.calnevio.base.frame.mvvm.BaseViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Receives scan results through onScanQRCodeSuccess(); zxingView is wired to this activity in initView.
 */
public class ScanQrActivity extends AnBaseActivity<ScanBaseBinding, BaseViewModel> implements QRCodeView.Delegate {
    public ZXingView zxingView;

    public String scanMode;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.scan_base_layout;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        zxingView = findViewById(R.id.zxingview);
        zxingView.setDelegate(this);

        // Sticky observation also delivers the last value posted before this screen existed, which
        // is how scanMode gets set when the launching screen posts the key first.
        LiveEventBus.get("SCAN_QR_MODE_KEY", String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                scanMode = s;
            }
        });
    }

    @Override
    public MyTitleBar getTitleBar() {
        return binding.titleBar;
    }

    @Override
    public void handleBack() {
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        Logger.log("扫描二维码 result:" + result);

        if (!TextUtils.isEmpty(result)) {

            // Posting and closing wait 300 ms after a hit. The text is posted to the bus under the
            // scanMode key, so the receiver must observe that same key to get it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveEventBus.get(scanMode).post(result);
                    finish();
                }
            }, 300);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onDestroy() {
        //界面销毁时调用，释放资源
        // Cleanup runs before super.onDestroy so the view is still attached when it is released.
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        zxingView.startCamera();
        zxingView.startSpot();

        // 显示扫描框
        View scanRectView = zxingView.getScanBoxView();
        // getScanBoxView may return null, and the visibility change is skipped in that case.
        if (scanRectView != null) {
            scanRectView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }
}
