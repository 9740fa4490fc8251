/*
 * Fills the fragment's three bound view fields from the inflated layout by id and sets them back
 * to null on unbind; this is the Unbinder that ButterKnife.bind returns, which onDestroyView
 * calls.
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

public class ZYDownDetailFragment_ViewBinding implements Unbinder {
  private ZYDownDetailFragment target;

  @UiThread
  public ZYDownDetailFragment_ViewBinding(ZYDownDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mDownDetailList = Utils.findRequiredViewAsType(source, R.id.avtivity_downdetail_list, "field 'mDownDetailList'", ListView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_down_details_list_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_down_details_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownDetailFragment target = this.target;
    // Clearing target makes a second unbind throw, so unbind may run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownDetailList = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
  }
}
