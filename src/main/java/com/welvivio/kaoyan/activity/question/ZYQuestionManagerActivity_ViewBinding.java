/*
 * Finds the tab strip and pager for ZYQuestionManagerActivity by id and routes clicks on the back
 * control to its onClick. Every lookup is required, so a missing id fails at bind time. unbind
 * clears the fields and detaches the listener.
 */
package com.welvivio.kaoyan.activity.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYQuestionManagerActivity_ViewBinding implements Unbinder {
    private ZYQuestionManagerActivity target;

    /**
     * The back view is kept here only so unbind can remove its click listener afterwards.
     */
    private View backView;

    @UiThread
    public ZYQuestionManagerActivity_ViewBinding(ZYQuestionManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYQuestionManagerActivity_ViewBinding(final ZYQuestionManagerActivity target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.dayi_ViewPager = Utils.findRequiredViewAsType(source, R.id.dayi_tab_viewpager, "field 'dayi_ViewPager'", ViewPager.class);

        backView = Utils.findRequiredView(source, R.id.question_back, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so a double tap triggers finish only
        // once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYQuestionManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.dayi_ViewPager = null;

        // Removing the listener breaks the view's reference to the activity. Without it, a
        // retained back view would keep the destroyed activity alive.
        backView.setOnClickListener(null);
        backView = null;
    }
}
