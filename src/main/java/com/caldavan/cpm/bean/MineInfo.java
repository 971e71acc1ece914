/*
 * Holds a profile record: user id, tenant id, unit name, nickname, phone and queue code. toString
 * lists all six fields.
 */
package com.caldavan.cpm.bean;

public class MineInfo {
   public Long id;
   public Long tenantId;
   public String unitName;
   public String nickname;
   public String phone;
   public String queueCode;
   @Override
    public String toString() {
        return "MineInfo{" +
                "id=" + id +
                ", tenantId=" + tenantId +
                ", unitName='" + unitName + '\'' +
                ", nickname='" + nickname + '\'' +
                ", phone='" + phone + '\'' +
                ", queueCode='" + queueCode + '\'' +
                '}';
    }
}
