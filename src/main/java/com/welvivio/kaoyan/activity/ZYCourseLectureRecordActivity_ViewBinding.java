/*
 * Butter Knife view binder for ZYCourseLectureRecordActivity. The constructor looks up the tab
 * strip and pager by ID, stores them in the activity's fields, and routes clicks on the back arrow
 * to onViewClicked. unbind reverses all of this and may run only once. Binding needs the
 * activity's layout in place, since a missing view makes the required lookups fail.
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

public class ZYCourseLectureRecordActivity_ViewBinding implements Unbinder {
  private ZYCourseLectureRecordActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View backView;

  @UiThread
  public ZYCourseLectureRecordActivity_ViewBinding(ZYCourseLectureRecordActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseLectureRecordActivity_ViewBinding(final ZYCourseLectureRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.courseLectureRecodeTab = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab, "field 'courseLectureRecodeTab'", SlidingTabLayout.class);
    target.courseLectureRecodeTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab_viewpager, "field 'courseLectureRecodeTabViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_lecture_recode_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops further clicks until it re-enables, so a rapid double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseLectureRecordActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseLectureRecodeTab = null;
    target.courseLectureRecodeTabViewpager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
