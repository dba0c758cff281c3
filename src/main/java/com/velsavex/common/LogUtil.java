/*
 * Writes debug Logcat lines, under the caller's tag or the fixed TAG.
 */
package com.velsavex.common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "velsavex";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
