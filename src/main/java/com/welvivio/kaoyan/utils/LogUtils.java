package com.welvivio.kaoyan.utils;

import android.util.Log;

/**
 * Logcat logging for the screens. info/warn/error are also appended to the HTTP log file through
 * HttpLogWriter, which keeps debug and verbose output out of the file.
 */
public class LogUtils {

    public static boolean enabled = true;

    public static void logDebug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void logVerbose(String tag, String msg) {
        if (enabled) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
        HttpLogWriter.info(tag, tag + ": " + msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
        HttpLogWriter.warn(tag, tag + ": " + msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
        HttpLogWriter.error(tag, tag + ": " + msg);
    }
}
