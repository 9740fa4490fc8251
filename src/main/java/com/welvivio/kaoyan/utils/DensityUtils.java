package com.welvivio.kaoyan.utils;

import android.content.Context;

/**
 * dp to pixel conversion with the screen density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
