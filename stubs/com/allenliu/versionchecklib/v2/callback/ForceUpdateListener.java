/*
 * STAND-IN for CheckVersionLib (com.allenliu.versionchecklib): called when the user leaves the
 * update dialog of a forced update without downloading.
 */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
