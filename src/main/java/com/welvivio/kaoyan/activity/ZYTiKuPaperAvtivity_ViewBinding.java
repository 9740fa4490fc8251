/*
 * Fills the @BindView fields of ZYTiKuPaperAvtivity and routes its @OnClick ids to the activity's
 * onClick. It follows Butterknife's Unbinder contract. The constructor looks up each required view
 * under the source root, casts it when a field receives it, and attaches a debouncing listener to
 * each of the five clickable views. unbind clears those fields and listeners, and it may run only
 * once per binding.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYTiKuPaperAvtivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private ZYTiKuPaperAvtivity target;

    /**
     * Kept so unbind can detach the listeners. course_back and download_selectAll have no activity
     * field, so these are the only references to them.
     */
    private View viewCourseDown;
    private View viewCourseBack;
    private View viewDownloadCancel;
    private View viewDownload;
    private View viewSelectAll;

    @UiThread
    public ZYTiKuPaperAvtivity_ViewBinding(ZYTiKuPaperAvtivity target) {
        // Uses the window's decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYTiKuPaperAvtivity_ViewBinding(final ZYTiKuPaperAvtivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a wrong type makes the lookup throw, with the quoted description
        // naming the field.
        target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_tablayout, "field 'courseTab'", SlidingTabLayout.class);
        target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_vp, "field 'courseVp'", ViewPager.class);
        target.selectDownLayout = Utils.findRequiredViewAsType(source, R.id.download_select_down_layout, "field 'selectDownLayout'", LinearLayout.class);
        target.selectAllText = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'selectAllText'", TextView.class);
        target.selectAllImg = Utils.findRequiredViewAsType(source, R.id.course_down_img, "field 'selectAllImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.course_down_view, "field 'course_down_view' and method 'onClick'");
        target.course_down_view = Utils.castView(view, R.id.course_down_view, "field 'course_down_view'", TextView.class);
        viewCourseDown = view;
        // The debouncing listener ignores a click that lands before the previous one is handled,
        // so a quick double tap does not toggle edit mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_canel, "field 'download_canel' and method 'onClick'");
        target.download_canel = Utils.castView(view, R.id.download_canel, "field 'download_canel'", TextView.class);
        viewDownloadCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_view, "field 'mTvDown' and method 'onClick'");
        target.mTvDown = Utils.castView(view, R.id.download_view, "field 'mTvDown'", TextView.class);
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click listener is bound here, because the activity has no field for the back
        // view.
        view = Utils.findRequiredView(source, R.id.course_back, "method 'onClick'");
        viewCourseBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_selectAll, "method 'onClick'");
        viewSelectAll = view;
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
        ZYTiKuPaperAvtivity target = this.target;
        // A second call throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTab = null;
        target.courseVp = null;
        target.selectDownLayout = null;
        target.selectAllText = null;
        target.selectAllImg = null;
        target.course_down_view = null;
        target.download_canel = null;
        target.mTvDown = null;

        // Removing the listeners drops the anonymous classes that hold the activity reference.
        viewCourseDown.setOnClickListener(null);
        viewCourseDown = null;
        viewDownloadCancel.setOnClickListener(null);
        viewDownloadCancel = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewCourseBack.setOnClickListener(null);
        viewCourseBack = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
    }
}
