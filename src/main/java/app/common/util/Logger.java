package app.common.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    public static final String TAG = "suke";

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
