/*
 * Wraps an Activity to read status bar, navigation bar and screen sizes from platform resources
 * and the default display. It also resizes containers to a box as wide as the screen with a 16:9
 * height. Instance methods use the stored activity, while the static helpers take their View or
 * Activity as an argument. The two setSliderLayoutParams overloads replace the target's layout
 * params with RelativeLayout or LinearLayout params respectively, so each suits a target inside a
 * parent of that layout type.
 */
package com.aliyun.vodplayerview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ZYTranslucentStatus {
    // 上下文
    private Activity activity;

    public ZYTranslucentStatus(Activity activity) {
        super();
        this.activity = activity;
    }

    // 获取导航栏高度
    public int getNavigationBarHeight() {
        Resources resources = activity.getResources();
        // Looks up the platform dimension by name in the "android" package. getDimensionPixelSize
        // rounds it to whole pixels, unlike the status bar getters, which truncate getDimension
        // with a cast.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    // 获取屏幕像素宽
    public int getScreenPixels() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics of the default display in pixels. The width and height therefore
        // follow the display's current orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width;
    }
    // 获取屏幕像素高
    public int getScreenPixelsHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.heightPixels;
        return width;
    }

    // getStatusBarHeight 状态栏高度
    public int getStatusBarHeight() {
        Resources resources = activity.getResources();

        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The cast truncates, so a dimension of 24.5 px becomes 24.
        int height = (int) resources.getDimension(resourceId);
        return height;
    }

    //设或获取后传递一个父容器用于接收改变父容器宽高LayoutParams
    public void setSliderLayoutParams(ViewGroup targetView) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = getScreenPixels();
        // Multiplication happens before integer division, so a 1080 px width gives 1080*9 = 9720,
        // and 9720/16 = 607.
        layoutParams.height = getScreenPixels() * 9 / 16;
        targetView.setLayoutParams(layoutParams);
    }

    //设置状态栏浅色或深色模式
    public boolean setStatusBarLightMode(Activity activity, boolean isDark) {
        // >= Android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置状态栏浅色或深色模式
            if (isDark) {
                // setSystemUiVisibility replaces the whole flag set, so requesting a light status
                // bar (dark icons) also clears any other system UI flags. The else branch's
                // SYSTEM_UI_FLAG_VISIBLE is 0 and clears them all. Below API 23 nothing changes
                // and false is returned.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //清空
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            return true;
        } else {
            //仅6.0以上可用
            return false;
        }
    }

    /**
     * Static counterpart of getStatusBarHeight() for callers without an instance, and it truncates
     * the same way.
     */
    public static   int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = (int) resources.getDimension(resourceId);
        return height;
    }
    /**
     * Measures the view with UNSPECIFIED specs on both axes, so it reports its own desired size
     * without parent limits. The list holds width at index 0 and height at index 1.
     */
    public static List<Integer> getViewWidth(View view){
        List<Integer> list = new ArrayList<>();
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            int height = view.getMeasuredHeight();
             int  width = view.getMeasuredWidth();
              list.add(width);
            list.add(height);
        return list;
    }
    private static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest. For example, 100 px at
        // density 3.0 gives 33.33 + 0.5, which becomes 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Returns the view's window coordinates as {x, y}, so index 1 is the top edge.
     */
    public static int[] getViewTop(View view){

        int [] location = new int[2];
        view.getLocationInWindow(location);
        return  location;
    }

    //设或获取后传递一个父容器用于接收改变父容器宽高LayoutParams
    public void setSliderLayoutParams(ViewGroup targetView, boolean isHide) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearParams.width = getScreenPixels();
        if (isHide) {
            // When isHide is true, the status bar height is added to the 16:9 height. For example,
            // a 1080 px width with a 72 px status bar gives 607 + 72 = 679.
            linearParams.height = getScreenPixels() * 9 / 16 + getStatusBarHeight();
        } else {
            linearParams.height = getScreenPixels() * 9 / 16;
        }
        targetView.setLayoutParams(linearParams);
    }
}
