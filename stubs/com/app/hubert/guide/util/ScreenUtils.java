// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers. Screen measures.
package com.app.hubert.guide.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
