/*
 * Looks up the error list and the no-data layout by id in the inflated view and stores them in the
 * fragment's fields. unbind later clears them again. Each lookup fails with an exception if the
 * view is missing or has the wrong type.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYTiKuErrorFragment_ViewBinding implements Unbinder {
  private ZYTiKuErrorFragment target;

  @UiThread
  public ZYTiKuErrorFragment_ViewBinding(ZYTiKuErrorFragment target, View source) {
    this.target = target;

    target.errorList = Utils.findRequiredViewAsType(source, R.id.error_list, "field 'errorList'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuErrorFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorList = null;
    target.noData = null;
  }
}
