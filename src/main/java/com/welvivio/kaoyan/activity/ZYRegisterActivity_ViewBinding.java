/*
 * Finds ten views of ZYRegisterActivity by id and assigns them to its fields, and unbind sets
 * those fields back to null. The agreement image is not among them; the activity looks it up
 * itself.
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
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ZYRegisterActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ZYRegisterActivity_ViewBinding(ZYRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYRegisterActivity_ViewBinding(ZYRegisterActivity target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another type throws, with the field name
    // in the message.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.regist_shoujihao, "field 'phoneNumber'", EditText.class);
    target.send_yanzhengma_but = Utils.findRequiredViewAsType(source, R.id.register_send_yanzhenma_but, "field 'send_yanzhengma_but'", TextView.class);
    target.yanzhenmaEditText = Utils.findRequiredViewAsType(source, R.id.register_input_yanzhenma, "field 'yanzhenmaEditText'", EditText.class);
    target.passWordEditText = Utils.findRequiredViewAsType(source, R.id.register_input_password, "field 'passWordEditText'", EditText.class);
    target.commitBut = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'commitBut'", Button.class);
    target.seePasswordBut = Utils.findRequiredViewAsType(source, R.id.register_see_password_img, "field 'seePasswordBut'", ImageView.class);
    target.send_argin_msg = Utils.findRequiredViewAsType(source, R.id.regist_argin_send, "field 'send_argin_msg'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.register_back, "field 'backImage'", ImageView.class);
    target.clearUserName = Utils.findRequiredViewAsType(source, R.id.register_username_clear, "field 'clearUserName'", ImageView.class);
    target.clearPassword = Utils.findRequiredViewAsType(source, R.id.register_password_clear, "field 'clearPassword'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYRegisterActivity target = this.target;
    // A second unbind throws rather than clearing again; target is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.send_yanzhengma_but = null;
    target.yanzhenmaEditText = null;
    target.passWordEditText = null;
    target.commitBut = null;
    target.seePasswordBut = null;
    target.send_argin_msg = null;
    target.backImage = null;
    target.clearUserName = null;
    target.clearPassword = null;
  }
}
