/*
 * Butter Knife binding for ZYZuoTiJiLuActivity. It fills the tab layout and view pager fields from
 * the root view and puts a debounced click listener on the back view that calls the activity's
 * onClick. unbind clears the target before anything else, so a second call throws
 * IllegalStateException, and then it nulls the fields and detaches the listener from the stored
 * back view.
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

public class ZYZuoTiJiLuActivity_ViewBinding implements Unbinder {
  private ZYZuoTiJiLuActivity target;

  private View backView;

  @UiThread
  public ZYZuoTiJiLuActivity_ViewBinding(ZYZuoTiJiLuActivity target) {
    // Binds against the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYZuoTiJiLuActivity_ViewBinding(final ZYZuoTiJiLuActivity target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.record_manager_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.record_manager_tab_viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.record_manager_back, "method 'onClick'");
    backView = view;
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
    ZYZuoTiJiLuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
