/*
 * Binds the tab strip, image button and view pager from the inflated layout into the fragment. The
 * image button's clicks are routed to the fragment's onClick through a debouncing listener. A
 * reference to that button is kept so that unbind can detach its listener and then clear every
 * field.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.IsSlideViewPager;
import com.welvivio.kaoyan.tabview.GanxinquSlidingLayout;

public class ZYTiKuFragment_ViewBinding implements Unbinder {
  private ZYTiKuFragment target;

  private View chooseLikeView;

  @UiThread
  public ZYTiKuFragment_ViewBinding(final ZYTiKuFragment target, View source) {
    this.target = target;

    target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", GanxinquSlidingLayout.class);
    // Looked up untyped first, so the same view can be both cast into the field and given the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike' and method 'onClick'");
    target.ivCourseHomeChooseLike = Utils.castView(view, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike'", AppCompatImageView.class);
    // Kept so unbind can remove the listener even after the fragment's field has been set to null.
    chooseLikeView = view;
    // DebouncingOnClickListener drops repeated clicks that come in rapid succession, so a double
    // tap does not start the course activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", IsSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutCourseHome = null;
    target.ivCourseHomeChooseLike = null;
    target.vpCourseHomeContainer = null;

    // The listener holds the fragment, so it is removed here so the view no longer refers back to
    // it.
    chooseLikeView.setOnClickListener(null);
    chooseLikeView = null;
  }
}
