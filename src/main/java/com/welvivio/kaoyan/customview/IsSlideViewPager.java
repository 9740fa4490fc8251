/*
 * Paging container whose swipe handling can be turned off. When isSroll is false, both touch
 * callbacks return false without reaching ViewPager, so no drag starts and events go elsewhere.
 * setCurrentItem still changes pages from code whatever the flag is.
 */
package com.welvivio.kaoyan.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class IsSlideViewPager extends ViewPager {

    //设置ViewPager是否可以滑动的开关
    private boolean isSroll=true;


    public IsSlideViewPager(@NonNull Context context) {
        super(context);
    }
    
    public IsSlideViewPager(Context context, AttributeSet attrs){  
        super(context, attrs);  
    }  
 
    /**
     *拦截MotionEvent，根据标志决定是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
	    // The short-circuit skips ViewPager's own interception entirely while swiping is off.
	    return isSroll && super.onInterceptTouchEvent(ev);
    }

    /**
     * 根据标志决定是否执行onTouchEvent
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSroll && super.onTouchEvent(ev);

    }
    
    /**
     * 设置viewPage是否可以滑动的开关
     * @param isScan
     */
    public void setScanScroll(boolean isScan) { 
        // Takes effect from the next touch event; the current page is not changed.
        this.isSroll = isScan;  
    }

    /**
     * 设置当前条目并且设置要不要动画
     * @param item
     * @param smoothScroll
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Only delegates, so paging from code keeps working while swiping is disabled.
        super.setCurrentItem(item, smoothScroll);
    }
}
