package com.ralvario.finosdk.helpers;

import android.util.Log;

/**
 * Debug log of the SDK under one tag.
 */
public class DebugLogger {

    private static final String TAG = "FinoSDK";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
