/*
 * Connects ZYTingKeRecordFragment's three ButterKnife-annotated fields to views in its inflated
 * layout. The constructor looks each view up by id and casts it to the field's type. unbind() sets
 * the fields back to null.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ZYTingKeRecordFragment_ViewBinding implements Unbinder {
  private ZYTingKeRecordFragment target;

  @UiThread
  public ZYTingKeRecordFragment_ViewBinding(ZYTingKeRecordFragment target, View source) {
    this.target = target;

    // A required lookup: ButterKnife throws IllegalStateException, naming the field, if the layout
    // lacks the id.
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.fragment_course_list, "field 'mCourseList'", ZYMyRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_course_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame_course, "field 'freshLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTingKeRecordFragment target = this.target;
    // A second unbind is rejected, so the fragment must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseList = null;
    target.noDataLayout = null;
    target.freshLayout = null;
  }
}
