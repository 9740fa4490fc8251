/*
 * Connects ModeJoinFragment's status view, refresh layout and RecyclerView fields to views in the
 * inflated layout, and later disconnects them. The constructor looks up each view by id in source
 * and fails if one is missing or has another type. unbind nulls those fields and the stored
 * target.
 */
package com.welvivio.kaoyan.fragment.mode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ModeJoinFragment_ViewBinding implements Unbinder {
  private ModeJoinFragment target;

  @UiThread
  public ModeJoinFragment_ViewBinding(ModeJoinFragment target, View source) {
    this.target = target;

    target.multiModeBefore = Utils.findRequiredViewAsType(source, R.id.multiModeBefore, "field 'multiModeBefore'", MultipleStatusView.class);
    target.refreshModeBefore = Utils.findRequiredViewAsType(source, R.id.refreshModeBefore, "field 'refreshModeBefore'", SmartRefreshLayout.class);
    target.rvModeBefore = Utils.findRequiredViewAsType(source, R.id.rvModeBefore, "field 'rvModeBefore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeJoinFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiModeBefore = null;
    target.refreshModeBefore = null;
    target.rvModeBefore = null;
  }
}
