/*
 * ButterKnife binding for ZYCourseHomeFragment. The constructor finds the three views in the
 * inflated source and assigns them to the fragment's fields. It also wires the choose-like image
 * to onViewClicked through a debouncing listener. unbind reverses all of this.
 */
package com.welvivio.kaoyan.fragment.revision;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.GanxinquSlidingLayout;

public class ZYCourseHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the binding was already released.
   */
  private ZYCourseHomeFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View chooseLikeView;

  @UiThread
  public ZYCourseHomeFragment_ViewBinding(final ZYCourseHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", GanxinquSlidingLayout.class);
    // The description string names the field and method in the exception thrown when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike' and method 'onViewClicked'");
    target.ivCourseHomeChooseLike = Utils.castView(view, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike'", AppCompatImageView.class);
    chooseLikeView = view;
    // The debouncing listener drops a rapid second tap, so onViewClicked does not fire twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call reaches the exception above.
    this.target = null;

    target.tablayoutCourseHome = null;
    target.ivCourseHomeChooseLike = null;
    target.vpCourseHomeContainer = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    chooseLikeView.setOnClickListener(null);
    chooseLikeView = null;
  }
}
