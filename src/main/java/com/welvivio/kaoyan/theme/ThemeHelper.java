package com.welvivio.kaoyan.theme;

import android.app.Activity;
import android.os.Build;

import com.welvivio.kaoyan.R;

/**
 * Day/night switching of the exam screens. The mode is kept by ThemeStyler; setDayTheme and
 * setNightTheme store it and re-create the activity with the given theme, so every view is built
 * again in the new mode. refreshTheme only repaints the window background and status bar for
 * screens that restyle their own views.
 */
public class ThemeHelper {

    public static void setDayTheme(Activity activity, int themeRes) {
        switchTheme(activity, ThemeStyler.MODE_DAY, themeRes);
    }

    public static void setNightTheme(Activity activity, int themeRes) {
        switchTheme(activity, ThemeStyler.MODE_NIGHT, themeRes);
    }

    private static void switchTheme(Activity activity, int mode, int themeRes) {
        ThemeStyler.setConfigMode(activity, mode);
        activity.setTheme(themeRes);
        activity.recreate();
    }

    public static void refreshTheme(Activity activity) {
        boolean day = ThemeStyler.isDayTheme(activity);
        int color = activity.getResources().getColor(day ? R.color.ti_ku_content_bg_color_day : R.color.ti_ku_content_bg_color_night);
        activity.getWindow().getDecorView().setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
