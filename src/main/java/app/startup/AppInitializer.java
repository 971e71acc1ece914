package app.startup;

import app.net.ApiClient;

/**
 * Start-up steps that MyApplication runs around its HTTP setup.
 */
public class AppInitializer {

    /**
     * Runs before the HTTP client is built; nothing in the app has to be ready earlier.
     */
    public static void init() {
    }

    /**
     * Runs once the client and Retrofit exist: builds the ApiService.
     */
    public static void initAfterNetwork() {
        ApiClient.init();
    }
}
