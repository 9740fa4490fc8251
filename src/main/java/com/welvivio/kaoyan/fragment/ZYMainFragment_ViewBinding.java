/*
 * Connects ZYMainFragment to its inflated layout. The constructor looks up the tab layout and the
 * pager by id, stores them in the fragment's fields, and wires the choose-like button to the
 * fragment's onClick through a debouncing listener. unbind undoes this exactly once, clearing the
 * fields and the listener so the views no longer reference the fragment.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.GanxinquSlidingLayout;

public class ZYMainFragment_ViewBinding implements Unbinder {
    private ZYMainFragment target;

    private View chooseLikeView;

    @UiThread
    public ZYMainFragment_ViewBinding(final ZYMainFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or has the wrong type, naming the quoted
        // field in the message.
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'mSlidingTabLayout'", GanxinquSlidingLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "method 'onClick'");
        chooseLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYMainFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;

        chooseLikeView.setOnClickListener(null);
        chooseLikeView = null;
    }
}
