/*
 * Thin static wrapper that sends error-level messages to the Android log.
 */
package com.aliyun.vodplayerview.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
