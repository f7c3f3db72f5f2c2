/*
 * Writes messages to the Android log under a fixed tag, and also appends them to the app-private
 * file LogUtil.log whenever a context is set. The enabled flag switches all output off. The level
 * value drops info messages from 2 upward and error messages from 4 upward.
 */
package com.welbera.util;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * log 打印类
 */

public class LogUtil {

    private String tag = LogUtil.class.getSimpleName();

    /**
     * With level at 0, both info and error messages pass.
     */
    private int level = 0;
    private Context context = null;
    private boolean enabled = true;

    public LogUtil() {

    }

    public LogUtil(String tag, boolean enable) {
        this.tag = tag;
        this.enabled = enable;
    }

    /**
     * Appends one line in MODE_APPEND. An I/O failure is sent to logError and the method returns
     * false, so writing to the file is best effort.
     */
    private boolean writeToFile(Context context, String content, String fileName) {
        boolean result = false;
        content = content + "\n";
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE | Context.MODE_APPEND);
            try {
                fileOutputStream.write(content.getBytes());
                result = true;
            } catch (IOException e) {

                logError(tag, e.toString());
            }
        } catch (FileNotFoundException e) {

            logError(tag, e.toString());
        }
        return result;
    }

    public void info(String msg) {
        logInfo(tag, msg);
    }

    public void logInfo(String tag, String msg) {
        if (!enabled) return;
        if (level >= 2)
            return;
        android.util.Log.i(tag, msg);
        // Without a context, messages go to the Android log only.
        if (context != null) {
            String content = tag + " i: " + msg;
            String fileName = "LogUtil.log";
            writeToFile(context, content, fileName);
        }
    }

    public void logError(String tag, String msg) {
        if (!enabled) return;
        if (level >= 4)
            return;
        android.util.Log.e(tag, msg);
        if (context != null) {
            String content = tag + " e: " + msg;
            String fileName = "LogUtil.log";
            writeToFile(context, content, fileName);
        }
    }
}
