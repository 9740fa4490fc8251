/*
 * Binds the views of the handout download manager layout to fields of ZYHandoutDownManagerActivity
 * and sends five clickable views to its onClick(View). The constructor finds each view by resource
 * id under a root view and writes the typed views straight into the activity's fields. For
 * clickable views it also attaches a debouncing listener that passes on the clicked view, so
 * onClick can switch on its id. unbind must run once, after the constructor, and clears both the
 * activity's fields and every listener.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.cardview.ZYCustomCardView;

public class ZYHandoutDownManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ZYHandoutDownManagerActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them; three of them are never
   * stored on the activity.
   */
  private View handoutDownDeleteView;

  private View courseDownDeleteView;

  private View handoutDownBackView;

  private View handoutDownloadingView;

  private View courseDownSelectView;

  @UiThread
  public ZYHandoutDownManagerActivity_ViewBinding(ZYHandoutDownManagerActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the activity's content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYHandoutDownManagerActivity_ViewBinding(final ZYHandoutDownManagerActivity target,
                                                  View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, naming the field and the method, if the id is
    // absent from the layout, so a layout change that drops this view fails here rather than later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.tv_handout_down_delete, "field 'tvHandoutDownDelete' and method 'onClick'");
    // castView checks that the found view really is a TextView and fails the same way if the
    // layout declares another type.
    target.tvHandoutDownDelete = Utils.castView(view, R.id.tv_handout_down_delete, "field 'tvHandoutDownDelete'", TextView.class);
    handoutDownDeleteView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes it; debouncing drops a click that arrives before the main thread re-enables
    // clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressHandoutDownloading = Utils.findRequiredViewAsType(source, R.id.progress_handout_downloading, "field 'progressHandoutDownloading'", ProgressBar.class);
    target.tvHandoutDownProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_handout_down_progress_num, "field 'tvHandoutDownProgressNum'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_handout_down_manager_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.groupDownSelectDelete = Utils.findRequiredViewAsType(source, R.id.group_course_down_select_delete, "field 'groupDownSelectDelete'", Group.class);
    target.ivDownSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_course_down_select_all, "field 'ivDownSelectAll'", ImageView.class);
    target.tvDownSelectAll = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'tvDownSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_down_delete, "field 'tvDownDelete' and method 'onClick'");
    target.tvDownDelete = Utils.castView(view, R.id.tv_course_down_delete, "field 'tvDownDelete'", TextView.class);
    courseDownDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.handoutDownProgress = Utils.findRequiredViewAsType(source, R.id.course_handout_down_progress_layout, "field 'handoutDownProgress'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.recyHandoutDown = Utils.findRequiredViewAsType(source, R.id.recy_handout_down, "field 'recyHandoutDown'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_handout_down_list, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mCustomCardView = Utils.findRequiredViewAsType(source, R.id.cardv_const_handout_downloading, "field 'mCustomCardView'", ZYCustomCardView.class);
    // Bound for its click only; the description names no field because the activity holds no
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.handout_down_back, "method 'onClick'");
    handoutDownBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_handout_downloading, "method 'onClick'");
    handoutDownloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_course_down_select, "method 'onClick'");
    courseDownSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYHandoutDownManagerActivity target = this.target;
    // A repeated unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned so the activity stops referencing the layout's
    // views.
    target.tvHandoutDownDelete = null;
    target.progressHandoutDownloading = null;
    target.tvHandoutDownProgressNum = null;
    target.mMultipleStatusView = null;
    target.groupDownSelectDelete = null;
    target.ivDownSelectAll = null;
    target.tvDownSelectAll = null;
    target.tvDownDelete = null;
    target.handoutDownProgress = null;
    target.progressText = null;
    target.recyHandoutDown = null;
    target.mSmartRefreshLayout = null;
    target.mCustomCardView = null;

    // Removing each listener drops its captured reference to the activity, which would otherwise
    // stay reachable through the view tree.
    handoutDownDeleteView.setOnClickListener(null);
    handoutDownDeleteView = null;
    courseDownDeleteView.setOnClickListener(null);
    courseDownDeleteView = null;
    handoutDownBackView.setOnClickListener(null);
    handoutDownBackView = null;
    handoutDownloadingView.setOnClickListener(null);
    handoutDownloadingView = null;
    courseDownSelectView.setOnClickListener(null);
    courseDownSelectView = null;
  }
}
