/*
 * Fills the activity's tab strip and view pager fields by id from a source view, and routes clicks
 * on the back image to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and a second unbind throws.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYCourseCollectionActivity_ViewBinding implements Unbinder {
  private ZYCourseCollectionActivity target;

  private View viewBack;

  @UiThread
  public ZYCourseCollectionActivity_ViewBinding(ZYCourseCollectionActivity target) {
    // With no source given, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseCollectionActivity_ViewBinding(final ZYCourseCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.courseCollectionTab = Utils.findRequiredViewAsType(source, R.id.course_collection_tab, "field 'courseCollectionTab'", SlidingTabLayout.class);
    target.courseCollectionTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_collection_tab_viewpager, "field 'courseCollectionTabViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_collection_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseCollectionActivity target = this.target;
    // this.target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCollectionTab = null;
    target.courseCollectionTabViewpager = null;

    // Removing the listener drops the anonymous class that still holds the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
