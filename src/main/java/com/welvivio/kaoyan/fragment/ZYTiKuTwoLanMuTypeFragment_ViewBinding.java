/*
 * Finds the four views of ZYTiKuTwoLanMuTypeFragment by id in the given root and stores them in
 * its fields. unbind clears those fields again, and the fragment's Unbinder field keeps this
 * object between the two calls.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYTiKuTwoLanMuTypeFragment_ViewBinding implements Unbinder {
    private ZYTiKuTwoLanMuTypeFragment target;

    @UiThread
    public ZYTiKuTwoLanMuTypeFragment_ViewBinding(ZYTiKuTwoLanMuTypeFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a required view id is
        // not found.
        target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_two_tablayout, "field 'courseTab'", SlidingTabLayout.class);
        target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_two_vp, "field 'courseVp'", ViewPager.class);
        target.vCourseTopLine = Utils.findRequiredView(source, R.id.v_course_two_top_line, "field 'vCourseTopLine'");
        target.vCourseTopGrad = Utils.findRequiredView(source, R.id.v_course_two_top_grad, "field 'vCourseTopGrad'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYTiKuTwoLanMuTypeFragment target = this.target;
        // Clearing target first makes a second unbind call fail with this exception instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTab = null;
        target.courseVp = null;
        target.vCourseTopLine = null;
        target.vCourseTopGrad = null;
    }
}
