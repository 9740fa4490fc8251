/*
 * Caps a RecyclerView's height, by default at half the display height, while still letting it
 * shrink to fit shorter content.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.utils.CommonUtils;

/**
 * 描述:可以设置最大likeView高度
 */

public class MySetMaxHeightRecyclerView extends RecyclerView {
    private int maxHeight = 300;

    public MySetMaxHeightRecyclerView(Context context) {
        super(context);
        init();
    }

    public MySetMaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySetMaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Replaces the 300 default at construction; for example, a display 1920 pixels tall gives
        // a cap of 960.
        maxHeight = CommonUtils.getDisplayMetrics(getContext()).heightPixels / 2;
    }

    //获取高度
    public int getRecyclHeight() {
        return maxHeight;
    }

    //设置高度
    public void setRecyclHeight(int recyclHeight) {
        this.maxHeight = recyclHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A negative value turns the cap off and keeps the parent's spec. Zero or more replaces
        // the parent's spec with AT_MOST of the cap, whatever the parent offered.
        if (maxHeight > -1) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
