/*
 * Holds an activation code paired with a MAC id. The no-argument constructor leaves both fields
 * null, and toString prints both.
 */
package com.caldavan.cpm.bean;

public class ActivationCode {
    public String activationCode;
    public String macId;

    public ActivationCode() {
    }

    public ActivationCode(String activationCode, String macId) {
        this.activationCode = activationCode;
        this.macId = macId;
    }

    @Override
    public String toString() {
        return "ActivationCode{" +
                "activationCode='" + activationCode + '\'' +
                ", macId='" + macId + '\'' +
                '}';
    }
}
