package com.ralvario.finosdk.logging;

import android.util.Log;

/**
 * Tagged debug log of the SDK.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
