/*
 * Connects ZYDownDetailManagerActivity's six annotated view fields to its layout and sends clicks
 * on the back, edit, select-all and delete views to its onClick through debouncing listeners;
 * unbind reverses both.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYDownDetailManagerActivity_ViewBinding implements Unbinder {
  private ZYDownDetailManagerActivity target;

  /**
   * The four clicked views are kept here, apart from the activity's fields, so unbind can detach
   * their listeners; only the edit view is also an activity field.
   */
  private View viewBianji;

  private View viewBack;

  private View viewDelete;

  private View viewSelectAll;

  @UiThread
  public ZYDownDetailManagerActivity_ViewBinding(ZYDownDetailManagerActivity target) {
    // Looks views up from the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDownDetailManagerActivity_ViewBinding(final ZYDownDetailManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong type makes the lookup throw, with the quoted text naming
    // the field.
    target.downDMTab = Utils.findRequiredViewAsType(source, R.id.down_detail_manager_tab, "field 'downDMTab'", SlidingTabLayout.class);
    target.order_ViewPager = Utils.findRequiredViewAsType(source, R.id.order_tab_viewpager, "field 'order_ViewPager'", ViewPager.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_manager_layout, "field 'downLayout'", LinearLayout.class);
    target.selectDeleteLayout = Utils.findRequiredViewAsType(source, R.id.download_select_delete_layout, "field 'selectDeleteLayout'", LinearLayout.class);
    // The edit view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.down_bianji, "field 'downBianji' and method 'onClick'");
    target.downBianji = Utils.castView(view, R.id.down_bianji, "field 'downBianji'", TextView.class);
    viewBianji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'selectAllText'", TextView.class);
    // Back, delete and select-all have no fields on the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.down_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_selectAll, "method 'onClick'");
    viewSelectAll = view;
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
    ZYDownDetailManagerActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downDMTab = null;
    target.order_ViewPager = null;
    target.downLayout = null;
    target.selectDeleteLayout = null;
    target.downBianji = null;
    target.selectAllText = null;

    // Detaching listeners stops the views from calling back into an unbound activity.
    viewBianji.setOnClickListener(null);
    viewBianji = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}
