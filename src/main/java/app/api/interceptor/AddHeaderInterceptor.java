/*
 * Adds fixed platform and source headers to each outgoing request, plus an Authorization header
 * taken from the shared static token in HttpClientManager.
 */
package app.api.interceptor;

import android.text.TextUtils;

import app.api.config.HttpClientManager;
import app.util.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 添加Header头部的拦截器
 */

public class AddHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        Logger.info("AddHeaderInterceptor");
        // 添加通用Header
        builder
                .addHeader("platform", "BAT-MONITOR")
                .addHeader("from-source", "inner");

        // With a null or empty token, the request goes out without an Authorization header instead
        // of failing.
        if(!TextUtils.isEmpty(HttpClientManager.authToken)){
            // 添加自定义Header
            builder.addHeader("Authorization", HttpClientManager.authToken);
        }

       return chain.proceed(builder.build());
    }
}
