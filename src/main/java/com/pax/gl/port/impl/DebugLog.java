/*
 * Filters log calls by a static level before passing them to Logger: debug prints only at
 * DEBUG_LEVEL_ALL, warn at W or ALL, error at E, W or ALL, and NONE prints nothing. With the
 * default level W, debug messages are dropped.
 */
package com.pax.gl.port.impl;

public class DebugLog {
    private static DebugLevel level = DebugLevel.DEBUG_LEVEL_W;

    static void debug(String tag, String msg) {
        if (level == DebugLevel.DEBUG_LEVEL_ALL) {
            Logger.debug(tag, msg);
        }
    }

    static void warn(String tag, String msg) {
        if (level == DebugLevel.DEBUG_LEVEL_W
                || level == DebugLevel.DEBUG_LEVEL_ALL) {
            Logger.warn(tag, msg);
        }
    }

    static void error(String tag, String msg) {
        if (level == DebugLevel.DEBUG_LEVEL_E
                || level == DebugLevel.DEBUG_LEVEL_W
                || level == DebugLevel.DEBUG_LEVEL_ALL) {
            Logger.error(tag, msg);
        }
    }

    public enum DebugLevel {
        DEBUG_LEVEL_NONE, DEBUG_LEVEL_ALL, DEBUG_LEVEL_W, DEBUG_LEVEL_E
    }
}
