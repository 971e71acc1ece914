/*
 * Records a status for right, left and dou. The five constants give names to the values 0 to 4,
 * but nothing here checks that the fields hold one of them. The no-argument constructor leaves all
 * three at 0, which equals UN_DETECT.
 */
package com.caldavan.cpm.bean;

public class ReportConfig {
    public   final  static int UN_DETECT=0;
    public   final  static int DETECTED=1;
    public   final  static int NOT_PASS_POSITIVE=2;
    public   final  static int NOT_PASS_NEGATIVE=3;
    public   final  static int NOT_PASS_BOTH=4;

    public int rightStatus;
    public int leftStatus;
    public int douStatus;

    public ReportConfig() {
    }

    public ReportConfig( int rightStatus, int leftStatus, int douStatus) {
        this.rightStatus = rightStatus;
        this.leftStatus = leftStatus;
        this.douStatus = douStatus;
    }
}
