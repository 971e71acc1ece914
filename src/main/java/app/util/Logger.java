/*
 * Wraps Log.println so messages are written under the tag CPM unless another tag is given, and
 * drops every message while enabled is false.
 */
package app.util;

import android.util.Log;

/**
 * android.util.Log behind one switch.
 */
public class Logger {

    public static final String TAG = "CPM";
    public static boolean enabled = true;

    public static void log(Object msg) {
        log(Log.DEBUG, null, String.valueOf(msg));
    }

    public static void log(int level, String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into "null" before it reaches Log.println.
            Log.println(level, tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        log(Log.INFO, null, msg);
    }

    public static void error(String msg) {
        log(Log.ERROR, null, msg);
    }
}
