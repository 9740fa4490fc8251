/*
 * Binds SelectInterestedFragment's grid from its inflated root and clears it again on unbind.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class SelectInterestedFragment_ViewBinding implements Unbinder {
  private SelectInterestedFragment target;

  @UiThread
  public SelectInterestedFragment_ViewBinding(SelectInterestedFragment target, View source) {
    this.target = target;

    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInterestedFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelect = null;
  }
}
