/*
 * Holds one lazily created OkHttp client builder, set up with long timeouts and the app's request
 * interceptors, for the networking layer to build clients from. The instance is created on first
 * access to Holder. authToken is a static value that AddHeaderInterceptor reads on every request.
 */
package app.api.config;

import app.api.interceptor.AddHeaderInterceptor;
import app.api.interceptor.LogInterceptor;
import app.api.interceptor.RepeatRequestInterceptor;
import app.api.interceptor.UrlVersionInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * @name：HttpClientManager
 */
public class HttpClientManager {
    public Retrofit retrofit;
    public static String authToken;
    public OkHttpClient.Builder clientBuilder;

    //静态内部类实现单例模式
    public static class Holder
    {
        /**
         * The JVM creates the instance once, on first access to Holder, with thread-safe
         * class initialization.
         */
        public static final HttpClientManager INSTANCE = new HttpClientManager();
    }

    public static OkHttpClient client;

    private HttpClientManager() {
        // The fresh builder is passed through RetrofitUrlManager before the app's own settings are
        // added on top.
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
        // Application interceptors run in the order they are added. The URL is versioned first, so
        // the header step and the repeat check both see the final URL.
        builder = builder
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new UrlVersionInterceptor())
                .addInterceptor(new AddHeaderInterceptor())
                .addInterceptor(new RepeatRequestInterceptor())
                .addInterceptor(new LogInterceptor().setLevel(LogInterceptor.LogLevel.NONE));
        this.clientBuilder = builder;
    }
}
