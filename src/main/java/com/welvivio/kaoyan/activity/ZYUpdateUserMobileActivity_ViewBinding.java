/*
 * Binds the six annotated view fields of ZYUpdateUserMobileActivity by looking up each id under a
 * root view, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as that root. A second unbind call is rejected.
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

public class ZYUpdateUserMobileActivity_ViewBinding implements Unbinder {
  private ZYUpdateUserMobileActivity target;

  @UiThread
  public ZYUpdateUserMobileActivity_ViewBinding(ZYUpdateUserMobileActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYUpdateUserMobileActivity_ViewBinding(ZYUpdateUserMobileActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type, so a layout mismatch shows up here at bind time.
    target.userMobileTitle = Utils.findRequiredViewAsType(source, R.id.update_user_mobile_text, "field 'userMobileTitle'", TextView.class);
    target.userMobileText = Utils.findRequiredViewAsType(source, R.id.user_new_mobile, "field 'userMobileText'", EditText.class);
    target.yanzhenmaEditText = Utils.findRequiredViewAsType(source, R.id.update_user_mobile_yanzhenma, "field 'yanzhenmaEditText'", EditText.class);
    target.send_yanzhengma_but = Utils.findRequiredViewAsType(source, R.id.mobile_send_yanzhenma_but, "field 'send_yanzhengma_but'", TextView.class);
    target.commitBut = Utils.findRequiredViewAsType(source, R.id.update_user_mobile_button, "field 'commitBut'", Button.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.update_mobile_back, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYUpdateUserMobileActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userMobileTitle = null;
    target.userMobileText = null;
    target.yanzhenmaEditText = null;
    target.send_yanzhengma_but = null;
    target.commitBut = null;
    target.backImage = null;
  }
}
