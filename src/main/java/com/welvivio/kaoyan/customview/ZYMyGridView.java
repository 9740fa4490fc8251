package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes the height of all its rows, for grids inside a scrolling page.
 */
public class ZYMyGridView extends GridView {

    public ZYMyGridView(Context context) {
        super(context);
    }

    public ZYMyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZYMyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
