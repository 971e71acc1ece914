/*
 * STAND-IN for FastBle's BleScanState (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: the state BleManager.getScanSate() reports.
 */
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
