/*
 * Holds one page of a paged list: its records plus the total, size, current and pages counters.
 * toString needs records to be non-null.
 */
package com.caldavan.cpm.bean;

import java.util.ArrayList;

public class GetListRespBean<T> {
    public ArrayList<T> records;
    public int total;
    public int size;
    public int current;
    public int pages;
    @Override
    public String toString() {
        return "GetListRespBean{" +
                "records=" + records.toString() +
                ", total=" + total +
                ", size=" + size +
                ", current=" + current +
                ", pages=" + pages +
                '}';
    }
}
