/*
 * Caches one Retrofit proxy of ApiService in a static SparseArray under key 1. getInstance builds
 * the proxy lazily through init on first use. getBaseUrl reads the server address from a system
 * property.
 */
package app.net;

import android.util.SparseArray;

import app.api.config.HttpClientManager;

import retrofit2.Retrofit;

import java.util.Objects;

public class ApiClient {

    public static SparseArray<ApiService> instances = new SparseArray<>();

    public static ApiService getInstance() {
        ApiService apiService = instances.get(1);
        if (apiService == null) {
            // init stores the proxy under key 1, so the get below then finds it.
            init();
        }
        return instances.get(1);
    }

    /**
     * Replaces any cached proxy. Throws if HttpClientManager has no Retrofit instance yet.
     */
    public static void init() {
        Retrofit retrofit = HttpClientManager.Holder.INSTANCE.retrofit;
        Objects.requireNonNull(retrofit);
        ApiService apiService = retrofit.create(ApiService.class);
        instances.put(1, apiService);
    }

    public static String getBaseUrl() {
        // Returns the default address when the cpm.server system property is unset.
        return System.getProperty("cpm.server", "https://service.example");
    }

}
