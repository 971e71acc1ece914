package app.net;

import android.util.SparseArray;

import app.api.config.HttpClientManager;

import i.d0;
import i.e0;
import i.z;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

/**
 * Builds one ApiService proxy lazily and caches it in instances under key 1.
 */
public class ApiClient {

    public static SparseArray<ApiService> instances = new SparseArray<>();

    /**
     * The first call triggers init. Later calls return the cached proxy.
     */
    public static ApiService getInstance() {
        ApiService apiService = instances.get(1);
        if (apiService == null) {
            init();
        }
        return instances.get(1);
    }

    /**
     * Replaces any cached proxy. Throws if HttpClientManager has no e0 instance yet.
     */
    public static void init() {
        e0 retrofit = HttpClientManager.Holder.INSTANCE.retrofit;
        Objects.requireNonNull(retrofit);
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque arrayDeque = new ArrayDeque(1);
        arrayDeque.add(ApiService.class);
        // Walks ApiService and every interface it extends. Any generic one is rejected, so these
        // declarations must stay non-generic.
        while (!arrayDeque.isEmpty()) {
            Class<?> cls = (Class) arrayDeque.removeFirst();
            if (cls.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("Type parameters are unsupported on ");
                sb.append(cls.getName());
                if (cls != ApiService.class) {
                    sb.append(" which is an interface of ");
                    sb.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(arrayDeque, cls.getInterfaces());
        }
        // When flag f is set, each non-static declared method goes to b during init. Default
        // methods are skipped if z.c's flag a is set.
        if (retrofit.f) {
            z zVar = z.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!zVar.a || !method.isDefault()) {
                    if (!Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
        }
        // Every call on the proxy goes to a d0 handler built from the same e0 instance.
        ApiService apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new d0(retrofit, ApiService.class));
        instances.put(1, apiService);
    }

    public static String getBaseUrl() {
        return "https://api-server.example";
    }

}
