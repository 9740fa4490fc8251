/*
 * Fills the download manager activity's view fields by id from a source view and attaches
 * debouncing click listeners that call onViewClicked with the clicked view, so the activity can
 * switch on its id. Some ids only fill a field, some are only click targets, and llRemind and
 * tv_course_down_delete are both. unbind nulls every field, removes each listener and drops the
 * held views; a second unbind throws.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYCourseDownDetailsManagerActivity_ViewBinding implements Unbinder {
  private ZYCourseDownDetailsManagerActivity target;

  /**
   * Click targets are held only so unbind can remove their listeners later.
   */
  private View viewRemind;

  private View viewDetailsDelete;

  private View viewBack;

  private View viewDelete;

  private View viewSelect;

  @UiThread
  public ZYCourseDownDetailsManagerActivity_ViewBinding(ZYCourseDownDetailsManagerActivity target) {
    // With no source given, views are looked up in the window's decor view, so the activity's
    // content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseDownDetailsManagerActivity_ViewBinding(
      final ZYCourseDownDetailsManagerActivity target, View source) {
    this.target = target;

    View view;
    target.ivCourseDownDetailsDelete = Utils.findRequiredViewAsType(source, R.id.iv_course_down_details_delete, "field 'ivCourseDownDetailsDelete'", ImageView.class);
    target.tvDownDetailsDelete = Utils.findRequiredViewAsType(source, R.id.tv_down_details_delete, "field 'tvDownDetailsDelete'", TextView.class);
    target.courseDownDetailsTab = Utils.findRequiredViewAsType(source, R.id.course_down_details_tab, "field 'courseDownDetailsTab'", SlidingTabLayout.class);
    target.courseDownDetailsTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_down_details_tab_viewpager, "field 'courseDownDetailsTabViewpager'", ViewPager.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_down_details_manager_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.courseDownDetailsProgressBar = Utils.findRequiredViewAsType(source, R.id.course_down_details_progress_layout, "field 'courseDownDetailsProgressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    // Looked up once as a plain View, then cast for the field, so the same instance is both the
    // bound field and the click target.
    view = Utils.findRequiredView(source, R.id.llRemind, "field 'llRemind' and method 'onViewClicked'");
    target.llRemind = Utils.castView(view, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    viewRemind = view;
    // Passing p0 on lets the activity's switch tell this view from the other click targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downGroup = Utils.findRequiredViewAsType(source, R.id.group_course_down_select_delete, "field 'downGroup'", Group.class);
    target.tvDownSelectAll = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'tvDownSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_down_delete, "field 'tvDownDelete' and method 'onViewClicked'");
    target.tvDownDelete = Utils.castView(view, R.id.tv_course_down_delete, "field 'tvDownDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDownSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_course_down_select_all, "field 'ivDownSelectAll'", ImageView.class);
    // The back view gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.down_detalis_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar delete area is only a click target; its icon and text are separate fields bound
    // above.
    view = Utils.findRequiredView(source, R.id.view_course_down_details_delete, "method 'onViewClicked'");
    viewDetailsDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target; the select-all text and icon it changes are bound as fields above.
    view = Utils.findRequiredView(source, R.id.view_course_down_select, "method 'onViewClicked'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseDownDetailsManagerActivity target = this.target;
    // this.target is nulled on the first unbind, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the activity object lives on.
    target.ivCourseDownDetailsDelete = null;
    target.tvDownDetailsDelete = null;
    target.courseDownDetailsTab = null;
    target.courseDownDetailsTabViewpager = null;
    target.mMultipleStatusView = null;
    target.courseDownDetailsProgressBar = null;
    target.progressText = null;
    target.llRemind = null;
    target.downGroup = null;
    target.tvDownSelectAll = null;
    target.tvDownDelete = null;
    target.ivDownSelectAll = null;

    // Each removed listener held the activity through its anonymous class, so all five are
    // cleared.
    viewRemind.setOnClickListener(null);
    viewRemind = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetailsDelete.setOnClickListener(null);
    viewDetailsDelete = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
  }
}
