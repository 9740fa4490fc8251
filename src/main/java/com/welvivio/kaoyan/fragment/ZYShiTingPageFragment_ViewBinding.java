/*
 * Binds ZYShiTingPageFragment's three view fields by id and type from the inflated root and clears
 * them in unbind. A missing id or a wrong type throws during construction, and a second unbind
 * throws IllegalStateException.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYShiTingPageFragment_ViewBinding implements Unbinder {
  private ZYShiTingPageFragment fragment;

  @UiThread
  public ZYShiTingPageFragment_ViewBinding(ZYShiTingPageFragment target, View viewRoot) {
    this.fragment = target;

    target.mShiTingList = Utils.findRequiredViewAsType(viewRoot, R.id.shiting_list, "field 'mShiTingList'", ZYMyRecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(viewRoot, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.freshLayout = Utils.findRequiredViewAsType(viewRoot, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYShiTingPageFragment target = this.fragment;
    // fragment is null only after an earlier unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mShiTingList = null;
    target.multipleStatusView = null;
    target.freshLayout = null;
  }
}
