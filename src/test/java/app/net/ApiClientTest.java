package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.codec.Base64Utils;
import app.crypto.CryptoUtils;
import app.rx.core.ScheduledTransformer;

import com.caldavan.cpm.bean.LoginRespBean;
import com.calnevio.base.net.http.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import okhttp3.MultipartBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/**
 * The app's ApiClient, as MyApplication sets it up (Retrofit, RxJava 3, OkHttp, Gson, the interceptors and
 * RetrofitUrlManager), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("cpm.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void captchaIsAnImageAndGoodForOneLoginTry() throws Exception {
        HashMap<String, String> captcha = answer(ApiClient.getInstance().getCaptcha()).result;
        Bitmap image = Base64Utils.decodeBitmap(captcha.get("img"));
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
        String code = issuedCode(captcha.get("uuid"));

        BaseResponse<LoginRespBean> wrongPassword = login(code, captcha.get("uuid"), "654321");
        assertFalse(wrongPassword.success);
        BaseResponse<LoginRespBean> reused = login(code, captcha.get("uuid"), server.password);
        assertFalse(reused.success);
        assertEquals(500, reused.code);
        assertEquals("验证码不正确", reused.message);

        captcha = answer(ApiClient.getInstance().getCaptcha()).result;
        BaseResponse<LoginRespBean> signedIn = login(issuedCode(captcha.get("uuid")), captcha.get("uuid"), server.password);
        assertTrue(signedIn.success);
        assertNotNull(signedIn.result.access_token);
        assertNotNull(signedIn.result.refresh_token);
    }

    /** The form and Basic header as LoginBinding2 and LoginViewModel build them. */
    private static BaseResponse<LoginRespBean> login(String code, String uuid, String password) {
        String client = "YOUR_CLIENT_ID:" + CryptoUtils.encrypt("YOUR_CLIENT_SECRET:" + System.currentTimeMillis());
        String header = "Basic " + new String(Base64Utils.encode(client.getBytes(), false, true), StandardCharsets.US_ASCII);
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("grant_type", "saas_captcha")
                .addFormDataPart("code", code).addFormDataPart("username", server.account)
                .addFormDataPart("password", CryptoUtils.encrypt(password)).addFormDataPart("uuid", uuid)
                .addFormDataPart("mac_id", "android-id").build();
        return answer(ApiClient.getInstance().login(header, form));
    }

    /** The code the server drew for this captcha (what the user reads off the image). */
    @SuppressWarnings("unchecked")
    private static String issuedCode(String uuid) throws Exception {
        Field captchas = StandInServer.class.getDeclaredField("captchas");
        captchas.setAccessible(true);
        return ((Map<String, String>) captchas.get(server)).get(uuid);
    }

    /** Runs the call as the app does (IO thread, answer on the main thread) and waits for its answer. */
    private static <T> T answer(Observable<T> call) {
        TestObserver<T> observer = call.compose(new ScheduledTransformer<>()).test();
        for (int i = 0; i < 500 && observer.values().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
