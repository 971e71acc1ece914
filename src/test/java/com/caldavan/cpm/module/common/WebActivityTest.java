/*
 * Tests WebActivity. The page URL and the title come from the WEB_URL and WEB_PAGE_TITLE extras.
 * The progress bar hides once a page has loaded, and the chrome client confirms a JavaScript
 * alert. The title bar's back button walks back through WebView history before it finishes the
 * screen. Without an address the screen shows a toast, loads nothing and stays open.
 */
package com.caldavan.cpm.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsPageFromExtrasAndTitleBackGoesBackThroughHistory() {
        String page = SERVER.server.baseUrl() + "monitor/user/mine";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("WEB_URL", page).putExtra("WEB_PAGE_TITLE", "我的信息");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf(web.binding.webView);

        assertEquals("我的信息", web.binding.titleBar.titleView.getText().toString());
        assertEquals(page, shadow.getLastLoadedUrl());
        // The bar is visible right after loading starts, before any page-finished callback.
        assertEquals(View.VISIBLE, web.binding.progressBar.getVisibility());
        // a page's alert is answered, as WebView asks the chrome client, so its script goes on
        boolean[] confirmed = {false};
        // The JsResult receiver is called with the result when the client confirms; true from
        // onJsAlert means the client handled the alert itself.
        assertTrue(web.webChromeClient.onJsAlert(web.binding.webView, page, "提示", new JsResult(r -> confirmed[0] = r.getResult())));
        assertTrue(confirmed[0]);

        // Robolectric's WebView keeps no history of its own: record the pages as a browser does.
        shadow.pushEntryToHistory(page);
        // Runs the client's page-start and page-finish callbacks, which is what hides the progress
        // bar checked below.
        shadow.performSuccessfulPageLoadClientCallbacks();
        String link = SERVER.server.baseUrl() + "monitor/version/checkVersion";
        web.binding.webView.loadUrl(link);
        // Two entries are now in the history, so the first back press has a page to return to.
        shadow.pushEntryToHistory(link);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, web.binding.progressBar.getVisibility());
        // With history to go back to, back moves the WebView to the previous page instead of
        // finishing.
        web.binding.titleBar.leftContainer.performClick();
        assertEquals(page, web.binding.webView.getUrl());
        assertFalse(web.isFinishing());

        // At the first entry no history is left, so back finishes the activity.
        web.binding.titleBar.leftContainer.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void emptyAddressIsRefusedWithToastAndLoadsNothing() {
        // Built with no extras, so WEB_URL is absent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();

        assertEquals("未获取到Url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web.binding.webView).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }
}
