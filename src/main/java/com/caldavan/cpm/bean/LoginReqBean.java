/*
 * Login request body made from a captcha code, username, password, uuid and MAC. grant_type starts
 * as "saas_captcha" for every instance. toString reports grant_type, code, username and uuid, and
 * leaves out password and mac.
 */
package com.caldavan.cpm.bean;

public class LoginReqBean {
    public String grant_type="saas_captcha";
    public String code;
    public String username;
    public String password;
    public String uuid;
    public String mac;

    public LoginReqBean(String code, String username, String password, String uuid, String mac) {
        this.code = code;
        this.username = username;
        this.password = password;
        this.uuid = uuid;
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "grant_type='" + grant_type + '\'' +
                ", code=" + code +
                ", username='" + username + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
