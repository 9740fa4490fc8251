/*
 * Connects the password reset activity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and attaches debouncing click listeners that all forward to
 * the activity's onClick. Views that only carry a click handler are kept in their own fields so
 * unbind can detach their listeners later. unbind clears the activity's view fields and every
 * stored listener, and a second call throws because target is already null.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYZhaoHuiPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ZYZhaoHuiPasswordActivity target;

  /**
   * This field and the eight below each keep a view whose click listener was set, so unbind can
   * remove it.
   */
  private View viewGetYanzhengma;

  private View viewStepTwoConfirm;

  private View viewSeePassword;

  private View viewTimer;

  private View viewClearPhoneNumber;

  private View viewNoYanzhengma;

  private View viewClearPassword;

  private View viewStepOneConfirm;

  private View viewUpdatePasswordBack;

  @UiThread
  public ZYZhaoHuiPasswordActivity_ViewBinding(ZYZhaoHuiPasswordActivity target) {
    // Uses the window's decor view as the root, so views are searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYZhaoHuiPasswordActivity_ViewBinding(final ZYZhaoHuiPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is missing from the layout. The cast
    // variants also throw when the view has a different type.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phonenumber, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_yanzhengma, "field 'send_yanzhengma_but' and method 'onClick'");
    target.send_yanzhengma_but = Utils.castView(view, R.id.btn_get_yanzhengma, "field 'send_yanzhengma_but'", TextView.class);
    viewGetYanzhengma = view;
    // The debouncing wrapper drops repeated clicks that arrive before it re-enables, then passes
    // the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yanzhenmaEditText = Utils.findRequiredViewAsType(source, R.id.find_password_yanzhengma, "field 'yanzhenmaEditText'", EditText.class);
    target.newMiMaEditText = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'newMiMaEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.step_two_confirm_btn, "field 'commitBut' and method 'onClick'");
    target.commitBut = Utils.castView(view, R.id.step_two_confirm_btn, "field 'commitBut'", Button.class);
    viewStepTwoConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_see_password, "field 'seePasswordBut' and method 'onClick'");
    target.seePasswordBut = Utils.castView(view, R.id.img_login_see_password, "field 'seePasswordBut'", ImageView.class);
    viewSeePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_view, "field 'send_argin_msg' and method 'onClick'");
    target.send_argin_msg = Utils.castView(view, R.id.timer_view, "field 'send_argin_msg'", TextView.class);
    viewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_phonenumber, "field 'clearUserName' and method 'onClick'");
    target.clearUserName = Utils.castView(view, R.id.img_clear_phonenumber, "field 'clearUserName'", ImageView.class);
    viewClearPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_clear_password, "field 'clearPassword' and method 'onClick'");
    target.clearPassword = Utils.castView(view, R.id.img_login_clear_password, "field 'clearPassword'", ImageView.class);
    viewClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The step layouts are plain views: no cast and no listener.
    target.stepOneLayout = Utils.findRequiredView(source, R.id.step_one_layout, "field 'stepOneLayout'");
    target.stepTwoLayout = Utils.findRequiredView(source, R.id.step_two_layout, "field 'stepTwoLayout'");
    // Bound only for its click; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.update_password_back, "method 'onClick'");
    viewUpdatePasswordBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_one_confirm_btn, "method 'onClick'");
    viewStepOneConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_no_yanzhengma_btn, "method 'onClick'");
    viewNoYanzhengma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYZhaoHuiPasswordActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.phoneNumber = null;
    target.send_yanzhengma_but = null;
    target.yanzhenmaEditText = null;
    target.newMiMaEditText = null;
    target.commitBut = null;
    target.seePasswordBut = null;
    target.send_argin_msg = null;
    target.clearUserName = null;
    target.clearPassword = null;
    target.stepOneLayout = null;
    target.stepTwoLayout = null;

    // Removing each listener also drops the anonymous wrapper, which holds the target.
    viewGetYanzhengma.setOnClickListener(null);
    viewGetYanzhengma = null;
    viewStepTwoConfirm.setOnClickListener(null);
    viewStepTwoConfirm = null;
    viewSeePassword.setOnClickListener(null);
    viewSeePassword = null;
    viewTimer.setOnClickListener(null);
    viewTimer = null;
    viewClearPhoneNumber.setOnClickListener(null);
    viewClearPhoneNumber = null;
    viewClearPassword.setOnClickListener(null);
    viewClearPassword = null;
    viewUpdatePasswordBack.setOnClickListener(null);
    viewUpdatePasswordBack = null;
    viewStepOneConfirm.setOnClickListener(null);
    viewStepOneConfirm = null;
    viewNoYanzhengma.setOnClickListener(null);
    viewNoYanzhengma = null;
  }
}
