/*
 * Connects ZYGanXinQuCourseActivity to its layout. It looks up the five annotated view fields
 * under a root view and attaches debouncing click listeners to the close and submit buttons, both
 * forwarding to the activity's onClick. unbind reverses this once, clearing the fields and
 * detaching the listeners.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.AutoHeightViewPager;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYGanXinQuCourseActivity_ViewBinding implements Unbinder {
  private ZYGanXinQuCourseActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View viewSelectCommit;

  private View viewCloseGanxinqu;

  @UiThread
  public ZYGanXinQuCourseActivity_ViewBinding(ZYGanXinQuCourseActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYGanXinQuCourseActivity_ViewBinding(final ZYGanXinQuCourseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rvMyBuy = Utils.findRequiredViewAsType(source, R.id.rvMyBuy, "field 'rvMyBuy'", RecyclerView.class);
    target.tvBuyCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyCourseTitle, "field 'tvBuyCourseTitle'", TextView.class);
    target.slCourse = Utils.findRequiredViewAsType(source, R.id.slCourse, "field 'slCourse'", SlidingTabLayout.class);
    target.vpSelect = Utils.findRequiredViewAsType(source, R.id.vpSelect, "field 'vpSelect'", AutoHeightViewPager.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rlBuy, "field 'rlBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_commit, "method 'onClick'");
    viewSelectCommit = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_ganxinqu, "method 'onClick'");
    viewCloseGanxinqu = view;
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
    ZYGanXinQuCourseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyBuy = null;
    target.tvBuyCourseTitle = null;
    target.slCourse = null;
    target.vpSelect = null;
    target.rlBuy = null;

    // Detaching the listeners drops the references they hold to the activity through target.
    viewSelectCommit.setOnClickListener(null);
    viewSelectCommit = null;
    viewCloseGanxinqu.setOnClickListener(null);
    viewCloseGanxinqu = null;
  }
}
