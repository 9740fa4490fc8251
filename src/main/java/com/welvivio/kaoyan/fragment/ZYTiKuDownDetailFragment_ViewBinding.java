/*
 * Fills the fragment's three view fields from the given root view by id, failing at once if a view
 * is missing or of the wrong type, and clears them on unbind.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYTiKuDownDetailFragment_ViewBinding implements Unbinder {
  private ZYTiKuDownDetailFragment target;

  @UiThread
  public ZYTiKuDownDetailFragment_ViewBinding(ZYTiKuDownDetailFragment target, View source) {
    this.target = target;

    target.mDowndetailList = Utils.findRequiredViewAsType(source, R.id.avtivity_downdetail_list, "field 'mDowndetailList'", ListView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.paper_down_details_list_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_paper_down_details_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuDownDetailFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the fragment's fields are nulled only once.
    this.target = null;

    target.mDowndetailList = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
