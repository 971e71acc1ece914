/*
 * Two end-to-end checks against the server started by ServerRule. The first is that the captcha
 * call's img field decodes to a bitmap with a nonzero size. The second is that a path segment
 * containing a space and non-ASCII text travels through the shared OkHttp client and is read back
 * unchanged.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.api.config.HttpClientManager;
import app.codec.Base64Utils;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import server.ServerRule;

/**
 * The app's ApiClient, as MyApplication sets it up (Retrofit, RxJava 3, OkHttp, Gson, the interceptors and
 * RetrofitUrlManager), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void captchaComesBackAsAnImage() {
        // blockingFirst waits on the calling thread for the first emission, so the test needs no
        // scheduler setup.
        HashMap<String, String> captcha = ApiClient.getInstance().getCaptcha().blockingFirst().result;
        Bitmap image = Base64Utils.decodeBitmap(captcha.get("img"));
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
    }

    @Test
    public void pathSegmentIsSentEncodedOnce() throws Exception {
        HttpUrl url = HttpUrl.get(SERVER.server.baseUrl()).newBuilder().addPathSegment("视力 记录").build();
        try (Response response = HttpClientManager.client.newCall(new Request.Builder().url(url).build()).execute()) {
            // pathSegments decodes once. A segment encoded twice on the way out would come back
            // still holding percent escapes, not the original text.
            List<String> sent = response.request().url().pathSegments();
            assertEquals("视力 记录", sent.get(sent.size() - 1));
        }
    }
}
