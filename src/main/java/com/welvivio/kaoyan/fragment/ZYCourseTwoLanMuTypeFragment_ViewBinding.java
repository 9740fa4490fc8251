/*
 * Binds five views from a fragment's inflated layout onto that fragment's fields, and clears them
 * again. The constructor looks up each id inside the source view and assigns the result to the
 * target. Butter Knife's required lookups throw when an id is absent or has the wrong type. unbind
 * drops the stored target and nulls the same five fields.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYCourseTwoLanMuTypeFragment_ViewBinding implements Unbinder {
    private ZYCourseTwoLanMuTypeFragment target;

    @UiThread
    public ZYCourseTwoLanMuTypeFragment_ViewBinding(ZYCourseTwoLanMuTypeFragment target, View source) {
        this.target = target;

        target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_two_tablayout, "field 'courseTab'", SlidingTabLayout.class);
        target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_two_vp, "field 'courseVp'", ViewPager.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.no_course_two_data_layout, "field 'emptyLayout'", RelativeLayout.class);
        // The top line and gradient views are bound as plain View, so no cast or type check
        // applies to them.
        target.vCourseTopLine = Utils.findRequiredView(source, R.id.v_course_two_top_line, "field 'vCourseTopLine'");
        target.vCourseTopGrad = Utils.findRequiredView(source, R.id.v_course_two_top_grad, "field 'vCourseTopGrad'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCourseTwoLanMuTypeFragment target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding may be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTab = null;
        target.courseVp = null;
        target.emptyLayout = null;
        target.vCourseTopLine = null;
        target.vCourseTopGrad = null;
    }
}
