/*
 * STAND-IN for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which no registry serves.
 * Written from the app's calls only: with(builder) adds an OkHttp interceptor that puts the global
 * domain (scheme, host and port) set by setGlobalDomain(url) on each request; setDebug(true) logs
 * each rewrite.
 */
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;
    private volatile boolean debug;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(process(chain.request())));
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private Request process(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
        if (debug) {
            Log.d("RetrofitUrlManager", request.url() + " -> " + url);
        }
        return request.newBuilder().url(url).build();
    }
}
