/*
 * Keeps a second copy of a request from being sent while an identical one is still in flight, but
 * only for requests whose AVOID_REPEAT header is true. Each such request is reduced to an MD5 key
 * of its string form and held in a shared static map while it runs. A duplicate gets a synthetic
 * response that fails with an IOException instead of reaching the network.
 */
package app.api.interceptor;

import android.text.TextUtils;
import android.util.Log;

import app.util.Logger;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 重复请求拦截器。
 * 相同的请求正在进行时，不再重复发送。
 */

public class RepeatRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //如果header中没有配置AVOID_REPEAT，则默认直接发送请求
        String value = request.headers().get("AVOID_REPEAT");
        // Only the exact value "true" turns the check on. The header is not removed, so it is
        // still sent to the server.
        if(value == null || !TextUtils.equals(value, "true")){
            return chain.proceed(request);
        }

        boolean doRequest = false;

        //同一个请求的键值。相同请求发送的MD5是一样的。
        String key = request.toString();

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = md.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        // Each byte becomes two hex digits: 0x0A gives "a", which is padded to "0a". The 16 digest
        // bytes make a 32-character key, which is uppercased below.
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }

        key = md5StrBuff.toString().toUpperCase();

        // The map is static, so a request in flight on any instance or thread blocks identical
        // ones. The check and the put are one step under the map's lock.
        synchronized (requestTimestamps) {
            Long sentAt = requestTimestamps.get(key);
            if (sentAt == null) {
                //表示第一个此URL的请求。请求结束后，去掉此节点。
                long currentTimeMillis = System.currentTimeMillis();
                requestTimestamps.put(key, currentTimeMillis);
                doRequest = true;
                Logger.info("重复拦截，添加进map：requestKey = " + key  + " , value = " + currentTimeMillis);
            } else {
                //忽略此次重复请求。
                Logger.info("重复拦截，重复请求了，requestKey = " + key);
            }
        }

        // Only the first caller for a key proceeds. The key stays in the map until this call
        // returns or throws.
        if (doRequest) {
            Response response = null;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                Logger.error("重复拦截" + e.toString());
                // A failure whose text contains REPEAT_REQ leaves the key in the map. Any other
                // failure removes the key before the exception is rethrown.
                if (!TextUtils.isEmpty(e.toString()) && e.toString().contains("REPEAT_REQ")) {
                    Logger.log(Log.DEBUG, null, "REPEAT-REQUEST, remove(requestKey)1     " + Thread.currentThread().getName());
                } else {
                    //如果超时了，需要将map中的第一个移掉。不然第二个相同的请求无法进来。
                    requestTimestamps.remove(key);
                }

                throw e;
            }

            // The key is removed once chain.proceed returns with the response headers, not after
            // the body is read, so an identical request may start while this body is still
            // streaming.
            requestTimestamps.remove(key);
            Logger.info("重复拦截，从map移除：requestKey = " + key);
            return response;
        } else {
            Response.Builder responseBuilder = new Response.Builder();
            // 未知协议会抛出包含REPEAT_REQ的IOException，重复请求因此失败
            responseBuilder.protocol(Protocol.get("REPEAT_REQ"));
            responseBuilder.request(request);
            return responseBuilder.build();
        }
    }

    /**
     * Keyed by the uppercase MD5 hex string. The value is the start time in milliseconds, which is
     * only logged; the presence of the key alone decides whether a request is blocked.
     */
    public static Map<String, Long> requestTimestamps = Collections.synchronizedMap(new HashMap<String, Long>());
}
