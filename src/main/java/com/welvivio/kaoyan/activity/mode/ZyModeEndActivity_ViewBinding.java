/*
 * Binds the tab strip and pager to the exam-end activity and sends back-icon clicks to its
 * onClick. unbind undoes both steps and can be called only once. The one-argument constructor
 * searches the window's decor view, so the layout must be set first.
 */
package com.welvivio.kaoyan.activity.mode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZyModeEndActivity_ViewBinding implements Unbinder {
  private ZyModeEndActivity target;

  /**
   * Stored only so unbind can clear the listener on the back icon.
   */
  private View viewModeBack;

  @UiThread
  public ZyModeEndActivity_ViewBinding(ZyModeEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZyModeEndActivity_ViewBinding(final ZyModeEndActivity target, View source) {
    this.target = target;

    View view;
    target.slMode = Utils.findRequiredViewAsType(source, R.id.slMode, "field 'slMode'", SlidingTabLayout.class);
    target.vpMode = Utils.findRequiredViewAsType(source, R.id.vpMode, "field 'vpMode'", ViewPager.class);
    // The view found for icModeBack is passed as the argument to onClick, although the activity
    // ignores which view it receives.
    view = Utils.findRequiredView(source, R.id.icModeBack, "method 'onClick'");
    viewModeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZyModeEndActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind fail fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slMode = null;
    target.vpMode = null;

    viewModeBack.setOnClickListener(null);
    viewModeBack = null;
  }
}
