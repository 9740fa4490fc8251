/*
 * Looks up ZYLivePageFragment's tab layout and pager by id when the view is created, and clears
 * both fields on unbind, which may run only once.
 */
package com.welvivio.kaoyan.fragment.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYLivePageFragment_ViewBinding implements Unbinder {
  private ZYLivePageFragment target;

  @UiThread
  public ZYLivePageFragment_ViewBinding(ZYLivePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYLivePageFragment target = this.target;
    // Calling unbind again throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
