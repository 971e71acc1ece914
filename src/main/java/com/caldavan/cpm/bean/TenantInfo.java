/*
 * Pairs an app name with an app logo value, both set by the constructor.
 */
package com.caldavan.cpm.bean;

public class TenantInfo {
    public String appName;
    public String appLogo;

    public TenantInfo(String appName, String appLogo) {
        this.appName = appName;
        this.appLogo = appLogo;
    }
}
