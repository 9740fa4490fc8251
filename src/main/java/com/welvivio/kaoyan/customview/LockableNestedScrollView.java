/*
 * NestedScrollView whose touch scrolling can be switched off. With the flag false, both touch
 * callbacks return false before NestedScrollView sees the event, so user drags do nothing and
 * touches go elsewhere. setScrollingEnabled flips the flag at any time.
 */
package com.welvivio.kaoyan.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 控制自定义NestedScrollView是否可以滑动
 */
public class LockableNestedScrollView extends NestedScrollView {

    /**
     * Defaults to true, so the view scrolls normally until setScrollingEnabled(false) is called.
     */
    private boolean isSroll=true;
    public LockableNestedScrollView(@NonNull Context context) {

        super(context);

    }

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *拦截MotionEvent，根据标志决定是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, the parent never claims the gesture, so child views keep their touches.
        return isSroll && super.onInterceptTouchEvent(ev);
    }

    /**
     * 根据标志决定是否执行onTouchEvent
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also means this view does not consume the remaining events of the
        // gesture while locked.
        return isSroll && super.onTouchEvent(ev);

    }
    /**
     * 设置nestedScrollView是否可以滑动的开关
     * @param isScan
     */
    public void setScrollingEnabled(boolean isScan) {
        // Affects only touch handling; scroll calls made from code are not routed through this
        // flag.
        this.isSroll = isScan;
    }
}
