/*
 * Lists the API versions, each pairing a lookup name with the base path that is placed before
 * request paths.
 */
package app.api.config;

/**
 * API的版本
 */
public enum ApiVersion {
    /** 若没有在拦截器中配置版本信息，使用空 */
    EMPTY("EMPTY",""),
    V1("V1","app/v1"),
    V2("V2","app/v2"),
    V3("V3","app/v3");

    public String name;
    public String path;
    ApiVersion(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
