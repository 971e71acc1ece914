/*
 * Plain data holder with public fields and no behaviour or checks.
 */
package com.caldavan.cpm.bean;

/**
 * 家长手机号查到的孩子信息（/monitor/child/list）。
 */
public class Child {
    public String phone;
    public String nickName;
    public String birthday;
    public int gender;
}
