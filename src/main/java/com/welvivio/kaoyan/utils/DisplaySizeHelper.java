/*
 * Returns the screen size in pixels as a (width, height) pair. From API 17 it reads the display's
 * real metrics. On older versions it calls getRawWidth and getRawHeight on the display by
 * reflection, and if that fails it falls back to the resource display metrics.
 */
package com.welvivio.kaoyan.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplaySizeHelper {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Pair<Integer, Integer> getRealScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display, including areas taken by system bars, unlike
        // getMetrics.
        display.getRealMetrics(realDisplayMetrics);
        return new Pair<>(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels);
    }

    private static Pair<Integer, Integer> getRawScreenSize(Context context) {
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Any exception from the method lookup, the invocation or the cast lands in the catch,
            // which returns the size from the resource display metrics instead.
            Method rawWidthMethod = Display.class.getMethod("getRawWidth");
            Method rawHeightMethod = Display.class.getMethod("getRawHeight");
            Integer realWidth = (Integer) rawWidthMethod.invoke(display);
            Integer realHeight = (Integer) rawHeightMethod.invoke(display);
            return new Pair<>(realWidth, realHeight);
        } catch (Exception e) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return new Pair<>(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? DisplaySizeHelper
                .getRealScreenSize(context) : DisplaySizeHelper.getRawScreenSize(context);
    }
}
