/*
 * Looks up every view the invoice screen uses in the given root view, stores each in the matching
 * field of ZYInvoiceElecNewActivity, and attaches debouncing click listeners to twelve of them.
 * All twelve listeners forward the clicked view to the activity's single onClick method, which
 * must tell them apart by id. Every lookup is required, so a layout that lacks one of these ids,
 * or holds one with the wrong widget type, fails here at construction rather than later. The
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after clearing the activity's fields. unbind may run only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.CustomRecyclerView;
import com.welvivio.kaoyan.customview.LockableNestedScrollView;
import com.welvivio.kaoyan.customview.mailbox.MailBoxAssociateView;

/**
 * Describe:电子发票类
 **/

public class ZYInvoiceElecNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ZYInvoiceElecNewActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view also sits in the activity's
   * qiye_checkbox field, but unbind clears that field before it reaches the listeners.
   */
  private View qiyeCheckboxView;

  private View personalCheckboxView;

  private View taitouEdittextView;

  private View invoiceButtonView;

  private View kaifapiaoResetView;

  private View topMsgView;

  private View alterOrderIdView;

  /**
   * This view and the next four have no field in the activity and are bound only for their click
   * handler, so these references are the only way unbind can detach the listeners.
   */
  private View backView;

  private View qiyeView;

  private View personalView;

  private View historyView;

  private View banzhurenView;

  @UiThread
  public ZYInvoiceElecNewActivity_ViewBinding(ZYInvoiceElecNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, and ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInvoiceElecNewActivity_ViewBinding(final ZYInvoiceElecNewActivity target, View source) {
    // Stored so unbind can reach the activity later; the listeners below capture the final
    // parameter instead of this field.
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view; the quoted text appears only in the
    // exception message when the id is missing or the view has the wrong type.
    target.fapiao_money_conterntview = Utils.findRequiredViewAsType(source, R.id.fapiao_money_conterntview, "field 'fapiao_money_conterntview'", TextView.class);
    // For a view that has a click handler, the view is found once as a plain View, then cast for
    // the activity field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.qiye_checkbox, "field 'qiye_checkbox' and method 'onClick'");
    target.qiye_checkbox = Utils.castView(view, R.id.qiye_checkbox, "field 'qiye_checkbox'", CheckBox.class);
    qiyeCheckboxView = view;
    // Every listener calls the same onClick with the clicked view. The debouncing base class turns
    // off a flag shared by all such listeners and turns it back on in a post to the main thread. A
    // second tap before that runs is dropped, even a tap on another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_checkbox, "field 'personal_checkbox' and method 'onClick'");
    target.personal_checkbox = Utils.castView(view, R.id.personal_checkbox, "field 'personal_checkbox'", CheckBox.class);
    personalCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An EditText is wired for clicks too, so tapping the field reaches onClick the same way the
    // buttons do.
    view = Utils.findRequiredView(source, R.id.fapiao_taitou_edittext, "field 'fapiao_taitou_edittext' and method 'onClick'");
    target.fapiao_taitou_edittext = Utils.castView(view, R.id.fapiao_taitou_edittext, "field 'fapiao_taitou_edittext'", EditText.class);
    taitouEdittextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qiye_shuihao_edittext = Utils.findRequiredViewAsType(source, R.id.qiye_shuihao_edittext, "field 'qiye_shuihao_edittext'", EditText.class);
    // The field email_edittext is bound from the id recipient_email_edittext, so renaming either
    // side must keep this pairing.
    target.email_edittext = Utils.findRequiredViewAsType(source, R.id.recipient_email_edittext, "field 'email_edittext'", MailBoxAssociateView.class);
    target.qiye_shuihao_layout = Utils.findRequiredView(source, R.id.qiye_shuihao_layout, "field 'qiye_shuihao_layout'");
    view = Utils.findRequiredView(source, R.id.invoice_button, "field 'invoiceBt' and method 'onClick'");
    target.invoiceBt = Utils.castView(view, R.id.invoice_button, "field 'invoiceBt'", Button.class);
    invoiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reset view is stored without castView, so no widget type is checked for this id.
    view = Utils.findRequiredView(source, R.id.button_kaifapiao_reset, "field 'kaifapiaoButton' and method 'onClick'");
    target.kaifapiaoButton = view;
    kaifapiaoResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invoiceTypeTextview = Utils.findRequiredViewAsType(source, R.id.invoice_type_textview, "field 'invoiceTypeTextview'", TextView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    // The bottom message view has no click handler, so unlike tvTopMsg it gets no field in this
    // object, and unbind only clears the activity's field for it.
    view = Utils.findRequiredView(source, R.id.tv_invoice_bottom_msg, "field 'tvBottomMsg'");
    target.tvBottomMsg = view;
    view = Utils.findRequiredView(source, R.id.tv_invoice_top_msg, "field 'tvTopMsg' and method 'onClick'");
    target.tvTopMsg = view;
    topMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nsSrcView = Utils.findRequiredViewAsType(source, R.id.ns_src_view, "field 'nsSrcView'", LockableNestedScrollView.class);
    target.spinnerSimple = Utils.findRequiredViewAsType(source, R.id.spinner_simple, "field 'spinnerSimple'", Spinner.class);
    target.companyAddressContentview = Utils.findRequiredViewAsType(source, R.id.company_address_contentview, "field 'companyAddressContentview'", EditText.class);
    target.openAcountBankContentview = Utils.findRequiredViewAsType(source, R.id.open_acount_bank_contentview, "field 'openAcountBankContentview'", EditText.class);
    target.bankAccountConterntview = Utils.findRequiredViewAsType(source, R.id.bank_account_conterntview, "field 'bankAccountConterntview'", EditText.class);
    target.companyPhoneConterntview = Utils.findRequiredViewAsType(source, R.id.company_phone_conterntview, "field 'companyPhoneConterntview'", EditText.class);

    target.companyAddressLayout = Utils.findRequiredViewAsType(source,R.id.company_address_layout,"field 'companyAddressLayout'", RelativeLayout.class);
    target.openAcountBankLayout = Utils.findRequiredViewAsType(source,R.id.open_acount_bank_layout,"field 'openAcountBankLayout'",RelativeLayout.class);
    target.bankAccountLayout = Utils.findRequiredViewAsType(source,R.id.bank_account_layout,"field 'bankAccountLayout'",RelativeLayout.class);
    target.companyPhoneLayout = Utils.findRequiredViewAsType(source,R.id.company_phone_layout,"field 'companyPhoneLayout'",RelativeLayout.class);
    target.invoiceOtherLayout = Utils.findRequiredViewAsType(source,R.id.invoice_other_layout,"field 'invoiceOtherLayout'", RelativeLayout.class);

    target.relInvoiceType = Utils.findRequiredViewAsType(source,R.id.rel_invoice_type,"field 'relInvoiceType'",RelativeLayout.class);
    target.tvOrderContent = Utils.findRequiredViewAsType(source,R.id.tvOrderContent,"field 'tvOrderContent'",TextView.class);
    target.recyDropDown = Utils.findRequiredViewAsType(source, R.id.recy_drop_down, "field 'recyDropDown'", CustomRecyclerView.class);
    target.rvEmail = Utils.findRequiredViewAsType(source, R.id.rvEmail, "field 'rvEmail'", CustomRecyclerView.class);
    target.tvInvoiceRejectedCause = Utils.findRequiredViewAsType(source, R.id.tvInvoiceRejectedCause, "field 'tvInvoiceRejectedCause'", TextView.class);
    target.llReject = Utils.findRequiredViewAsType(source, R.id.llReject, "field 'llReject'", LinearLayout.class);
    // tvAlterOrderId is the last view that is both stored in the activity and wired to onClick.
    view = Utils.findRequiredView(source, R.id.tvAlterOrderId, "field 'tvAlterOrderId' and method 'onClick'");
    target.tvAlterOrderId = Utils.castView(view, R.id.tvAlterOrderId, "field 'tvAlterOrderId'", TextView.class);
    alterOrderIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");

    // The views from here to the end are bound only for "method 'onClick'". A missing id still
    // throws, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiye_view, "method 'onClick'");
    qiyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_view, "method 'onClick'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_kaipiao_history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_kaipiao_banzhuren, "method 'onClick'");
    banzhurenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYInvoiceElecNewActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind throw
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops the activity holding its old views. Any code in the
    // activity that touches these fields after unbind will see null.
    target.fapiao_money_conterntview = null;
    target.qiye_checkbox = null;
    target.personal_checkbox = null;
    target.fapiao_taitou_edittext = null;
    target.qiye_shuihao_edittext = null;
    target.email_edittext = null;
    target.qiye_shuihao_layout = null;
    target.invoiceBt = null;
    target.kaifapiaoButton = null;
    target.invoiceTypeTextview = null;
    target.successLayout = null;
    target.tvBottomMsg = null;
    target.tvTopMsg = null;
    target.nsSrcView = null;
    target.spinnerSimple = null;
    target.companyAddressContentview = null;
    target.openAcountBankContentview = null;
    target.bankAccountConterntview = null;
    target.companyPhoneConterntview = null;
    target.companyAddressLayout=null;
    target.openAcountBankLayout=null;
    target.bankAccountLayout=null;
    target.companyPhoneLayout=null;
    target.invoiceOtherLayout=null;
    target.relInvoiceType=null;
    target.tvOrderContent=null;
    target.recyDropDown = null;
    target.rvEmail = null;
    target.tvInvoiceRejectedCause = null;
    target.llReject = null;
    target.tvAlterOrderId = null;
    target.viewLine = null;

    // Each listener captures the activity, so setting it to null breaks the link from view to
    // activity before the view reference itself is dropped.
    qiyeCheckboxView.setOnClickListener(null);
    qiyeCheckboxView = null;
    personalCheckboxView.setOnClickListener(null);
    personalCheckboxView = null;
    taitouEdittextView.setOnClickListener(null);
    taitouEdittextView = null;
    invoiceButtonView.setOnClickListener(null);
    invoiceButtonView = null;
    kaifapiaoResetView.setOnClickListener(null);
    kaifapiaoResetView = null;
    topMsgView.setOnClickListener(null);
    topMsgView = null;
    alterOrderIdView.setOnClickListener(null);
    alterOrderIdView = null;
    backView.setOnClickListener(null);
    backView = null;
    qiyeView.setOnClickListener(null);
    qiyeView = null;
    personalView.setOnClickListener(null);
    personalView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    banzhurenView.setOnClickListener(null);
    banzhurenView = null;
  }
}
