/*
 * STAND-IN for FastBle's OtherException (com.clj.fastble), which no registry serves.
 * The failure BleManager reports for a missing connection, characteristic, a refused GATT call or a time-out.
 */
package com.clj.fastble.exception;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(description);
    }
}
