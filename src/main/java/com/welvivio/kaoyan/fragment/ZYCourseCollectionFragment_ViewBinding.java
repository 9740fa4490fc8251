/*
 * Connects the three bound view fields of ZYCourseCollectionFragment to views in the inflated
 * layout, and clears them again on unbind. Each lookup is required and fails on a missing or
 * wrongly typed view, so the view tree passed in must contain all three ids with matching types.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYCourseCollectionFragment_ViewBinding implements Unbinder {
  private ZYCourseCollectionFragment target;

  @UiThread
  public ZYCourseCollectionFragment_ViewBinding(ZYCourseCollectionFragment target, View source) {
    this.target = target;

    target.rlCourseCollectionList = Utils.findRequiredViewAsType(source, R.id.rl_course_collection_list, "field 'rlCourseCollectionList'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_collection_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.srlCourseCollectionList = Utils.findRequiredViewAsType(source, R.id.srl_course_collection_list, "field 'srlCourseCollectionList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseCollectionFragment target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCourseCollectionList = null;
    target.mMultipleStatusView = null;
    target.srlCourseCollectionList = null;
  }
}
