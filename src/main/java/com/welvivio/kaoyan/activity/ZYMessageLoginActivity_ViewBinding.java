/*
 * Wires the login-by-message screen's views to ZYMessageLoginActivity. The second constructor
 * looks up each view by id under a root view and stores six of them in the activity's fields. It
 * gives seven views a click listener that forwards to the activity's single onClick method, and
 * keeps a reference to each of those views. unbind() later uses those references to null the
 * activity's fields and remove every listener. It may run only once per binding.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYMessageLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value here means the bindings are already cleared.
   */
  private ZYMessageLoginActivity target;

  /**
   * Each view field below keeps one clicked view so unbind() can remove its listener later. Only
   * views with click handlers are kept, which is why neither edit field has one.
   */
  private View viewClearUserName;

  private View viewGetYanZhenMa;

  private View viewGetYanZhenMaAgain;

  private View viewCheckBox;

  private View viewBack;

  private View viewLoginButton;

  private View viewNoYanzhengma;

  @UiThread
  public ZYMessageLoginActivity_ViewBinding(ZYMessageLoginActivity target) {
    // The window's decor view is used as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMessageLoginActivity_ViewBinding(final ZYMessageLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted description is used in that error message.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mPhoneEt'", EditText.class);
    target.mYanzhengmaEt = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mYanzhengmaEt'", EditText.class);
    // clearUserName stays a plain View with no cast, while the next three fields are cast to a
    // concrete widget type.
    view = Utils.findRequiredView(source, R.id.img_login_clear_userName, "field 'clearUserName' and method 'onClick'");
    target.clearUserName = view;
    viewClearUserName = view;
    // Every listener in this constructor forwards to the same target.onClick. That method must
    // therefore tell the views apart by id. The debouncing listener ignores repeat clicks until
    // its re-enable post runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_get_yanzhengma, "field 'getYanZhenMaView' and method 'onClick'");
    target.getYanZhenMaView = Utils.castView(view, R.id.button_get_yanzhengma, "field 'getYanZhenMaView'", TextView.class);
    viewGetYanZhenMa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_get_yanzhengma_again, "field 'getYanZhenMaAgainView' and method 'onClick'");
    target.getYanZhenMaAgainView = Utils.castView(view, R.id.button_get_yanzhengma_again, "field 'getYanZhenMaAgainView'", TextView.class);
    viewGetYanZhenMaAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", ImageView.class);
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last three views get only a click handler and no activity field, so the activity
    // reaches them only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
    viewLoginButton = view;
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
    ZYMessageLoginActivity target = this.target;
    // A second unbind() call fails here instead of dereferencing the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first so that it stops holding references to the views.
    target.mPhoneEt = null;
    target.mYanzhengmaEt = null;
    target.clearUserName = null;
    target.getYanZhenMaView = null;
    target.getYanZhenMaAgainView = null;
    target.checkBox = null;

    // Removing each listener drops the anonymous listener, which captures target. Each view field
    // is then nulled.
    viewClearUserName.setOnClickListener(null);
    viewClearUserName = null;
    viewGetYanZhenMa.setOnClickListener(null);
    viewGetYanZhenMa = null;
    viewGetYanZhenMaAgain.setOnClickListener(null);
    viewGetYanZhenMaAgain = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewNoYanzhengma.setOnClickListener(null);
    viewNoYanzhengma = null;
  }
}
