/*
 * Connects ZYCourseAvtivity's annotated view fields and its onClick method to the inflated layout.
 * The constructor finds each view by id, stores it in the activity's field, and sends taps on five
 * views to onClick. The five clickable views are kept here so unbind can remove their listeners
 * and clear the fields; unbind may run only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYCourseAvtivity_ViewBinding implements Unbinder {
    private ZYCourseAvtivity target;

    private View viewCourseBack;
    private View viewCourseDown;
    private View viewDownload;
    private View viewDownloadSelectAll;
    private View viewDownQuality;

    @UiThread
    public ZYCourseAvtivity_ViewBinding(ZYCourseAvtivity target) {
        // Searches the whole window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYCourseAvtivity_ViewBinding(final ZYCourseAvtivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_tablayout, "field 'courseTab'", SlidingTabLayout.class);
        target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_vp, "field 'courseVp'", ViewPager.class);
        target.selectDownLayout = Utils.findRequiredViewAsType(source, R.id.download_select_down_layout, "field 'selectDownLayout'",
            LinearLayout.class);
        target.selectAllText = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'selectAllText'",
            TextView.class);
        target.selectAllImg = Utils.findRequiredViewAsType(source, R.id.course_down_img, "field 'selectAllImg'", ImageView.class);
        target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
        // The same view serves as both a field and a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.course_down_view, "field 'mTvDownSelect' and method 'onClick'");
        target.mTvDownSelect = Utils.castView(view, R.id.course_down_view, "field 'mTvDownSelect'", TextView.class);
        viewCourseDown = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = Utils.findRequiredView(source, R.id.download_view, "field 'mTvDown' and method 'onClick'");
        target.mTvDown = Utils.castView(view, R.id.download_view, "field 'mTvDown'", TextView.class);
        viewDownload = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = Utils.findRequiredView(source, R.id.rel_down_select_quality, "field 'relDownQuality' and method 'onClick'");
        target.relDownQuality = Utils.castView(view, R.id.rel_down_select_quality, "field 'relDownQuality'", RelativeLayout.class);
        viewDownQuality = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        target.tvDownCancel = Utils.findRequiredViewAsType(source, R.id.download_canel, "field 'tvDownCancel'", TextView.class);
        target.tvDownQuality = Utils.findRequiredViewAsType(source, R.id.download_select_quality, "field 'tvDownQuality'", TextView.class);
        // Back and select-all have no activity fields; they are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.course_back, "method 'onClick'");
        viewCourseBack = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = Utils.findRequiredView(source, R.id.download_selectAll, "method 'onClick'");
        viewDownloadSelectAll = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCourseAvtivity target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a failure partway through still counts as
        // unbound.
        this.target = null;

        target.courseTab = null;
        target.courseVp = null;
        target.selectDownLayout = null;
        target.selectAllText = null;
        target.selectAllImg = null;
        target.llRemind = null;
        target.mTvDownSelect = null;
        target.mTvDown = null;
        target.relDownQuality = null;
        target.tvDownCancel = null;
        target.tvDownQuality = null;

        // Detaching the listeners drops their references to the activity held by the views.
        viewCourseDown.setOnClickListener(null);
        viewCourseDown = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewDownQuality.setOnClickListener(null);
        viewDownQuality = null;
        viewCourseBack.setOnClickListener(null);
        viewCourseBack = null;
        viewDownloadSelectAll.setOnClickListener(null);
        viewDownloadSelectAll = null;
    }
}
