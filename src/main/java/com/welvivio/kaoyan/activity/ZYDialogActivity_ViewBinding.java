/*
 * Wires ZYDialogActivity's annotated view fields to its layout and routes both the confirm and
 * cancel views to onViewClicked through debouncing click listeners; unbind reverses that wiring.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYDialogActivity_ViewBinding implements Unbinder {
  private ZYDialogActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewSure;

  private View viewCancel;

  @UiThread
  public ZYDialogActivity_ViewBinding(ZYDialogActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDialogActivity_ViewBinding(final ZYDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted text naming the field, if the ID is missing or
    // the view has another type.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_device_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogTip = Utils.findRequiredViewAsType(source, R.id.tv_dialog_device_tip, "field 'tvDialogTip'", TextView.class);
    // The confirm view is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_verification_sure, "field 'tvVerificationSure' and method 'onViewClicked'");
    target.tvVerificationSure = Utils.castView(view, R.id.tv_verification_sure, "field 'tvVerificationSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyDialogDeviceList = Utils.findRequiredViewAsType(source, R.id.recy_dialog_device_list, "field 'recyDialogDeviceList'", RecyclerView.class);
    target.deviceGroup = Utils.findRequiredViewAsType(source, R.id.group_dialog_delete_device, "field 'deviceGroup'", Group.class);
    target.tvDeviceEmpty = Utils.findRequiredViewAsType(source, R.id.tv_dialog_device_empty, "field 'tvDeviceEmpty'", TextView.class);
    // Cancel has no field on the activity; only its listener is bound and the view kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_verification_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    ZYDialogActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogTip = null;
    target.tvVerificationSure = null;
    target.recyDialogDeviceList = null;
    target.deviceGroup = null;
    target.tvDeviceEmpty = null;

    // Removing listeners stops the views from calling back into an unbound activity.
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
