package app.net;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.codec.Base64Utils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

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
        HashMap<String, String> captcha = ApiClient.getInstance().getCaptcha().blockingFirst().result;
        Bitmap image = Base64Utils.decodeBitmap(captcha.get("img"));
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
    }
}
