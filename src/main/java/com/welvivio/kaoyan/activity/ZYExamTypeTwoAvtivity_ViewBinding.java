/*
 * Butter Knife binding for ZYExamTypeTwoAvtivity: it fills the activity's tab strip, pager and
 * download label from the given root and sends debounced clicks on course_back to the activity's
 * no-argument onClick. unbind clears those three fields and the back listener, and throws if
 * called a second time.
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
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYExamTypeTwoAvtivity_ViewBinding implements Unbinder {
  private ZYExamTypeTwoAvtivity target;

  private View viewCourseBack;

  @UiThread
  public ZYExamTypeTwoAvtivity_ViewBinding(ZYExamTypeTwoAvtivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYExamTypeTwoAvtivity_ViewBinding(final ZYExamTypeTwoAvtivity target, View source) {
    this.target = target;

    View view;
    target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_tablayout, "field 'courseTab'", SlidingTabLayout.class);
    target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_vp, "field 'courseVp'", ViewPager.class);
    target.downImg = Utils.findRequiredViewAsType(source, R.id.course_down_view, "field 'downImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_back, "method 'onClick'");
    viewCourseBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, matching the activity's parameterless onClick.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYExamTypeTwoAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTab = null;
    target.courseVp = null;
    target.downImg = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewCourseBack.setOnClickListener(null);
    viewCourseBack = null;
  }
}
