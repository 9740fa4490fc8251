/*
 * Fills ZYMyZhiBoFragment's refresh layout, list and status view from the inflated layout by id.
 * unbind nulls the same three fields so the fragment drops its view references.
 */
package com.welvivio.kaoyan.fragment.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYMyZhiBoFragment_ViewBinding implements Unbinder {
  private ZYMyZhiBoFragment target;

  @UiThread
  public ZYMyZhiBoFragment_ViewBinding(ZYMyZhiBoFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so all three fields
    // are set once construction succeeds.
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.zhibo_list, "field 'mList'", ZYMyRecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMyZhiBoFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freshLayout = null;
    target.mList = null;
    target.multipleStatusView = null;
  }
}
