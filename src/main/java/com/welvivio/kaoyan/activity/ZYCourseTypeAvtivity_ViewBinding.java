/*
 * Butter Knife view binder for ZYCourseTypeAvtivity. It finds the tab strip, pager, download
 * button and status view by ID and assigns them to the activity, and it sends clicks on the back
 * button to the activity's no-argument onClick. unbind clears those four fields and the back
 * listener, and throws when called a second time.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYCourseTypeAvtivity_ViewBinding implements Unbinder {
  private ZYCourseTypeAvtivity target;

  /**
   * Kept only so unbind can detach its listener; the activity has no field for it.
   */
  private View backView;

  @UiThread
  public ZYCourseTypeAvtivity_ViewBinding(ZYCourseTypeAvtivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseTypeAvtivity_ViewBinding(final ZYCourseTypeAvtivity target, View source) {
    this.target = target;

    View view;
    target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_tablayout, "field 'courseTab'", SlidingTabLayout.class);
    target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_vp, "field 'courseVp'", ViewPager.class);
    // course_down_view is bound as a TextView; this is the view the activity hides in initTabs.
    target.downImg = Utils.findRequiredViewAsType(source, R.id.course_down_view, "field 'downImg'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_type_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.course_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is discarded because the activity's handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseTypeAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above.
    this.target = null;

    target.courseTab = null;
    target.courseVp = null;
    target.downImg = null;
    target.mMultipleStatusView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
