/*
 * Finds the three views of ZYInvoiceElecTaiTouActivity's layout, stores them in its fields and
 * routes taps on btn_cancel to onViewClicked, which takes no view argument. The button is also
 * kept in btnCancelView, so unbind can detach its debouncing listener after clearing the
 * activity's fields. A second unbind throws, because target is already null.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

/**
 * Describe:电子发票类
 **/

public class ZYInvoiceElecTaiTouActivity_ViewBinding implements Unbinder {
  private ZYInvoiceElecTaiTouActivity target;

  private View btnCancelView;

  @UiThread
  public ZYInvoiceElecTaiTouActivity_ViewBinding(ZYInvoiceElecTaiTouActivity target) {
    // Searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInvoiceElecTaiTouActivity_ViewBinding(final ZYInvoiceElecTaiTouActivity target, View source) {
    this.target = target;

    View view;
    target.fapiaoTaitouEdittext = Utils.findRequiredViewAsType(source, R.id.fapiao_taitou_edittext, "field 'fapiaoTaitouEdittext'", EditText.class);
    target.recyDropDown = Utils.findRequiredViewAsType(source, R.id.recy_drop_down, "field 'recyDropDown'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYInvoiceElecTaiTouActivity target = this.target;
    // Checks and clears target first, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fapiaoTaitouEdittext = null;
    target.recyDropDown = null;
    target.btnCancel = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
