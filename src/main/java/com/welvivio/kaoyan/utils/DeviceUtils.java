package com.welvivio.kaoyan.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Tells whether the screen has a cutout at the top, so full-screen views keep clear of it.
 */
public class DeviceUtils {

    public static boolean needsTopSpacing(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && cutout.getSafeInsetTop() > 0;
    }
}
