/*
 * Holds a direction, a px value and two visibility flags. The constructor leaves visibilityHand
 * false.
 */
package com.caldavan.cpm.bean;

public class EConfig {
   public int direction;
   public int px;
   public boolean visibilityHand;
   public boolean visibilityE;

    public EConfig(int direction, int px, boolean visibilityE) {
        this.direction = direction;
        this.px = px;
        this.visibilityE = visibilityE;
    }
}
