/*
 * Binds ZYLiveFragment's views from its inflated layout and routes clicks on the choose-like icon
 * to its onClick. unbind reverses every assignment so the fragment no longer holds views.
 */
package com.welvivio.kaoyan.fragment.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.GanxinquSlidingLayout;

public class ZYLiveFragment_ViewBinding implements Unbinder {
  private ZYLiveFragment target;

  private View chooseLikeView;

  @UiThread
  public ZYLiveFragment_ViewBinding(final ZYLiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so both
    // fields are set once construction succeeds.
    target.mGanxinquSlidingLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'mGanxinquSlidingLayout'", GanxinquSlidingLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "method 'onClick'");
    chooseLikeView = view;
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
    ZYLiveFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGanxinquSlidingLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    chooseLikeView.setOnClickListener(null);
    chooseLikeView = null;
  }
}
