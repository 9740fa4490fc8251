/*
 * Attaches the seven view fields of ZYCourseFragment to the inflated layout and sets them back to
 * null on unbind. No click handlers are registered here. Every lookup is required, so the layout
 * passed in must contain each id with a matching type, or construction fails.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYCourseFragment_ViewBinding implements Unbinder {
  private ZYCourseFragment target;

  @UiThread
  public ZYCourseFragment_ViewBinding(ZYCourseFragment target, View source) {
    this.target = target;

    target.tvCourseListHideRank = Utils.findRequiredViewAsType(source, R.id.tv_course_list_hide_rank, "field 'tvCourseListHideRank'", TextView.class);
    target.cbCourseListLearntHide = Utils.findRequiredViewAsType(source, R.id.cb_course_list_learnt_hide, "field 'cbCourseListLearntHide'", CheckBox.class);
    target.rlCourseCategoryList = Utils.findRequiredViewAsType(source, R.id.rl_course_category_list, "field 'rlCourseCategoryList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_list, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // A ConstraintLayout Group changes the visibility of all the views it references together,
    // through this one field.
    target.groupCourseListHideRank = Utils.findRequiredViewAsType(source, R.id.group_course_list_hide_rank, "field 'groupCourseListHideRank'", Group.class);
    // No type is given for this lookup, so the field receives a plain View.
    target.vCourseListHideTip = Utils.findRequiredView(source, R.id.v_course_list_hide_tip, "field 'vCourseListHideTip'");
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_list_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseListHideRank = null;
    target.cbCourseListLearntHide = null;
    target.rlCourseCategoryList = null;
    target.mSmartRefreshLayout = null;
    target.groupCourseListHideRank = null;
    target.vCourseListHideTip = null;
    target.mMultipleStatusView = null;
  }
}
