/*
 * Holds a customer's ids, nickname, phone, gender, birthday, and queue and check times.
 */
package com.caldavan.cpm.bean;

public class Customer {
    public Long id;
    public Long childId;
    public String nickName;
    public String phone;
    public int gender;
    public String birthday;
    public String queueTime;
    public String checkTime;

    public Customer() {
    }

    /**
     * Copies all eight fields from info and returns this, so calls can be chained, e.g. new
     * Customer().copyData(other); info must not be null.
     */
    public Customer copyData(Customer info) {
        this.id = info.id;
        this.childId = info.childId;
        this.nickName=info.nickName;
        this.phone = info.phone;
        this.gender = info.gender;
        this.birthday = info.birthday;
        this.queueTime = info.queueTime;
        this.checkTime = info.checkTime;
        return this;
    }
    /**
     * Only the four profile fields change. Unlike copyData, this leaves id, childId, queueTime and
     * checkTime as they were.
     */
    public void setData(String nickName,String phone, int gender, String birthday) {
        this.nickName=nickName;
        this.phone = phone;
        this.gender = gender;
        this.birthday = birthday;
    }

    /**
     * Leaves id, childId, queueTime and checkTime null and gender as given.
     */
    public Customer(String nickName,String phone, int gender, String birthday) {
        this.nickName=nickName;
        this.phone = phone;
        this.gender = gender;
        this.birthday = birthday;
    }

    @Override
    public String toString() {
        return "Customer{" +
                "id=" + id +
                ", childId=" + childId +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", queueTime='" + queueTime + '\'' +
                ", checkTime='" + checkTime + '\'' +
                '}';
    }
}
