/*
 * Looks up the tab strip, view pager and no-data layout of ZYCourseThreeLanMuTypeFragment by id
 * and stores them in the fragment's fields; unbind nulls them again. The fragment creates this
 * binding through ButterKnife.bind in createView and calls unbind from onDestroyView.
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

public class ZYCourseThreeLanMuTypeFragment_ViewBinding implements Unbinder {
    private ZYCourseThreeLanMuTypeFragment target;

    @UiThread
    public ZYCourseThreeLanMuTypeFragment_ViewBinding(ZYCourseThreeLanMuTypeFragment target, View source) {
        this.target = target;

        target.courseTab = Utils.findRequiredViewAsType(source, R.id.course_tab, "field 'courseTab'", SlidingTabLayout.class);
        target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_vp, "field 'courseVp'", ViewPager.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_course_three_layout, "field 'noDataLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCourseThreeLanMuTypeFragment target = this.target;
        // A second unbind throws because the first call cleared target; the fragment calls it once
        // per view lifecycle.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTab = null;
        target.courseVp = null;
        target.noDataLayout = null;
    }
}
