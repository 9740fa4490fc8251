/*
 * A ViewPager whose swipe paging can be switched on or off. canScroll starts false, so swiping
 * stays off until setCanScroll(true) is called.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 1.继承ViewPager并作处理
 * 描述:禁止viewpager左右滑动
 */

public class NoScrollViewPager extends ViewPager {
    private boolean canScroll;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While canScroll is false, touches are neither intercepted nor consumed, so child views
        // still receive them and pages change only from code such as setCurrentItem.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
