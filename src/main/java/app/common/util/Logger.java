/*
 * Thin wrappers over android.util.Log. log and debug both write at debug level, and info and error
 * write at their own levels. TAG and DEFAULT_TAG hold the same string.
 */
package app.common.util;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Logger {

    public static final String TAG = "suke";
    public static final String DEFAULT_TAG = TAG;

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
