/*
 * Wires AlterUserNickNameActivity to its layout. The constructor looks up the edit text, the save
 * button and the clear icon under the source view and stores them in the target's fields. It then
 * gives save, clear and back debouncing click listeners, all of which forward to target.onClick.
 * The views are also kept here, so unbind can detach those listeners and null the fields. unbind
 * works once; a second call throws.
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

public class AlterUserNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AlterUserNickNameActivity target;

  private View viewTvSave;

  private View viewIvClear;

  private View viewIvBack;

  @UiThread
  public AlterUserNickNameActivity_ViewBinding(AlterUserNickNameActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterUserNickNameActivity_ViewBinding(final AlterUserNickNameActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Back has a click method but no field, so it is only kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterUserNickNameActivity target = this.target;
    // Guard for a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickName = null;
    target.tvSave = null;
    target.ivClear = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
