/*
 * Holds a user's type, id, username and own value. The three-argument constructor leaves own null,
 * and toString leaves it out.
 */
package com.caldavan.cpm.bean;

public class User {
    public String usertype;
    public String userId;
    public String own;
    public String username;

    public User(String usertype, String userId, String username) {
        this.usertype = usertype;
        this.userId = userId;
        this.username = username;
    }

    public User() {
    }

    @Override
    public String toString() {
        return "User{" +
                "usertype='" + usertype + '\'' +
                ", userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
