/*
 * Static wrappers over android.util.Log: debug, error and log pass the caller's tag through at
 * debug, error and info level, while print always logs at info level under the fixed tag "AppLog".
 */
package util;

import android.util.Log;

/**
 * The app's one logging class.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Logs under the class's own tag. */
    public static void print(String msg) {
        Log.i(TAG, msg);
    }
}
