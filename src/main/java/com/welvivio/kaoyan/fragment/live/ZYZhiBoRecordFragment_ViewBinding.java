/*
 * Connects ZYZhiBoRecordFragment's refresh layout, status view and list fields to views in the
 * inflated layout, and later disconnects them. The constructor looks up each view by id in source
 * and fails if one is missing or has another type. unbind nulls the fields and the stored target,
 * so the fragment no longer holds the views.
 */
package com.welvivio.kaoyan.fragment.live;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYZhiBoRecordFragment_ViewBinding implements Unbinder {
  private ZYZhiBoRecordFragment target;

  @UiThread
  public ZYZhiBoRecordFragment_ViewBinding(ZYZhiBoRecordFragment target, View source) {
    this.target = target;

    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYZhiBoRecordFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freshLayout = null;
    target.multipleStatusView = null;
    target.mListView = null;
  }
}
