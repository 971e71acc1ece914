/*
 * Shows a web page whose address and optional title come from the launching intent's extras, with
 * JavaScript and DOM storage on and zoom off. initView configures the WebView and attaches the two
 * client objects declared as fields. These clients drive the progress bar: it is shown when a page
 * starts, advanced by progress reports and hidden when the page finishes. The hardware back key
 * first walks back through page history before leaving the screen.
 */
package com.caldavan.cpm.module.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.binding.WebBaseBinding;
import app.util.Logger;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.calnevio.base.frame.mvvm.BaseViewModel;

/**
 * 加载web页面<br>
 */
public class WebActivity extends AnBaseActivity<WebBaseBinding, BaseViewModel> {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        Logger.log(this);
        return R.layout.web_base_layout;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        WebView webView = binding.webView;

        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setSupportZoom(false);//设置是否支持变焦
        webView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport together with overview mode lets a page wider than the screen be scaled
        // down to fit on first load.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        // The clients are field initialisers, so they already exist when initView runs; they touch
        // binding only when their callbacks fire.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        // A missing or empty title extra keeps whatever title the title bar already shows.
        String pageTitle = getIntent().getStringExtra("WEB_PAGE_TITLE");
        if (!TextUtils.isEmpty(pageTitle)) {
            binding.titleBar.setTitle(pageTitle);
        }

        // 加载网页
        String url = getIntent().getStringExtra("WEB_URL");
        // With no URL the screen stays open on a blank page after the toast, with the WebView
        // already configured.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("未获取到Url", Toast.LENGTH_SHORT);
            return;
        }

        binding.webView.loadUrl(url);
    }

    @Override
    public MyTitleBar getTitleBar() {
        return binding.titleBar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        /**
         * 设置网页加载的进度条
         **/
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress is a percentage from 0 to 100 and is passed to the bar unchanged.
            binding.progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true marks the alert as handled, so WebView shows no dialog of its own;
            // confirming it lets the page's script go on.
            result.confirm();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //上传文件时会执行
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while there is page history; otherwise the activity's normal
        // back handling runs.
        if ((binding.webView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title bar's back also steps through the page history before leaving.
     */
    @Override
    public void handleBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.handleBack();
        }
    }
}
