/*
 * Plain holder for login response fields. The field names are in snake_case, so mapping by field
 * name expects keys such as access_token.
 */
package com.caldavan.cpm.bean;

public class LoginRespBean {

    public String access_token;
    public String expires_in;
    public String grant_type;
    public String refresh_token;
    public String tenant;
    public String token_type;
    public String userId;
    public String username;
    public String usertype;
}
