/*
 * Carries app update details: app type, whether an update exists and whether it is forced,
 * download link, version number and description.
 */
package com.caldavan.cpm.bean;

public class AppVersionInfo {
    public int appType; // 整数（类型）
    public boolean isForcedUpdate; // boolean（是否强制更新）
    public boolean isUpdate; // boolean（是否要更新）
    public String linkAddress; // 字符串（下载地址）
    public String versionNumber; // 字符串（版本号）
    public String description; // 字符串（更新描述-简介）
    /**
     * There is no no-argument constructor, so every field is supplied at construction.
     */
    public AppVersionInfo(int appType, boolean isForcedUpdate, boolean isUpdate, String linkAddress, String versionNumber,
                          String description) {
        this.appType = appType;
        this.isForcedUpdate = isForcedUpdate;
        this.isUpdate = isUpdate;
        this.linkAddress = linkAddress;
        this.versionNumber = versionNumber;
        this.description = description;
    }

}
