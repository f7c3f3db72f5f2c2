/*
 * Sends the client's debug lines, error lines and exceptions with their stack traces to the
 * Android log, all under the same tag.
 */
package com.tortebex.easylink.util;

import android.util.Log;

/**
 * Log calls of the EasyLink client, under one tag.
 */
public class LogUtil {
    private static final String TAG = "EasyLink";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void printException(Exception e) {
        // The exception's own toString() serves as the log message.
        Log.e(TAG, e.toString(), e);
    }

    public static void logException(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
