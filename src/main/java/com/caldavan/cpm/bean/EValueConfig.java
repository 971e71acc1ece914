/*
 * Pairs a string value with a selected flag. The one-argument constructor leaves selected false.
 */
package com.caldavan.cpm.bean;

public class EValueConfig {
   public String value;
   public boolean selected;

    public EValueConfig(String value) {
        this.value = value;
    }

    public EValueConfig(String value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }
}
