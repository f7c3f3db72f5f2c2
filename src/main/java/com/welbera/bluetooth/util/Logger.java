package com.welbera.bluetooth.util;

import android.util.Log;

/**
 * Logger of the Bluetooth link under a tag; logs nothing when not enabled.
 */
public class Logger {
    private final String tag;
    private final boolean enabled;

    public Logger(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    public void debug(String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public void info(String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
