/*
 * STAND-IN for FastBle's BleException (com.clj.fastble), which no registry serves.
 * Written from the app's calls only: the failure handed to the callbacks, logged by toString().
 */
package com.clj.fastble.exception;

public abstract class BleException {
    private final String description;

    protected BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{description='" + description + "'}";
    }
}
