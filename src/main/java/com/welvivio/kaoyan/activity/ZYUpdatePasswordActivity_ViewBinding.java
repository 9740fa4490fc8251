/*
 * Connects `ZYUpdatePasswordActivity` to its layout for Butter Knife. The constructor finds each
 * view by id under `source`, stores it in the activity's package-visible fields, and gives the six
 * icon views a `DebouncingOnClickListener` that forwards to `onViewClicked`. Those six views are
 * also kept here, so `unbind` can null the activity's fields and detach the listeners. `unbind`
 * may run once per binding; `target` doubles as the marker that it has not run yet.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYUpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; `unbind` sets it to null and throws if it is
   * already null.
   */
  private ZYUpdatePasswordActivity target;

  /**
   * This and the five view fields after it exist only so `unbind` can remove the click listeners
   * it set.
   */
  private View viewOldPasswordSee;

  private View viewNewPsdSee;

  private View viewConfirmPsdSee;

  private View viewOldPasswordClear;

  private View viewNewPsdClear;

  private View viewConfirmPsdClear;

  @UiThread
  public ZYUpdatePasswordActivity_ViewBinding(ZYUpdatePasswordActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYUpdatePasswordActivity_ViewBinding(final ZYUpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws with the field description in the message when the id
    // is missing or the view has a different type.
    target.oldPsdText = Utils.findRequiredViewAsType(source, R.id.update_oldpassword_text, "field 'oldPsdText'", EditText.class);
    target.smsText = Utils.findRequiredViewAsType(source, R.id.update_sms_text, "field 'smsText'", EditText.class);
    target.newPsdText = Utils.findRequiredViewAsType(source, R.id.update_newpsd_text, "field 'newPsdText'", EditText.class);
    target.ConfirmPsdText = Utils.findRequiredViewAsType(source, R.id.update_confirmpsd_text, "field 'ConfirmPsdText'", EditText.class);
    target.commitBut = Utils.findRequiredViewAsType(source, R.id.update_password_button, "field 'commitBut'", Button.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.update_password_back, "field 'backImage'", ImageView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.rlUserPhone = Utils.findRequiredViewAsType(source, R.id.rlUserPhone, "field 'rlUserPhone'", RelativeLayout.class);
    // Each clickable icon is found once, cast into its field, kept for `unbind`, and given a
    // debouncing listener that ignores rapid repeat clicks before calling `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.update_oldpassword_see, "field 'updateOldpasswordSee' and method 'onViewClicked'");
    target.updateOldpasswordSee = Utils.castView(view, R.id.update_oldpassword_see, "field 'updateOldpasswordSee'", ImageView.class);
    viewOldPasswordSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_newpsd_see, "field 'updateNewpsdSee' and method 'onViewClicked'");
    target.updateNewpsdSee = Utils.castView(view, R.id.update_newpsd_see, "field 'updateNewpsdSee'", ImageView.class);
    viewNewPsdSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_confirmpsd_see, "field 'updateConfirmpsdSee' and method 'onViewClicked'");
    target.updateConfirmpsdSee = Utils.castView(view, R.id.update_confirmpsd_see, "field 'updateConfirmpsdSee'", ImageView.class);
    viewConfirmPsdSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_oldpassword_clear, "field 'imgOldpasswordClear' and method 'onViewClicked'");
    target.imgOldpasswordClear = Utils.castView(view, R.id.img_oldpassword_clear, "field 'imgOldpasswordClear'", ImageView.class);
    viewOldPasswordClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_newpsd_clear, "field 'imgNewpsdClear' and method 'onViewClicked'");
    target.imgNewpsdClear = Utils.castView(view, R.id.img_newpsd_clear, "field 'imgNewpsdClear'", ImageView.class);
    viewNewPsdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confirmpsd_clear, "field 'imgConfirmpsdClear' and method 'onViewClicked'");
    target.imgConfirmpsdClear = Utils.castView(view, R.id.img_confirmpsd_clear, "field 'imgConfirmpsdClear'", ImageView.class);
    viewConfirmPsdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGetSms = Utils.findRequiredViewAsType(source, R.id.tvGetSms, "field 'tvGetSms'", TextView.class);
    target.rlUpdateOldPsw = Utils.findRequiredViewAsType(source, R.id.rel_update_oldpassword, "field 'rlUpdateOldPsw'", RelativeLayout.class);
    target.rlUpdateSms = Utils.findRequiredViewAsType(source, R.id.rel_update_sms, "field 'rlUpdateSms'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYUpdatePasswordActivity target = this.target;
    // A second call fails here instead of reaching the listener resets below, whose view fields
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPsdText = null;
    target.smsText = null;
    target.newPsdText = null;
    target.ConfirmPsdText = null;
    target.commitBut = null;
    target.backImage = null;
    target.tvUserPhone = null;
    target.rlUserPhone = null;
    target.updateOldpasswordSee = null;
    target.updateNewpsdSee = null;
    target.updateConfirmpsdSee = null;
    target.imgOldpasswordClear = null;
    target.imgNewpsdClear = null;
    target.imgConfirmpsdClear = null;
    target.tvGetSms = null;
    target.rlUpdateOldPsw = null;
    target.rlUpdateSms = null;

    // Detaching the listeners drops the anonymous classes that capture `target`, so the views no
    // longer hold the activity.
    viewOldPasswordSee.setOnClickListener(null);
    viewOldPasswordSee = null;
    viewNewPsdSee.setOnClickListener(null);
    viewNewPsdSee = null;
    viewConfirmPsdSee.setOnClickListener(null);
    viewConfirmPsdSee = null;
    viewOldPasswordClear.setOnClickListener(null);
    viewOldPasswordClear = null;
    viewNewPsdClear.setOnClickListener(null);
    viewNewPsdClear = null;
    viewConfirmPsdClear.setOnClickListener(null);
    viewConfirmPsdClear = null;
  }
}
