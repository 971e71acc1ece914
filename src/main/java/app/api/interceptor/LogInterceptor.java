/*
 * Forwards every request unchanged down the OkHttp chain and returns its response; setLevel stores
 * the level and returns this for chaining.
 */
package app.api.interceptor;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * 请求日志拦截器。NONE 不记录；应用只设 NONE。
 */
public class LogInterceptor implements Interceptor {

    public enum LogLevel {
        NONE
    }

    public LogLevel level = LogLevel.NONE;

    public LogInterceptor setLevel(LogLevel level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
