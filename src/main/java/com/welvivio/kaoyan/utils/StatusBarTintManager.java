package com.welvivio.kaoyan.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints a colour behind a translucent status bar: a view of the status bar's height is laid
 * over the top of the window's decor view.
 */
public class StatusBarTintManager {

    private final View tintView;

    public StatusBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(activity));
        params.gravity = android.view.Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
    }

    public void setTintResource(int colorRes) {
        tintView.setBackgroundResource(colorRes);
    }
}
