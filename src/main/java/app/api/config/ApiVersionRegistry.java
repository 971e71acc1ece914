/*
 * Lazily builds one shared map from each ApiVersion name to its base path, which
 * UrlVersionInterceptor reads to find the prefix for a request.
 */
package app.api.config;

import java.util.HashMap;
import java.util.Map;

public class ApiVersionRegistry {
    /** {apiVersion:basePath}*/
    public Map<String, String> versionPaths = new HashMap<String, String>();

    //静态内部类实现单例模式
    public static class SingletonHolder
    {
        public static final ApiVersionRegistry instance = new ApiVersionRegistry();
    }

    private ApiVersionRegistry(){
        for (ApiVersion apiVersion : ApiVersion.values()) {
            versionPaths.put(apiVersion.name, apiVersion.path);
        }
    }
}
