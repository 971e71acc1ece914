package app.api.interceptor;

import app.util.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 请求日志拦截器。NONE 不记录；BASIC 记录请求行和应答码。
 */
public class LogInterceptor implements Interceptor {

    public enum LogLevel {
        NONE,
        BASIC
    }

    public LogLevel level = LogLevel.NONE;

    public LogInterceptor setLevel(LogLevel level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        Logger.info("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logger.info("<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
