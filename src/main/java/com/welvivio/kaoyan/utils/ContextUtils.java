package com.welvivio.kaoyan.utils;

import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own.
 */
public class ContextUtils {

    private static Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        }
    }
}
