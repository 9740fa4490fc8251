/*
 * Binds views from an invoice details layout onto fields of a ZYInvoiceElecDetailsActivity and
 * connects four of them to its onViewClicked handler. The constructor looks up every view under
 * one root view and stops with an exception when an id is absent or has the wrong type. It also
 * keeps the four clickable views in fields of its own. unbind reverses this once: it nulls every
 * activity field it set, detaches the four click listeners, and rejects a second call.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYInvoiceElecDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ZYInvoiceElecDetailsActivity target;

  /**
   * This field and the three view fields below keep the clickable views, so unbind can still
   * remove their listeners after it has nulled the activity's own fields.
   */
  private View ivBackView;

  private View llLookView;

  private View llAnItemView;

  private View tvAlterInfoView;

  @UiThread
  public ZYInvoiceElecDetailsActivity_ViewBinding(ZYInvoiceElecDetailsActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each lookup throws IllegalStateException naming the
   * field when the id is missing, or when castView finds a different type. A layout change that
   * drops or retypes one of these views therefore fails here instead of leaving a null field for
   * later.
   */
  @UiThread
  public ZYInvoiceElecDetailsActivity_ViewBinding(final ZYInvoiceElecDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. All four
    // clickable views forward to the same onViewClicked, so that method has to tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopMsg = Utils.findRequiredViewAsType(source, R.id.tv_invoice_details_top_msg, "field 'tvTopMsg'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tvEmail'", TextView.class);
    target.tvTaitou = Utils.findRequiredViewAsType(source, R.id.tv_invoice_taitou, "field 'tvTaitou'", TextView.class);
    // This field and the other fields ending in M are bound as LinearLayout rows, not TextViews.
    // The layout must keep these ids on LinearLayout containers, or the typed lookup throws.
    target.tvShuiHaoM = Utils.findRequiredViewAsType(source, R.id.llShuiHao, "field 'tvShuiHaoM'", LinearLayout.class);
    target.tvShuihao = Utils.findRequiredViewAsType(source, R.id.tv_invoice_shuihao, "field 'tvShuihao'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInfo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvTime'", TextView.class);
    target.tvInvoiceCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_address, "field 'tvInvoiceCompanyAddress'", TextView.class);
    target.tvInvoiceBand = Utils.findRequiredViewAsType(source, R.id.tv_invoice_band, "field 'tvInvoiceBand'", TextView.class);
    target.tvInvoiceBandAccount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_band_account, "field 'tvInvoiceBandAccount'", TextView.class);
    target.tvInvoiceMobile = Utils.findRequiredViewAsType(source, R.id.tv_invoice_mobile, "field 'tvInvoiceMobile'", TextView.class);
    target.tvInvoiceCompanyAddressM = Utils.findRequiredViewAsType(source, R.id.llCompanyAddress, "field 'tvInvoiceCompanyAddressM'", LinearLayout.class);
    target.tvInvoiceBandM = Utils.findRequiredViewAsType(source, R.id.llBankName, "field 'tvInvoiceBandM'", LinearLayout.class);
    target.tvInvoiceBandAccountM = Utils.findRequiredViewAsType(source, R.id.llBankNum, "field 'tvInvoiceBandAccountM'", LinearLayout.class);
    target.tvInvoiceMobileM = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'tvInvoiceMobileM'", LinearLayout.class);
    target.tvInvoiceLookMsg = Utils.findRequiredViewAsType(source, R.id.tvInvoiceLookMsg, "field 'tvInvoiceLookMsg'", TextView.class);
    target.tvInvoiceLookMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvInvoiceLookMsgTitle, "field 'tvInvoiceLookMsgTitle'", TextView.class);
    target.tvInvoiceState = Utils.findRequiredViewAsType(source, R.id.tvInvoiceState, "field 'tvInvoiceState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLook, "field 'llLook' and method 'onViewClicked'");
    target.llLook = Utils.castView(view, R.id.llLook, "field 'llLook'", LinearLayout.class);
    llLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAnItem, "field 'llAnItem' and method 'onViewClicked'");
    target.llAnItem = Utils.castView(view, R.id.llAnItem, "field 'llAnItem'", LinearLayout.class);
    llAnItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderList = Utils.findRequiredViewAsType(source, R.id.tvOrderList, "field 'tvOrderList'", TextView.class);
    target.tvAn = Utils.findRequiredViewAsType(source, R.id.tvAn, "field 'tvAn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAlterInfo, "field 'tvAlterInfo' and method 'onViewClicked'");
    target.tvAlterInfo = Utils.castView(view, R.id.tvAlterInfo, "field 'tvAlterInfo'", TextView.class);
    tvAlterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvoiceRejectedCause = Utils.findRequiredViewAsType(source, R.id.tvInvoiceRejectedCause, "field 'tvInvoiceRejectedCause'", TextView.class);
    // viewLine is bound as a plain View, so any view type under this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tvInvoiceType, "field 'tvInvoiceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYInvoiceElecDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTopMsg = null;
    target.tvEmail = null;
    target.tvTaitou = null;
    target.tvShuiHaoM = null;
    target.tvShuihao = null;
    target.tvInfo = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvInvoiceCompanyAddress = null;
    target.tvInvoiceBand = null;
    target.tvInvoiceBandAccount = null;
    target.tvInvoiceMobile = null;
    target.tvInvoiceCompanyAddressM = null;
    target.tvInvoiceBandM = null;
    target.tvInvoiceBandAccountM = null;
    target.tvInvoiceMobileM = null;
    target.tvInvoiceLookMsg = null;
    target.tvInvoiceLookMsgTitle = null;
    target.tvInvoiceState = null;
    target.llLook = null;
    target.llAnItem = null;
    target.tvOrderList = null;
    target.tvAn = null;
    target.tvAlterInfo = null;
    target.tvInvoiceRejectedCause = null;
    target.viewLine = null;
    target.tvInvoiceType = null;

    // Removing the listeners stops the views from calling back into the released activity. This
    // relies on the constructor having set all four view fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLookView.setOnClickListener(null);
    llLookView = null;
    llAnItemView.setOnClickListener(null);
    llAnItemView = null;
    tvAlterInfoView.setOnClickListener(null);
    tvAlterInfoView = null;
  }
}
