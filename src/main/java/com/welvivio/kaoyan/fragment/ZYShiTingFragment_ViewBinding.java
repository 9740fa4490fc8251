/*
 * Binds ZYShiTingFragment's four view fields by id from the inflated root and clears them in
 * unbind. A missing id or a wrong view type throws during construction, and a second unbind throws
 * IllegalStateException.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYShiTingFragment_ViewBinding implements Unbinder {
  private ZYShiTingFragment fragment;

  @UiThread
  public ZYShiTingFragment_ViewBinding(ZYShiTingFragment target, View viewRoot) {
    this.fragment = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(viewRoot, R.id.shiting_sliding_tablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(viewRoot, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.noDataLayout = Utils.findRequiredView(viewRoot, R.id.no_data_layout, "field 'noDataLayout'");
    target.contentLayout = Utils.findRequiredView(viewRoot, R.id.content_layout, "field 'contentLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYShiTingFragment target = this.fragment;
    // fragment becomes null only after an unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.noDataLayout = null;
    target.contentLayout = null;
  }
}
