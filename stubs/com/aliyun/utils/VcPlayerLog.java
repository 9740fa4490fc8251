// Stand-in for the Aliyun player SDK's log helper (not served by Maven Central): writes to logcat.
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
