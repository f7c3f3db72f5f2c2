/*
 * Writes to Android's Log with a tag built from a module and the caller's tag, and with each
 * message prefixed by the local time. Every overload without a module uses GL.
 */
package com.pax.gl.port.impl;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

class Logger {
    public enum LogModule {
        GL, DAL, EMV, IPPI, IPPS, IPPSI
    }


    /**
     * For module GL and tag CommSerialPort the result is IPP_GL_CommSerialPort.
     */
    public static String formatTag(LogModule module, String tag) {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("IPP_");
        buffer.append(module.name());
        buffer.append("_").append(tag);
        return buffer.toString();
    }

    public static String formatMessage(String msg) {
        final StringBuffer buffer = new StringBuffer();
        // A new formatter on each call avoids sharing one SimpleDateFormat, which is not
        // thread-safe, across logging threads; the pattern gives month, day and time down to
        // milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

        buffer.append(simpleDateFormat.format(new Date()));
        buffer.append(" ");
        buffer.append(msg);
        return buffer.toString();
    }


    public static void debug(LogModule module,
                             String tag, String msg) {
        Log.d(formatTag(module, tag), formatMessage(msg));
    }

    public static void debug(String tag, String msg) {
        debug(Logger.LogModule.GL, tag, msg);
    }

    public static void warn(LogModule module, String tag,
                            String msg) {
        Log.w(formatTag(module, tag), formatMessage(msg));
    }

    public static void warn(String tag, String msg) {
        warn(Logger.LogModule.GL, tag, msg);
    }

    public static void error(LogModule module, String tag, String msg) {
        Log.e(formatTag(module, tag), formatMessage(msg));
    }

    public static void error(String tag, String msg) {
        error(Logger.LogModule.GL, tag, msg);
    }
}
