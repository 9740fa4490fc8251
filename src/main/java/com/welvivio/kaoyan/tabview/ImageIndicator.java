/*
 * Draws a screen-wide line with a small triangular bump that follows the selected tab of a
 * Material TabLayout. attachToTabLayout reaches the TabLayout's private tab strip by reflection.
 * updateScroll is fed a page position and scroll offset, interpolates the tab bounds between
 * neighbouring tab views, and requests a redraw only when those bounds change. onDraw stacks
 * one-pixel rows whose alpha fades row by row.
 */
package com.welvivio.kaoyan.tabview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * 自带动画的的指示器
 */

public class ImageIndicator extends View {

    private String tag = ImageIndicator.class.getSimpleName();

    private int screenWidth;

    /**
     * Left edge of the tracked tab, or -1 when unknown; onDraw shifts it by p only while drawing.
     */
    private float X = -1;

    /**
     * Right edge of the tracked tab, used only to skip drawing when it lies left of X.
     */
    private int Y = -1;
    //凸起部分的宽度
    private float lineLenght = 0f;
    //线的基准线
    private float lineY = 0f;
    //线的条数
    private int lineHeigth = 0;
    //线的宽度
    private int width = 1;
    private float permit = 0f;
    private Paint paint = new Paint();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The default height is the bump height plus one pixel per row; at density 3 that is 15 +
        // 9 = 24 px. The default width is the screen width.
        int width = (int) (lineY + lineHeigth);
        int w = measureSize(widthMeasureSpec, screenWidth);
        int h = measureSize(heightMeasureSpec, width);
        setMeasuredDimension(w, h);

    }

    /**
     * UNSPECIFIED takes the default size, AT_MOST takes the smaller of the limit and the default,
     * and EXACTLY takes the given size.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }


    public ImageIndicator(Context context) {
        super(context);
        init(context);
    }

    public ImageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The sizes are in dp, scaled by display density: density 2 gives a 30 px bump width, a 10 px
     * baseline and 6 rows.
     */
    private void init(Context context) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        lineLenght = 15f * dm.density;
        lineY = 5f * dm.density;
        lineHeigth = (int) (dm.density * 3f);
        paint.setStrokeWidth(width);
    }


    int currentPosition = 0;
    float positionOffset = 0;

    private void updateIndicator() {
        if (tabStrip == null) {
            return;
        }
        final View selectedTitle = tabStrip.getChildAt(currentPosition);
        int left;
        int right;

        // A missing or not yet laid-out tab yields -1 bounds, which onDraw treats as nothing to
        // draw.
        if (selectedTitle == null || selectedTitle.getWidth() <= 0) {
            left = -1;
            right = -1;
        } else {
            left = selectedTitle.getLeft();
            right = selectedTitle.getRight();

            // Blends linearly toward the next tab; for example, left 0, next left 200 and offset
            // 0.25 give 50. The last tab has no next tab and keeps its own bounds.
            if (positionOffset >= 0f && currentPosition < tabStrip.getChildCount() - 1) {
                // Draw the selection partway between the tabs
                View nextTitle = tabStrip.getChildAt(currentPosition + 1);
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }
        }


        setIndicatorBounds(left, right);

    }

    LinearLayout tabStrip;

    /**
     * Invalidates only on a change, so repeated scroll callbacks with the same bounds cause no
     * redraw.
     */
    void setIndicatorBounds(int left, int right) {
        if (left != X || right != Y) {
            X = left;
            Y = right;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    /**
     * Call this from the pager's scroll callback; nothing moves until attachToTabLayout has found
     * the strip.
     */
    public void updateScroll(int position, float offset) {
        currentPosition = position;
        positionOffset = offset;
        updateIndicator();
    }

    TabLayout tabLayout;
    private float p;

    /**
     * p is added to the tab's left edge while drawing, so the peak sits p px right of that edge.
     */
    public void attachToTabLayout(TabLayout mTopTabLayout, float p) {
        this.tabLayout = mTopTabLayout;
        this.p = p;

        if (tabStrip == null) {
            tabStrip = getTabStrip();
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * If the field is missing, the earlier strip is returned unchanged; a failed read also leaves
     * tabStrip as it was.
     */
    public LinearLayout getTabStrip() {
        // getDeclaredField searches only the given class, so the private strip is looked up on
        // TabLayout itself rather than on the runtime class.
        final Class<?> c = TabLayout.class;
        Field field = null;
        try {
            field = c.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return tabStrip;
        }
        field.setAccessible(true);
        try {
            tabStrip = (LinearLayout) field.get(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return tabStrip;
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        // The screen width is read again because it bounds both the right end of the lines and the
        // measured width.
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        super.onConfigurationChanged(configuration);
        updateIndicator();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing while the bounds are unset (-1) or inverted.
        if (X < 0 || Y < X) {
            return;
        }
        // X is shifted by p for drawing and restored at the end, so setIndicatorBounds keeps
        // comparing against the raw left edge.
        X = X + p;
        for (int i = 0; i < lineHeigth; i++) {
            //画动态点线的数据
            //设置颜色，点线透明度逐行递减
            int och = 0xCCCCCC;
            // Uses integer division: with 9 rows, 136 / 9 = 15, so row 0 gets alpha 135 and row 8
            // gets 15, over the RGB base 0xCCCCCC.
            int val = 136 / lineHeigth * (lineHeigth - i);
            int colorS = och | (val << 24);
            paint.setColor(colorS);
            // Each row is drawn width px lower than the one before. It runs flat from x 0 to the
            // bump, rises to the peak at X (y 0), falls again, and runs flat to the screen edge.
            canvas.drawLine(0, lineY + width * i, X - lineLenght / 2, lineY + width * i, paint);
            //画实现线的数据
            canvas.drawLine(X - lineLenght / 2, lineY + width * i, X, 0 + width * i, paint);
            canvas.drawLine(X, 0 + width * i, X + lineLenght / 2, lineY + width * i, paint);
            canvas.drawLine(X + lineLenght / 2, lineY + width * i, screenWidth, lineY + width * i, paint);
        }
        X = X - p;
    }

}
