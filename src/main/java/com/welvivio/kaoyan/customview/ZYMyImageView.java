/*
 * Sizes the view from its width and the drawable's aspect ratio, ignoring the height spec.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that keeps the picture's aspect ratio: its height follows its width.
 */
public class ZYMyImageView extends AppCompatImageView {

    public ZYMyImageView(Context context) {
        super(context);
    }

    public ZYMyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZYMyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a drawable, or with a non-positive intrinsic width, there is no ratio, so the
        // usual measuring applies and the division below never sees zero.
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math, e.g. a 400×300 drawable at width 1080 gives 1080*300/400 = 810.
        int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
