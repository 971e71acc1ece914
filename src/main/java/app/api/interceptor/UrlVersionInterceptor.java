/*
 * Rewrites each request URL so that the base path of the version named in its ApiVersion header
 * comes before the original path, then sends the rewritten request on. A missing header means
 * EMPTY. A name not found in ApiVersionRegistry makes the call fail with NoSuchElementException.
 */
package app.api.interceptor;

import app.api.config.ApiVersionRegistry;
import app.util.Logger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * 按照URL设置API的版本
 */

public class UrlVersionInterceptor implements Interceptor {
    @Override
    public Response intercept(final Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl oldUrl = request.url();

        // The new URL starts with only the scheme, host and port. The path, credentials, query and
        // fragment are copied in below.
        HttpUrl.Builder newUrl = new HttpUrl.Builder();
        newUrl.scheme(oldUrl.scheme());
        newUrl.host(oldUrl.host());
        newUrl.port(oldUrl.port());

        String apiVersion = request.headers().get("ApiVersion");
        if(apiVersion == null){
            apiVersion = "EMPTY";
        }

        ApiVersionRegistry registry = ApiVersionRegistry.SingletonHolder.instance;
        if(registry.versionPaths.containsKey(apiVersion)){
            String basePath = registry.versionPaths.get(apiVersion);
            //-----------------------------1、加入版本号 [V1/V3] -----------------------------
            if(basePath.contains("/")){
                // A base path such as "app/v1" splits into the segments "app" and "v1".
                for (String subPath: basePath.split("/")) {
                    newUrl.addPathSegment(subPath);
                }
            }else{
                newUrl.addPathSegment(basePath);
            }
        }else{
            throw new NoSuchElementException("没有找到已经定义的api version:" + apiVersion);
        }

        //-----------------------------2、加入uri路径 [信息接口] -----------------------------
        for(int i=0; i<oldUrl.pathSegments().size(); i++){
            newUrl.addEncodedPathSegment(oldUrl.encodedPathSegments().get(i));
        }

        //-----------------------------3、加入请求参数[param] -----------------------------
        // 由于encodedPassword默认有此行为，这里为了复制oldUrl需要按照默认读取
        newUrl.encodedPassword(oldUrl.encodedPassword());
        newUrl.encodedUsername(oldUrl.encodedUsername());
        newUrl.encodedQuery(oldUrl.encodedQuery());
        newUrl.encodedFragment(oldUrl.encodedFragment());
        HttpUrl url = newUrl.build();
        Logger.info("http request_url:" + url.toString());

        //-----------------------------4、完成请求 [Response] -----------------------------
        Request.Builder builder = chain.request().newBuilder();
        // The new request is built from the original one, so all headers, including ApiVersion,
        // are kept and only the URL changes.
        Request versionedRequest = builder.url(url).build();

        return chain.proceed(versionedRequest);
    }
}
