/*
 * Binds an electronic-invoice screen's views to fields of the activity and routes every click on
 * its interactive views to one handler. The constructor looks up each view by resource id in a
 * root view, stores the required ones into the activity's fields, and attaches a debounced click
 * listener wherever a click handler is wanted. It also keeps each clicked view in a field of its
 * own. That lets unbind() clear the activity's fields and detach every listener it attached.
 * Construction must come first, and unbind() may run only once afterwards.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;
import com.welvivio.kaoyan.customview.mailbox.MailBoxAssociateView;

public class ZYInvoiceElecActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value is how a second unbind() call is
   * detected.
   */
  private ZYInvoiceElecActivity target;

  /**
   * Each of these view fields holds a view that got a click listener, so unbind() can remove it.
   * Several of them have no matching field in the activity, such as the back, qiye and personal
   * views.
   */
  private View qiyeCheckboxView;

  private View personalCheckboxView;

  private View invoiceButtonView;

  private View kaifapiaoResetButton;

  private View topMsgView;

  private View backView;

  private View qiyeView;

  private View personalView;

  private View startKaipiaoHistoryView;

  private View startKaipiaoBanzhurenView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below throw because the ids are missing.
   */
  @UiThread
  public ZYInvoiceElecActivity_ViewBinding(ZYInvoiceElecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInvoiceElecActivity_ViewBinding(final ZYInvoiceElecActivity target, View source) {
    this.target = target;

    View view;
    target.fapiao_money_conterntview = Utils.findRequiredViewAsType(source, R.id.fapiao_money_conterntview, "field 'fapiao_money_conterntview'", TextView.class);
    // The view is looked up once and then cast. The field gets the typed view, and the untyped
    // reference is kept for unbinding the listener.
    view = Utils.findRequiredView(source, R.id.qiye_checkbox, "field 'qiye_checkbox' and method 'onClick'");
    target.qiye_checkbox = Utils.castView(view, R.id.qiye_checkbox, "field 'qiye_checkbox'", ZYSmoothCheckBox.class);
    qiyeCheckboxView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the same target.onClick(v), so the activity must tell the sources
        // apart by the clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_checkbox, "field 'personal_checkbox' and method 'onClick'");
    target.personal_checkbox = Utils.castView(view, R.id.personal_checkbox, "field 'personal_checkbox'", ZYSmoothCheckBox.class);
    personalCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fapiao_taitou_edittext = Utils.findRequiredViewAsType(source, R.id.fapiao_taitou_edittext, "field 'fapiao_taitou_edittext'", EditText.class);
    target.qiye_shuihao_edittext = Utils.findRequiredViewAsType(source, R.id.qiye_shuihao_edittext, "field 'qiye_shuihao_edittext'", EditText.class);
    // The field name and the layout id differ here: email_edittext is bound to
    // recipient_email_edittext as a MailBoxAssociateView.
    target.email_edittext = Utils.findRequiredViewAsType(source, R.id.recipient_email_edittext, "field 'email_edittext'", MailBoxAssociateView.class);
    target.qiye_shuihao_layout = Utils.findRequiredView(source, R.id.qiye_shuihao_layout, "field 'qiye_shuihao_layout'");
    view = Utils.findRequiredView(source, R.id.invoice_button, "field 'invoiceBt' and method 'onClick'");
    target.invoiceBt = Utils.castView(view, R.id.invoice_button, "field 'invoiceBt'", Button.class);
    invoiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_kaifapiao_reset, "field 'kaifapiaoButton' and method 'onClick'");
    // This field gets the uncast View, unlike invoiceBt above, which is cast to Button.
    target.kaifapiaoButton = view;
    kaifapiaoResetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invoiceTypeTextview = Utils.findRequiredViewAsType(source, R.id.invoice_type_textview, "field 'invoiceTypeTextview'", TextView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    // Bound as a plain View with no type check; only tvTopMsg of this pair is clickable.
    target.tvBottomMsg = Utils.findRequiredView(source, R.id.tv_invoice_bottom_msg, "field 'tvBottomMsg'");
    view = Utils.findRequiredView(source, R.id.tv_invoice_top_msg, "field 'tvTopMsg' and method 'onClick'");
    target.tvTopMsg = view;
    topMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nsSrcView = Utils.findRequiredView(source, R.id.ns_src_view, "field 'nsSrcView'");
    target.spinnerSimple = Utils.findRequiredViewAsType(source, R.id.spinner_simple, "field 'spinnerSimple'", Spinner.class);
    target.companyAddressContentview = Utils.findRequiredViewAsType(source, R.id.company_address_contentview, "field 'companyAddressContentview'", EditText.class);
    target.openAcountBankContentview = Utils.findRequiredViewAsType(source, R.id.open_acount_bank_contentview, "field 'openAcountBankContentview'", EditText.class);
    target.bankAccountConterntview = Utils.findRequiredViewAsType(source, R.id.bank_account_conterntview, "field 'bankAccountConterntview'", EditText.class);
    target.companyPhoneConterntview = Utils.findRequiredViewAsType(source, R.id.company_phone_conterntview, "field 'companyPhoneConterntview'", EditText.class);
    target.companyAddressLayout = Utils.findRequiredViewAsType(source, R.id.company_address_layout, "field 'companyAddressLayout'", RelativeLayout.class);
    target.openAcountBankLayout = Utils.findRequiredViewAsType(source, R.id.open_acount_bank_layout, "field 'openAcountBankLayout'", RelativeLayout.class);
    target.bankAccountLayout = Utils.findRequiredViewAsType(source, R.id.bank_account_layout, "field 'bankAccountLayout'", RelativeLayout.class);
    target.companyPhoneLayout = Utils.findRequiredViewAsType(source, R.id.company_phone_layout, "field 'companyPhoneLayout'", RelativeLayout.class);
    target.invoiceOtherLayout = Utils.findRequiredViewAsType(source, R.id.invoice_other_layout, "field 'invoiceOtherLayout'", RelativeLayout.class);
    target.relInvoiceType = Utils.findRequiredViewAsType(source, R.id.rel_invoice_type, "field 'relInvoiceType'", RelativeLayout.class);
    // From here on the views only get the shared click handler; the activity keeps no field for
    // them, so the only references are held in this object.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiye_view, "method 'onClick'");
    qiyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_view, "method 'onClick'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_kaipiao_history, "method 'onClick'");
    startKaipiaoHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_kaipiao_banzhuren, "method 'onClick'");
    startKaipiaoBanzhurenView = view;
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
    // Copies the target locally so it can be nulled at once. A second call then meets null and
    // throws instead of clearing twice.
    ZYInvoiceElecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field stops the activity from keeping references to views that outlive
    // their layout. Code that reads these fields after unbind() gets null.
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
    target.companyAddressLayout = null;
    target.openAcountBankLayout = null;
    target.bankAccountLayout = null;
    target.companyPhoneLayout = null;
    target.invoiceOtherLayout = null;
    target.relInvoiceType = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    // Otherwise a view kept elsewhere would still hold the activity and could still send it
    // clicks.
    qiyeCheckboxView.setOnClickListener(null);
    qiyeCheckboxView = null;
    personalCheckboxView.setOnClickListener(null);
    personalCheckboxView = null;
    invoiceButtonView.setOnClickListener(null);
    invoiceButtonView = null;
    kaifapiaoResetButton.setOnClickListener(null);
    kaifapiaoResetButton = null;
    topMsgView.setOnClickListener(null);
    topMsgView = null;
    backView.setOnClickListener(null);
    backView = null;
    qiyeView.setOnClickListener(null);
    qiyeView = null;
    personalView.setOnClickListener(null);
    personalView = null;
    startKaipiaoHistoryView.setOnClickListener(null);
    startKaipiaoHistoryView = null;
    startKaipiaoBanzhurenView.setOnClickListener(null);
    startKaipiaoBanzhurenView = null;
  }
}
