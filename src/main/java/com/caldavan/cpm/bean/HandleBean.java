/*
 * Generic holder that bundles a flag, two int values, a long and a data object. Each constructor
 * sets only some of these, and the fields it skips keep their Java defaults: false, 0, 0L or null.
 * No constructor sets longValue; it changes only through direct assignment.
 */
package com.caldavan.cpm.bean;

public class HandleBean<T> {
    public boolean flag;
    public int flagValue;
    public int dataValue;
    public long longValue;
    public T data;
    public HandleBean() {

    }

    public HandleBean(boolean flag, int flagValue) {
        this.flag = flag;
        this.flagValue = flagValue;
    }

    public HandleBean(boolean flag, int flagValue, int dataValue) {
        this.flag = flag;
        this.flagValue = flagValue;
        this.dataValue = dataValue;
    }

    public HandleBean(boolean flag, int flagValue, int dataValue, T data) {
        this.flag = flag;
        this.flagValue = flagValue;
        this.dataValue = dataValue;
        this.data = data;
    }

    public HandleBean(boolean flag, int flagValue, T data) {
        this.flag = flag;
        this.flagValue = flagValue;
        this.data = data;
    }
}
