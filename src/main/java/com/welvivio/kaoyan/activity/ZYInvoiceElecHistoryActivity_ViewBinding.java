/*
 * Binds four views of the invoice history layout onto a ZYInvoiceElecHistoryActivity and sends
 * clicks on the back view to its onClick. A lookup throws when an id is missing or has the wrong
 * type. unbind clears these fields and the back listener, and it throws if called twice.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.StatusLayout;

public class ZYInvoiceElecHistoryActivity_ViewBinding implements Unbinder {
  private ZYInvoiceElecHistoryActivity target;

  /**
   * Holds the back view only so unbind can detach its listener, because the activity has no field
   * for this view.
   */
  private View backView;

  @UiThread
  public ZYInvoiceElecHistoryActivity_ViewBinding(ZYInvoiceElecHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInvoiceElecHistoryActivity_ViewBinding(final ZYInvoiceElecHistoryActivity target,
      View source) {
    this.target = target;

    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", StatusLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_invoice_top_msg, "field 'tvTips'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.invoice_refresh_swipe, "field 'frameLayout'", SmartRefreshLayout.class);
    View view;
    // The back view is needed only for its click handler, so it is found without a type cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling this.target first marks the binding as released, so a repeated call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZYInvoiceElecHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusLayout = null;
    target.mRecyclerView = null;
    target.tvTips = null;
    target.frameLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
