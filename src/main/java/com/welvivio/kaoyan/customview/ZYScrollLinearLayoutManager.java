/*
 * Lets callers freeze scrolling of a linear list at runtime; while enabled it scrolls exactly as a
 * plain LinearLayoutManager would.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off, for lists nested in a scrolling page.
 */
public class ZYScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ZYScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ZYScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both directions are gated, and super still checks the orientation, so enabling never
        // adds a scroll direction.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
