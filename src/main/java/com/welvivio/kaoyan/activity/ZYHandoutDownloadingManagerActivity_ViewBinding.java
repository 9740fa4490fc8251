/*
 * Binds the downloading-manager layout to the @BindView fields of
 * ZYHandoutDownloadingManagerActivity and connects the five ids listed in its @OnClick to its
 * onClick(View). Each view is found by id under the root, type-checked and written directly into
 * the activity's package-private field. Clickable views also get a debouncing listener that passes
 * on the clicked view, which onClick then switches on by id. Private fields keep the five
 * clickable views so unbind can detach their listeners, including the back and select views that
 * the activity never stores.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYHandoutDownloadingManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, so a second unbind call throws.
   */
  private ZYHandoutDownloadingManagerActivity target;

  private View handoutDownloadingDeleteEditView;

  private View llRemindView;

  private View handoutDownloadingDeleteView;

  private View handoutDownloadingBackView;

  private View handoutDownloadingSelectView;

  @UiThread
  public ZYHandoutDownloadingManagerActivity_ViewBinding(
      ZYHandoutDownloadingManagerActivity target) {
    // Defaults the root to the decor view, so the activity's content view must already be set for
    // the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYHandoutDownloadingManagerActivity_ViewBinding(
      final ZYHandoutDownloadingManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception findRequiredView throws when the id is
    // missing, naming both the field and onClick so the failing binding is easy to find.
    view = Utils.findRequiredView(source, R.id.tv_handout_downloading_delete_edit, "field 'tvHandoutDownDelete' and method 'onClick'");
    target.tvHandoutDownDelete = Utils.castView(view, R.id.tv_handout_downloading_delete_edit, "field 'tvHandoutDownDelete'", TextView.class);
    handoutDownloadingDeleteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handout_downloading_manager_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // llRemind is both a field, so the activity can show or hide the banner, and a click target,
    // so a tap reaches the llRemind case in onClick.
    view = Utils.findRequiredView(source, R.id.llRemind, "field 'llRemind' and method 'onClick'");
    target.llRemind = Utils.castView(view, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    llRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupDownSelectDelete = Utils.findRequiredViewAsType(source, R.id.group_handout_downloading_select_delete, "field 'groupDownSelectDelete'", Group.class);
    target.ivDownSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_handout_downloading_select_all, "field 'ivDownSelectAll'", ImageView.class);
    // The id is looked up only under this root, so only this layout's select-all text is bound.
    target.tvDownSelectAll = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'tvDownSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_handout_downloading_delete, "field 'tvDownDelete' and method 'onClick'");
    target.tvDownDelete = Utils.castView(view, R.id.tv_handout_downloading_delete, "field 'tvDownDelete'", TextView.class);
    handoutDownloadingDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.handoutDownProgress = Utils.findRequiredViewAsType(source, R.id.handout_downloading_progress_layout, "field 'handoutDownProgress'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.recyHandoutDown = Utils.findRequiredViewAsType(source, R.id.recy_handout_downloading, "field 'recyHandoutDown'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_handout_downloading_list, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The back and select views are bound only for their clicks; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.handout_downloading_back, "method 'onClick'");
    handoutDownloadingBackView = view;
    // Every listener captures target, so the view tree keeps the activity reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_handout_downloading_select, "method 'onClick'");
    handoutDownloadingSelectView = view;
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
    ZYHandoutDownloadingManagerActivity target = this.target;
    // target is set to null right after this check, so any repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned so the activity no longer references the layout's
    // views.
    target.tvHandoutDownDelete = null;
    target.mMultipleStatusView = null;
    target.llRemind = null;
    target.groupDownSelectDelete = null;
    target.ivDownSelectAll = null;
    target.tvDownSelectAll = null;
    target.tvDownDelete = null;
    target.handoutDownProgress = null;
    target.progressText = null;
    target.recyHandoutDown = null;
    target.mSmartRefreshLayout = null;

    // Detaching each listener drops its captured reference to the activity.
    handoutDownloadingDeleteEditView.setOnClickListener(null);
    handoutDownloadingDeleteEditView = null;
    llRemindView.setOnClickListener(null);
    llRemindView = null;
    handoutDownloadingDeleteView.setOnClickListener(null);
    handoutDownloadingDeleteView = null;
    handoutDownloadingBackView.setOnClickListener(null);
    handoutDownloadingBackView = null;
    handoutDownloadingSelectView.setOnClickListener(null);
    handoutDownloadingSelectView = null;
  }
}
