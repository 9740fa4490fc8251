/*
 * Wires `ZYAddressManagerActivity` to its layout for ButterKnife. The constructor finds each
 * required view by id, casts it and stores it in the activity's fields. The edit and back views
 * also get debounced click listeners that route to the activity's `onClick`. `unbind` undoes all
 * of this once: it nulls the fields and detaches the listeners it kept references to.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYAddressManagerActivity_ViewBinding implements Unbinder {
  private ZYAddressManagerActivity target;

  private View addressBianjiView;

  private View addressBackView;

  @UiThread
  public ZYAddressManagerActivity_ViewBinding(ZYAddressManagerActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYAddressManagerActivity_ViewBinding(final ZYAddressManagerActivity target, View source) {
    this.target = target;

    View view;
    target.addressListview = Utils.findRequiredViewAsType(source, R.id.avtivity_address_list, "field 'addressListview'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    // The edit view is both a field and a click target, so it is found once and then cast, keeping
    // one lookup for both uses.
    view = Utils.findRequiredView(source, R.id.address_bianji, "field 'bianjiText' and method 'onClick'");
    target.bianjiText = Utils.castView(view, R.id.address_bianji, "field 'bianjiText'", TextView.class);
    // The view is kept here so `unbind` can remove its listener later.
    addressBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_back, "method 'onClick'");
    addressBackView = view;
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
    ZYAddressManagerActivity target = this.target;
    // A second `unbind` throws, because `target` is nulled on the first call and marks the binding
    // as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressListview = null;
    target.noData = null;
    target.bianjiText = null;

    // Removing the listeners drops their references to the activity, so the views no longer point
    // back to it.
    addressBianjiView.setOnClickListener(null);
    addressBianjiView = null;
    addressBackView.setOnClickListener(null);
    addressBackView = null;
  }
}
