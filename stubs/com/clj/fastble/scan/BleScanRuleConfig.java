/*
 * STAND-IN for FastBle's BleScanRuleConfig (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: the scan time-out that BleManager.scan() applies
 * (0 or less: the scan runs until cancelScan()).
 */
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private long scanTimeOut = 10000;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private long timeOut = 10000;

        public Builder setScanTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.scanTimeOut = timeOut;
            return config;
        }
    }
}
