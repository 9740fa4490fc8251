/*
 * Sizes and pads views against the screen and the system bars. An instance wraps one Activity,
 * whose window metrics and resources feed the width, status-bar and navigation-bar lookups. Those
 * values feed the 16:9 setters and the top-bar setters. The top-bar setters share
 * applyTopBarLayout and differ only in the LayoutParams subclass they pass, which matches the
 * parent layout type. A few static helpers take an Activity or a View directly.
 */
package com.welvivio.kaoyan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welvivio.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides helper functions for manipulating views.
 */
public class ViewLayoutHelper {
    /**
     * Supplies resources and window metrics for every instance method; setLightStatusBar uses its
     * own argument instead.
     */
    private Activity activity;

    public ViewLayoutHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Get status bar's height.
     */
    public static int getStatusBarHeight(final Activity activity) {
        final Resources resources = activity.getResources();
        // The dimension comes from the platform's "android" package. If no such identifier exists,
        // getIdentifier returns 0 and the lookup throws Resources.NotFoundException.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getDimension returns a float and the cast truncates it, unlike getDimensionPixelSize in
        // getNavigationBarHeight, which rounds.
        final int height = (int) resources.getDimension(resourceId);
        return height;
    }

    public static int[] getLocationInWindow(View view) {
        int[] location = new int[2];
        // Index 0 holds x and index 1 holds y, in pixels relative to the view's window.
        view.getLocationInWindow(location);
        return location;
    }

    public static List<Integer> getMeasuredSize(View v) {
        List<Integer> sizeList = new ArrayList<>();

        // UNSPECIFIED lets the view report the size it wants with no parent limit. The list then
        // holds width at index 0 and height at index 1, and setLayout16x9WithToolbar reads index
        // 1.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring here overwrites the view's current measured size until the next layout pass.
        v.measure(widthSpec, heightSpec);
        int menuWidth = v.getMeasuredWidth();
        int menuHeight = v.getMeasuredHeight();

        sizeList.add(menuWidth);
        sizeList.add(menuHeight);

        return sizeList;
    }

    private static int pxToDp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 301 px at density 2.0 gives
        // 150.5 + 0.5, so 151 dp.
        int dp = (int) (px / scale + 0.5f);
        return dp;
    }

    /**
     * Stretches the top bar to screen width and makes it taller by the status-bar height, then
     * pads its top by the same amount so its content starts below the status bar. The caller picks
     * the LayoutParams type so it matches the view's parent.
     */
    private void applyTopBarLayout(final ViewGroup viewGroup, final ViewGroup.LayoutParams lp) {
        final int topBarPadding = getStatusBarHeight();

        lp.width = getScreenWidth();
        lp.height = activity.getResources().getDimensionPixelSize(R.dimen.topbar_height) + topBarPadding;

        viewGroup.setLayoutParams(lp);
        viewGroup.setPadding(0, topBarPadding, 0, 0);
    }

    /**
     * Gets a ready to use navigation bar height.
     *
     * @return Navigation bar height.
     */
    public int getNavigationBarHeight() {
        final Resources resources = activity.getResources();
        final int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        final int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Gets screen width.
     *
     * @return Screen width
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the app's display area, which can leave out system bars, unlike
        // getRealMetrics in DisplaySizeHelper.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Gets screen height.
     *
     * @return Screen height.
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Gets status bar's height.
     *
     * @return Status bar's height.
     */
    public int getStatusBarHeight() {
        final Resources resources = activity.getResources();
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Same lookup as the static getStatusBarHeight, reading the stored activity's resources.
        final int height = (int) resources.getDimension(resourceId);
        return height;
    }

    public void setLayout16x9WithToolbar(ViewGroup viewGroup, ViewGroup toolbar) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.width = getScreenWidth();
        // Multiplying before dividing keeps precision: a width of 1080 gives 607, and the
        // toolbar's unconstrained measured height is then subtracted.
        lp.height = getScreenWidth() * 9 / 16 - getMeasuredSize(toolbar).get(1);
        viewGroup.setLayoutParams(lp);
    }

    public void setRatioLayoutWithMargins(View view, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Width is half the screen minus the sum of padding_huge and padding_middle; height then
        // follows at 16:9 from that reduced width.
        lp.width = getScreenWidth() / 2 - (activity.getResources().getDimensionPixelSize(R.dimen.padding_huge)
                + activity.getResources().getDimensionPixelSize(R.dimen.padding_middle));
        lp.height = lp.width * 9 / 16;
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(lp);
    }
    public void setLayout16x9(ViewGroup viewGroup) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.width = getScreenWidth();
        // Integer math truncates: 720 px wide gives 405, and 1080 gives 607.
        lp.height = getScreenWidth() * 9 / 16;
        viewGroup.setLayoutParams(lp);
    }

    public void setLayout16x9WithStatusBar(ViewGroup viewGroup, boolean isTransitionStatusBar) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.width = getScreenWidth();
        // When true, the status-bar height is added to the 16:9 height; for example, a 1080-wide
        // screen with a 63 px bar gives 607 + 63.
        if (isTransitionStatusBar) {
            lp.height = getScreenWidth() * 9 / 16 + getStatusBarHeight();
        } else {
            lp.height = getScreenWidth() * 9 / 16;
        }
        viewGroup.setLayoutParams(lp);
    }

    public boolean setLightStatusBar(Activity activity, boolean isSetBlackStatusBarText) {
        // Light status-bar icons need API 23; the return value tells the caller whether anything
        // was applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (isSetBlackStatusBarText) {
                // setSystemUiVisibility replaces the whole flag set, so either branch also clears
                // any other system UI flags on the decor view.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(0);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * CollapsingToolbarLayout, FrameLayout, LinearLayout and RelativeLayout parents each need
     * their own LayoutParams type, so there is one thin wrapper per parent.
     */
    public void applyCollapsingToolbarLayout(final ViewGroup viewGroup) {
        final CollapsingToolbarLayout.LayoutParams lp = new CollapsingToolbarLayout.LayoutParams(
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.MATCH_PARENT);
        applyTopBarLayout(viewGroup, lp);
    }

    public void applyFrameLayoutTopBar(final ViewGroup viewGroup) {
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        applyTopBarLayout(viewGroup, lp);
    }

    public void applyRelativeTopBarMargins(final View view) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        final int topBarPadding = getStatusBarHeight();

        lp.width = getScreenWidth();
        lp.height = activity.getResources().getDimensionPixelSize(R.dimen.topbar_height) + topBarPadding;
        // Unlike applyTopBarLayout, this variant also sets a left margin of margin_title_top, and
        // it takes any View, padding it below the status bar the same way.
        lp.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.margin_title_top), 0, 0, 0);

        view.setLayoutParams(lp);
        view.setPadding(0, topBarPadding, 0, 0);
    }

    public void applyLinearTopBar(final ViewGroup viewGroup) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        applyTopBarLayout(viewGroup, lp);
    }

    public void applyRelativeTopBar(final ViewGroup viewGroup) {
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        applyTopBarLayout(viewGroup, lp);
    }

    public void setStatusBarColor(int statusBarLikeToolbarColorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // FLAG_TRANSLUCENT_STATUS lets the window draw under the status bar; the tint manager
            // is then given the color resource id with tint enabled.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarTintManager statusBarTintManager = new StatusBarTintManager(activity);
            statusBarTintManager.setTintEnabled(true);
            statusBarTintManager.setTintResource(statusBarLikeToolbarColorId);
        }
    }
}
