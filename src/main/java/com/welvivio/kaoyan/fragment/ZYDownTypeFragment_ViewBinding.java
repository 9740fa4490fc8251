/*
 * Connects ZYDownTypeFragment's four bound view fields to their views in the inflated layout and
 * clears them again; ButterKnife.bind in onCreateView creates it, and the fragment's
 * unbinder.unbind in onDestroyView releases it.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYDownTypeFragment_ViewBinding implements Unbinder {
  private ZYDownTypeFragment target;

  @UiThread
  public ZYDownTypeFragment_ViewBinding(ZYDownTypeFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or the view is not of the
    // requested class, naming the field in the error.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_down_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.down_indicator = Utils.findRequiredViewAsType(source, R.id.down_type_tab, "field 'down_indicator'", SlidingTabLayout.class);
    target.down_ViewPager = Utils.findRequiredViewAsType(source, R.id.down_type_viewpager, "field 'down_ViewPager'", ViewPager.class);
    target.llRemind = Utils.findRequiredViewAsType(source,R.id.llRemind,"field 'llRemind'", LinearLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownTypeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.down_indicator = null;
    target.down_ViewPager = null;
    target.llRemind = null;

  }
}
