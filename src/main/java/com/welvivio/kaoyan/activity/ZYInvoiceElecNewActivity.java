/*
 * Collects the title, tax number, email and optional company bank details for an electronic
 * invoice, sends them through InvoicePresenterImpl, and shows the outcome in a dialog. init reads
 * the order list, old and new order lists and amount from the launching intent and pre-fills the
 * form. It then calls setupListeners to wire the email suggestions, the type spinner and the title
 * lookup. Typing a title runs a mode "1" tax lookup whose list fills a dropdown, and tapping an
 * entry runs a mode "2" lookup whose single record fills the company fields. The presenter calls
 * back into showTaxInfo and showCreateResult. Orders can be picked again through
 * OrderInvoiceManagerActivity, and its reply replaces the order fields in onActivityResult.
 */
package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.order.OrderInvoiceManagerActivity;
import com.welvivio.kaoyan.adapter.EmailAdapter;
import com.welvivio.kaoyan.adapter.ZYInvoiceElecTaitouRecyAdapter;
import com.welvivio.kaoyan.been.InvoiceShuiHaoInfoBean;
import com.welvivio.kaoyan.been.InvoiceShuiHaoItemBeen;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;
import com.welvivio.kaoyan.been.ZYInvoicePrise;
import com.welvivio.kaoyan.been.event.InvoiceEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.TaxInvoiceContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.CustomRecyclerView;
import com.welvivio.kaoyan.customview.LockableNestedScrollView;
import com.welvivio.kaoyan.customview.ZYSafeCommonDialog;
import com.welvivio.kaoyan.customview.mailbox.MailBoxAssociateView;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;
import com.welvivio.kaoyan.presenter.InvoicePresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开具电子发票
 */
public class ZYInvoiceElecNewActivity extends BaseActivity implements TaxInvoiceContract.View,
        ZYInvoiceElecTaitouRecyAdapter.TaitouSelectListener {

    /**
     * Dialog kinds chosen in showCreateResult: an errCode of "1" gives TYPE_FAILURE, and any other
     * code that comes with a message gives TYPE_SUCCESS. The success dialog has only a close
     * button; the failure dialog adds a view-my-invoices button.
     */
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILURE = 1;

    /**
     * Request code used when opening OrderInvoiceManagerActivity from the tvAlterOrderId click;
     * onActivityResult compares the incoming code against it and ignores any other result.
     */
    private static int requestCode = 17;

    @BindView(R.id.personal_checkbox)
    //个人抬头
            CheckBox personal_checkbox;
    //发票类型，其中1是企业，2是个人
    private int invoiceType = 1;
    //发票抬头输入框
    @BindView(R.id.fapiao_taitou_edittext)
    EditText fapiao_taitou_edittext;

    @BindView(R.id.recipient_email_edittext)
    MailBoxAssociateView email_edittext;

    @BindView(R.id.fapiao_money_conterntview)
    TextView fapiao_money_conterntview;

    @BindView(R.id.qiye_checkbox)
    //企业抬头
            CheckBox qiye_checkbox;

    @BindView(R.id.qiye_shuihao_edittext)
    //企业税号
            EditText qiye_shuihao_edittext;
    private String LOG_TAG = "TAG_ZYInvoiceElecNewActivity";
    //发票订单号
    private String orderList;

    /**
     * The old and new order lists arrive as the toString form of the picked order bean's lists and
     * are passed to requestElecInvoice unchanged. orderList is shown on screen, checked for
     * emptiness before a submit, and passed as the detail screen's order id.
     */
    private String oldOrderList;

    private String newOrderList;

    /**
     * Amount as text, defaulting to "0.00" when the extra is missing; submitInvoice refuses to
     * send while it is empty or exactly "0.00".
     */
    private String moneyCount;

    @BindView(R.id.tvOrderContent)
    TextView tvOrderContent;
    @BindView(R.id.rvEmail)
    CustomRecyclerView rvEmail;
    @BindView(R.id.spinner_simple)
    //简单的spinner
            Spinner spinnerSimple;
    @BindView(R.id.rel_invoice_type)//发票类型
            RelativeLayout relInvoiceType;
    @BindView(R.id.invoice_type_textview)//发票类型
            TextView invoiceTypeTextview;
    @BindView(R.id.invoice_button)//提交发票申请按钮
            Button invoiceBt;
    @BindView(R.id.button_kaifapiao_reset)
    //重置按钮
            View kaifapiaoButton;

    @BindView(R.id.qiye_shuihao_layout)
    //企业税号选项
            View qiye_shuihao_layout;

    //银行账户
    @BindView(R.id.bank_account_conterntview)
    EditText bankAccountConterntview;

    //开户银行
    @BindView(R.id.open_acount_bank_contentview)
    EditText openAcountBankContentview;

    //公司电话
    @BindView(R.id.company_phone_conterntview)
    EditText companyPhoneConterntview;


    //公司地址
    @BindView(R.id.company_address_contentview)
    EditText companyAddressContentview;


    //企业地址选项
    @BindView(R.id.company_address_layout)
    RelativeLayout companyAddressLayout;


    //开户行选项
    @BindView(R.id.open_acount_bank_layout)
    RelativeLayout openAcountBankLayout;

    //银行账号选项
    @BindView(R.id.bank_account_layout)
    RelativeLayout bankAccountLayout;

    //公司电话选项
    @BindView(R.id.company_phone_layout)
    RelativeLayout companyPhoneLayout;

    //其他信息选项
    @BindView(R.id.invoice_other_layout)
    RelativeLayout invoiceOtherLayout;


    @BindView(R.id.tv_invoice_top_msg)
    View tvTopMsg;

    @BindView(R.id.tvInvoiceRejectedCause)
    TextView tvInvoiceRejectedCause;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.tv_invoice_bottom_msg)
    View tvBottomMsg;

    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.llReject)
    LinearLayout llReject;
    /**
     * Cancelled and cleared in onDestroy when set.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.ns_src_view)
    LockableNestedScrollView nsSrcView;
    /**
     * Created lazily by the title watcher and replaced by a new instance on every submitInvoice
     * call; the lookup and submit paths both call into it.
     */
    private InvoicePresenterImpl invoicePresenter;

    @BindView(R.id.recy_drop_down)
    CustomRecyclerView recyDropDown;
    /**
     * Suggestion list under the title field; filled from mode "1" replies in showTaxInfo, and
     * emptied when the title is cleared or matches mTaitouTag.
     */
    private ZYInvoiceElecTaitouRecyAdapter taitouAdapterl;

    @BindView(R.id.tvAlterOrderId)
    TextView tvAlterOrderId;

    /**
     * Set to true once a create result comes back. From then on, the history button and the
     * failure dialog open the detail screen with only the order id instead of a snapshot of the
     * form.
     */
    private boolean is_hava_submitted = false;

    //1：企业 2：个人
    private String mSearchType = "1";

    /**
     * Title text last filled in from a picked suggestion. The title watcher skips the lookup while
     * the field equals it, so filling the field in showTaxInfo does not start another search.
     * mSearchType above selects how showTaxInfo reads a reply: "1" as a suggestion list, "2" as
     * one record.
     */
    private String mTaitouTag = "";
    /**
     * Email suggestion last picked. The email watcher hides the list while the field equals it, so
     * putting the picked text into the field does not reopen the list.
     */
    private String mEmailTag = "";

    /**
     * Reason text from the "keyReasonReject" extra, shown in the reject banner when it is not
     * empty.
     */
    private String mRejectReason = "";

    /**
     * Read from "keyTypeIsReject" in init. When it is 1, init shows the reject banner and
     * showResultDialog posts an InvoiceEvent on EventBus before showing its dialog.
     */
    private int mRejectType;

    /**
     * Presenter callback for a submit. It marks the form as submitted first, so the dialog's
     * buttons take the order-id-only path. showSubmitResult ignores null, so its calls here show
     * nothing. A dialog appears only when the result carries a non-empty errMsg; a null result or
     * an empty message leaves the screen without one.
     */
    @Override
    public void showCreateResult(ZYInvoiceElecBean result) {
        is_hava_submitted = true;
        showLoading();
        if (result != null && !TextUtils.isEmpty(result.getErrMsg())) {
            showSubmitResult(null);
            if ("1".equals(result.getErrCode())) {
                showResultDialog(result.getErrMsg(), TYPE_FAILURE);
            } else {
                showResultDialog(result.getErrMsg(), TYPE_SUCCESS);
            }
        } else {
            showSubmitResult(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_elec;
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Called at the end of init, after the fields are pre-filled. The setText calls made in init
     * therefore happen before these watchers exist and start no lookups and open no suggestion
     * lists.
     */
    private void setupListeners() {
        // The adapter starts from the recommend_mail_box string array; the watcher below hands it
        // the typed text through setPrefix.
        String[] emails = getResources().getStringArray(R.array.recommend_mail_box);
        ArrayList<String> emailBeens = new ArrayList<>(Arrays.asList(emails));
        EmailAdapter emailAdapter = new EmailAdapter(activity, emailBeens, R.layout.item_pop_drop_down_recy);
        rvEmail.setLayoutManager(new LinearLayoutManager(activity));
        rvEmail.setAdapter(emailAdapter);
        email_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows suggestions for any non-empty text other than a just-picked entry; an
                // empty field or the picked text hides the list. After 400 ms the scroll view
                // moves to 400 px above the list, so a list at y 1200 scrolls to 800. The delay
                // gives the newly visible list time to be laid out before getY is read.
                if (s.length() > 0 && !mEmailTag.equals(s.toString())) {
                    emailAdapter.setPrefix(s.toString());
                    rvEmail.setVisibility(View.VISIBLE);
                    nsSrcView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nsSrcView.scrollTo(0, (int) rvEmail.getY() - 400);
                        }
                    }, 400);
                    return;
                }
                rvEmail.setVisibility(View.GONE);
            }
        });
        emailAdapter.setOnMyClick(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int p) {
                // The pick is stored before setText because setText triggers afterTextChanged,
                // which then sees text equal to mEmailTag and hides the list.
                mEmailTag = item;
                email_edittext.setText(mEmailTag);
            }
        });

        invoiceTypeTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the type label opens the spinner's dropdown, so the label acts as the
                // spinner's trigger.
                spinnerSimple.performClick();
            }
        });

        spinnerSimple.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //选择Item项目
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg11, int position, long id) {
                // Positions 1 and 2 hide the other-info and success views, show the form and its
                // buttons, and open a dialog pointing to the head teacher; position 0 does nothing
                // here. Both dialog buttons reset the selection to 0, and setOutCancel(false)
                // stops a tap outside from closing the dialog with 1 or 2 still selected.
                if (position == 1 || position == 2) {
                    invoiceOtherLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.GONE);
                    invoiceBt.setVisibility(View.VISIBLE);
                    tvBottomMsg.setVisibility(View.VISIBLE);
                    nsSrcView.setVisibility(View.VISIBLE);
                    kaifapiaoButton.setVisibility(View.VISIBLE);
                    NiceDialog.init().setLayoutId(R.layout.dialog_invoice_tax)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                                    TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
                                    SpannableString msp = new SpannableString("如需开具增值税专用发票，请联系您的班主任");
                                    // Characters 4 through 10 of the message, the special VAT
                                    // invoice phrase, are drawn in red; the end index 11 is
                                    // exclusive.
                                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 4, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvTitle.setText(msp);
                                    holder.setOnClickListener(R.id.btnLook, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // Resetting to position 0 before opening the
                                            // head-teacher screen leaves the spinner on the first
                                            // item when the user returns.
                                            spinnerSimple.setSelection(0);
                                            startActivity(new Intent(activity, ZYMyBanZhuRenActivity.class));
                                        }
                                    });
                                    holder.setOnClickListener(R.id.btnClose, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            spinnerSimple.setSelection(0);
                                        }
                                    });
                                }
                            })
                            .setMargin(28)
                            .setOutCancel(false)
                            .show(getSupportFragmentManager());
                }
            }

            //没有选择时的处理
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The notice shows while the stored flag is 0 or less. Confirming stores 1, so later
        // visits skip it; cancelling stores nothing, so it shows again next time.
        if (AppPrefs.getInvoiceSafe() <= 0) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    AppPrefs.setInvoiceSafe(1);
                }
            }).show(this, ZYSafeCommonDialog.TYPE_INVOICE);
        }

        // Starts empty and is filled by showTaxInfo. The activity implements the adapter's
        // TaitouSelectListener, whose onItemSelected starts the mode "2" lookup for a tapped
        // entry.
        taitouAdapterl = new ZYInvoiceElecTaitouRecyAdapter(new ArrayList<InvoiceShuiHaoItemBeen>(), this, this);
        recyDropDown.setLayoutManager(new LinearLayoutManager(this));
        recyDropDown.setAdapter(taitouAdapterl);

        fapiao_taitou_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty title other than the last filled suggestion starts a mode "1"
                // lookup with the whole text, so each keystroke sends one request. Clearing the
                // field, or text equal to mTaitouTag, hides and empties the dropdown instead.
                if (s.length() > 0 && !mTaitouTag.equals(s.toString())) {
                    mSearchType = "1";
                    // The presenter is created lazily here. onItemSelected relies on this,
                    // because its rows only exist after a search has run through this line.
                    if (invoicePresenter == null) {
                        invoicePresenter = new InvoicePresenterImpl(ZYInvoiceElecNewActivity.this);
                    }
                    invoicePresenter.requestTaxInfo(mSearchType, s.toString(), "");
                } else {
                    recyDropDown.setVisibility(View.GONE);
                    taitouAdapterl.setItems(null);
                }
            }
        });
    }

    /**
     * 提交开具发票信息
     */
    private void submitInvoice() {
        // Checks run in a fixed order and stop at the first failure with a toast: order data,
        // title present, title passing isNotPersonalType, then the per-type fields. The personal
        // branch needs only a non-empty email. The company branch also needs an 18-character tax
        // number and an email passing isValidEmail; a 17-character tax number, for example, gets
        // the invalid-tax-number toast.
        String taitou = fapiao_taitou_edittext.getText().toString().trim();
        String email = email_edittext.getText().toString().trim();
        // A new presenter is built on every submit, replacing any one the title watcher created.
        invoicePresenter = new InvoicePresenterImpl(this);
        if (TextUtils.isEmpty(orderList)
                || TextUtils.isEmpty(moneyCount) || TextUtils.equals(moneyCount, "0.00")) {
            ToastUtils.show(this, "信息异常，请退出 重试");
            return;
        }

        if (TextUtils.isEmpty(taitou)) {
            ToastUtils.show(this, "请先输入发票抬头");
            return;
        }
        if (!CommonUtils.isNotPersonalType(taitou)) {
            ToastUtils.show(this, "请填写真实发票抬头");
            return;
        }
        //个人
        if (personal_checkbox.isChecked()) {
            if (TextUtils.isEmpty(email)) {
                ToastUtils.show(this, "请先输入接收发票邮箱");
                return;
            }
            // Personal requests send the tax number and the four company fields as empty strings.
            invoicePresenter.requestElecInvoice(invoiceType, oldOrderList, newOrderList, String.valueOf(moneyCount), taitou, "", email,
                    "", "", "", "");
        } else {
            String shuiHao = qiye_shuihao_edittext.getText().toString().trim();
            String phone = companyPhoneConterntview.getText().toString().trim();
            String address = companyAddressContentview.getText().toString().trim();
            String open = openAcountBankContentview.getText().toString().trim();
            String bank = bankAccountConterntview.getText().toString().trim();
            if (TextUtils.isEmpty(shuiHao)) {
                ToastUtils.show(this, "请先填写企业税号");
                return;
            }
            if (shuiHao.length() != 18) {
                ToastUtils.show(this, "请填写合法企业税号");
                return;
            }
            if (TextUtils.isEmpty(email)) {
                ToastUtils.show(this, "请先输入接收发票邮箱");
                return;
            }
            if (!CommonUtils.isValidEmail(email)) {
                ToastUtils.show(this, "请填写合法发票邮箱");
                return;
            }

            //企业其他信息只能全部填写或全部不填
            if ((TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || TextUtils.isEmpty(open) || TextUtils.isEmpty(bank))
                    && ((!TextUtils.isEmpty(phone)) || (!TextUtils.isEmpty(address)) || (!TextUtils.isEmpty(open)) || (!TextUtils.isEmpty(bank)))) {
                // Reached when at least one field is empty and at least one is filled. A filled
                // phone with an empty address makes both halves true and blocks the submit, while
                // all four empty or all four filled passes.
                ToastUtils.show(this, getResources().getString(R.string.str_invoice_enterprise_msg));
                return;
            }
            // Company requests send the trimmed fields as typed, with empty strings when the
            // optional four were left blank.
            invoicePresenter.requestElecInvoice(invoiceType, oldOrderList, newOrderList, String.valueOf(moneyCount), taitou, shuiHao, email,
                    phone, address, open, bank);
        }
    }

    /**
     * Starts the screen with a bundle built by the caller. init reads the same keys, so a bundle
     * without "key_money_count" shows "0.00" and cannot be submitted.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ZYInvoiceElecNewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动界面 对外的方法
     */
    public static void startWithOrder(Context context, ZYInvoicePrise.ResultDataBean result, String money) {
        // The old and new order lists go in as extras directly and the rest go through the bundle.
        // putExtras merges the bundle into the same extras, so init finds all four keys through
        // getExtras.
        Intent intent = new Intent(context, ZYInvoiceElecNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_order_list", result.getSumOrder());//订单的id
        intent.putExtra("key_order_list_old", result.getOldOrderList().toString());//老订单数组
        intent.putExtra("key_order_list_new", result.getNewOrderList().toString());//新订单数组
        bundle.putString("key_money_count", money);//商品的总金额
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * This is the result sent back to the screen that opened the order picker. onActivityResult
     * here reads the order list, the old and new order lists and the amount from it.
     */
    public static void setOrderResult(Activity context, ZYInvoicePrise.ResultDataBean result, String money) {
        // Uses the same four keys as startWithOrder. It only sets the result, so the calling
        // activity still has to finish before onActivityResult here receives it.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key_order_list", result.getSumOrder());//订单的id
        intent.putExtra("key_order_list_old", result.getOldOrderList().toString());//老订单数组
        intent.putExtra("key_order_list_new", result.getNewOrderList().toString());//新订单数组
        bundle.putString("key_money_count", money);//商品的总金额
        intent.putExtras(bundle);
        context.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 重置页面
     */
    private void resetForm() {
        // Leaves the same checkbox and visibility state as selectCompanyType and also empties
        // every text field. Clearing the title and email hides their suggestion lists through the
        // watchers.
        qiye_checkbox.setChecked(true);
        personal_checkbox.setChecked(false);
        fapiao_taitou_edittext.setText("");
        qiye_shuihao_edittext.setText("");
        email_edittext.setText("");
        companyPhoneConterntview.setText("");
        companyAddressContentview.setText("");
        openAcountBankContentview.setText("");
        bankAccountConterntview.setText("");

        qiye_shuihao_layout.setVisibility(View.VISIBLE);
        companyAddressLayout.setVisibility(View.VISIBLE);
        openAcountBankLayout.setVisibility(View.VISIBLE);
        bankAccountLayout.setVisibility(View.VISIBLE);
        companyPhoneLayout.setVisibility(View.VISIBLE);
        invoiceType = 1;
    }

    private void showResultDialog(String msg, int type) {
        // In reject mode, listeners get an InvoiceEvent on every result, before the dialog
        // appears, whether it reports success or failure.
        if (mRejectType == 1) {
            EventBus.getDefault().post(new InvoiceEvent());
        }
        AlertDialogBuilder alertDialog = new AlertDialogBuilder(this).build();
        // Both dialogs are not cancelable, so the user leaves only through a button; the close
        // button finishes this screen.
        if (type == TYPE_SUCCESS) {
            alertDialog.setCancelable(false)
                    .setTitle(msg)
                    .setPositiveButton("关闭"
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ZYInvoiceElecNewActivity.this.finish();
                                }
                            }).setPositiveButtonBackground(R.drawable.ripple_button_shape_red_b).show(true);
        } else {
            alertDialog.setCancelable(false)
                    .setTitle(msg)
                    .setPositiveButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZYInvoiceElecNewActivity.this.finish();
                        }
                    }).setNegativeButton("查看我的发票", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Before a submit, the detail screen gets a snapshot of the form with
                            // status "1" and type id "4". Then, in every case, a detail screen
                            // carrying only the order id is opened and this screen finishes.
                            Intent intent = new Intent();
                            if (!is_hava_submitted) {
                                intent.setClass(ZYInvoiceElecNewActivity.this, ZYInvoiceElecDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("invoice_detail_type", "");
                                bundle.putString("invoice_detail_object", invoiceType + ""); //1企业 2个人
                                bundle.putString("invoice_detail_price", String.valueOf(moneyCount));
                                bundle.putString("invoice_detail_data", "");
                                bundle.putString("invoice_detail_taitou", fapiao_taitou_edittext.getText().toString().trim());
                                bundle.putString("invoice_detail_status", "1");
                                bundle.putString("invoice_detail_type_id", "4");
                                bundle.putString("invoice_detail_email", email_edittext.getText().toString().trim());
                                bundle.putString("invoice_detail_shuihao", qiye_shuihao_edittext.getText().toString().trim());
                                bundle.putString("invoice_detail_company_address", companyAddressContentview.getText().toString().trim());
                                bundle.putString("invoice_detail_band_account", bankAccountConterntview.getText().toString().trim());
                                bundle.putString("invoice_detail_band", openAcountBankContentview.getText().toString().trim());
                                bundle.putString("invoice_detail_mobile", companyPhoneConterntview.getText().toString().trim());
                                bundle.putString("invoice_detail_img", "");
                                bundle.putString("invoice_detail_order_id", orderList);
                                bundle.putString("invoice_detail_id", "");
                                bundle.putString("invoice_detail_kuaidis", "");
                                bundle.putString("invoice_detail_kuaidi_danhao", "");
                                bundle.putString("invoice_detail_table_id", "");
                                bundle.putString("invoice_detail_identity", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            //跳转到详情
                            intent.setClass(ZYInvoiceElecNewActivity.this, ZYInvoiceElecDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("invoice_detail_order_id", orderList);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }).show(true);
        }
    }

    /**
     * 选中企业类型
     */
    private void selectCompanyType() {
        // Shows the tax number and the four company fields and sets invoiceType to 1, which
        // submitInvoice sends. submitInvoice picks its branch from the personal checkbox state,
        // not from invoiceType.
        qiye_checkbox.setChecked(true);
        personal_checkbox.setChecked(false);

        qiye_shuihao_layout.setVisibility(View.VISIBLE);
        companyAddressLayout.setVisibility(View.VISIBLE);
        openAcountBankLayout.setVisibility(View.VISIBLE);
        bankAccountLayout.setVisibility(View.VISIBLE);
        companyPhoneLayout.setVisibility(View.VISIBLE);
        invoiceType = 1;
    }


    /**
     * 选中个人类型
     */
    private void selectPersonalType() {
        // Hides the company fields but keeps their text, which reappears on switching back.
        // submitInvoice then takes the personal branch because it reads the checkbox, and it sends
        // invoiceType 2.
        fapiao_taitou_edittext.setFocusable(true);
        fapiao_taitou_edittext.setFocusableInTouchMode(true);
        qiye_checkbox.setChecked(false);
        personal_checkbox.setChecked(true);

        qiye_shuihao_layout.setVisibility(View.GONE);
        companyAddressLayout.setVisibility(View.GONE);
        openAcountBankLayout.setVisibility(View.GONE);
        bankAccountLayout.setVisibility(View.GONE);
        companyPhoneLayout.setVisibility(View.GONE);
        invoiceType = 2;
    }

    /**
     * Replies are read by the mode current when they arrive, not by the mode the request used; a
     * null bean is ignored.
     */
    @Override
    public void showTaxInfo(InvoiceShuiHaoInfoBean bean) {
        if (bean != null) {
            if (TextUtils.equals(mSearchType, "1")) {
                List<InvoiceShuiHaoItemBeen> itemBeens = CommonUtils.parseJsonList(bean.getResultData().toString(), InvoiceShuiHaoItemBeen.class);
                // An empty parse hides the dropdown; otherwise the list is parsed again for the
                // adapter and shown.
                if (itemBeens.isEmpty()) {
                    recyDropDown.setVisibility(View.GONE);
                } else {
                    recyDropDown.setVisibility(View.VISIBLE);
                    taitouAdapterl.setItems(CommonUtils.parseJsonList(bean.getResultData().toString(), InvoiceShuiHaoItemBeen.class));
                }
            } else if (bean.getResultData() instanceof LinkedTreeMap) {
                // In mode "2" the result data is a single Gson LinkedTreeMap; a late list reply
                // of mode "1" is ignored. Mode "1" instead parses the toString form as a JSON list.
                InvoiceShuiHaoItemBeen itemBeen = CommonUtils.mapToBean((LinkedTreeMap) bean.getResultData(), InvoiceShuiHaoItemBeen.class);
                // A map that cannot be turned into an item leaves the form unchanged.
                if (itemBeen == null) {
                    return;
                }
                // The tag is stored before setText, so the title watcher sees equal text and
                // starts no new lookup. The dropdown is hidden, and the tax number, address,
                // phone, bank name and account are overwritten with the record's values.
                mTaitouTag = itemBeen.getFaPiaoTaiTou();
                recyDropDown.setVisibility(View.GONE);
                fapiao_taitou_edittext.setText(itemBeen.getFaPiaoTaiTou());
                companyAddressContentview.setText(itemBeen.getDiZhi());
                companyPhoneConterntview.setText(itemBeen.getDianHua());
                bankAccountConterntview.setText(itemBeen.getKaiHuHangNummber());
                openAcountBankContentview.setText(itemBeen.getKaiHuHangName());
                qiye_shuihao_edittext.setText(itemBeen.getFaPiaoShuiHao());
            }
        }

    }

    @Override
    public void showToast(String msg) {
        // Empty messages are dropped so that no blank toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Every error reported by the presenter leads to AppPrefs.logout with its message.
     */
    @Override
    public void showError(String msg) {
        AppPrefs.logout(this, msg, 0);
    }

    /**
     * Shows the bean's errMsg as a toast; a null bean does nothing.
     */
    @Override
    public void showSubmitResult(ZYInvoiceElecSuccessResultBean bean) {
        if (bean != null) {
            ToastUtils.show(this, bean.getErrMsg());
        }
    }

    /**
     * Reads the launch extras, pre-fills the form from them, then installs the listeners. With no
     * extras the fields stay empty and moneyCount stays null, so a submit is refused.
     */
    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            orderList = bundle.getString("key_order_list");
            oldOrderList = bundle.getString("key_order_list_old");
            newOrderList = bundle.getString("key_order_list_new");
            moneyCount = bundle.getString("key_money_count", "0.00");
            mRejectType = bundle.getInt("keyTypeIsReject", 0);//0：主动提出  1：用户驳回发票类型

            fapiao_money_conterntview.setText(moneyCount);
            tvOrderContent.setText(orderList);
            // keyIsPerson defaults to false, so a bundle without it opens in company mode with any
            // keyShuiHao, keyAddress, keyBankAddress, keyBankCount and keyPhone values filled in;
            // an empty value leaves its field as it is.
            boolean mIsPerson = bundle.getBoolean("keyIsPerson");
            String taiTou = bundle.getString("key_tai_tou");
            String email = bundle.getString("keyEmail");
            if (CommonUtils.isNotEmpty(taiTou)) {
                fapiao_taitou_edittext.setText(taiTou);
            }
            if (CommonUtils.isNotEmpty(email)) {
                email_edittext.setText(email);
            }
            if (mIsPerson) {
                selectPersonalType();
            } else {
                // Only the checkbox is set here; the company layouts keep the visibility the
                // layout gives them, and invoiceType keeps its initial 1.
                qiye_checkbox.setChecked(true);
                String mShuihao = bundle.getString("keyShuiHao");
                String mAddress = bundle.getString("keyAddress");
                String mBankAddress = bundle.getString("keyBankAddress");
                String mBankCount = bundle.getString("keyBankCount");
                String mPhone = bundle.getString("keyPhone");

                if (CommonUtils.isNotEmpty(mShuihao)) {
                    qiye_shuihao_edittext.setText(mShuihao);
                }
                if (CommonUtils.isNotEmpty(mAddress)) {
                    companyAddressContentview.setText(mAddress);
                }
                if (CommonUtils.isNotEmpty(mBankAddress)) {
                    openAcountBankContentview.setText(mBankAddress);
                }
                if (CommonUtils.isNotEmpty(mBankCount)) {
                    bankAccountConterntview.setText(mBankCount);
                }
                if (CommonUtils.isNotEmpty(mPhone)) {
                    companyPhoneConterntview.setText(mPhone);
                }
            }

            //如果是用户驳回发票进行提示框显示
            if (mRejectType == 1) {
                // Read from the intent, which holds the same extras as the bundle. Reject mode
                // hides the top message and shows the reject banner; without a reason, the divider
                // and reason text are hidden and the banner shows alone.
                mRejectReason = intent.getStringExtra("keyReasonReject");//驳回原因
                tvTopMsg.setVisibility(View.GONE);
                llReject.setVisibility(View.VISIBLE);
                if (CommonUtils.isNotEmpty(mRejectReason)) {
                    tvInvoiceRejectedCause.setText(mRejectReason);
                } else {
                    viewLine.setVisibility(View.GONE);
                    tvInvoiceRejectedCause.setVisibility(View.GONE);
                }
            }
        }
        //设置事件监听
        setupListeners();
    }

    /**
     * Called by the suggestion adapter with the picked title. Switching to mode "2" makes
     * showTaxInfo fill the form from the single record this lookup returns.
     */
    @Override
    public void onItemSelected(String content, int postion) {
        mSearchType = "2";
        invoicePresenter.requestTaxInfo(mSearchType, content, "");
    }

    @Override
    protected void onActivityResult(int requestCode1, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode1, resultCode, data);
        // Accepts only RESULT_OK replies to the static requestCode that carry extras. The amount
        // falls back to "0.00" and the order list to empty, and either fallback makes
        // submitInvoice refuse.
        if (resultCode == RESULT_OK && requestCode == requestCode1 && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            fapiao_money_conterntview.setText(bundle.getString("key_money_count", "0.00"));
            tvOrderContent.setText(bundle.getString("key_order_list", ""));
            orderList = bundle.getString("key_order_list", "");
            oldOrderList = bundle.getString("key_order_list_old");
            newOrderList = bundle.getString("key_order_list_new");
            moneyCount = bundle.getString("key_money_count", "0.00");
        }
    }

    /**
     * Each listed view routes its clicks here. One Intent is built up front, each navigating case
     * sets its target, and an id without a case does nothing.
     */
    @OnClick({2131296484, 2131296583, 2131298173, 2131298097, 2131297085, 2131297321, 2131298170, 2131298088,
            2131299202, 2131298628, 2131298627, 2131298794})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.start_kaipiao_banzhuren:
                intent.setClass(this, ZYMyBanZhuRenActivity.class);
                startActivity(intent);
                break;
            case R.id.tvAlterOrderId:
                intent.setClass(activity, OrderInvoiceManagerActivity.class);
                // Passes keyTypeIsReject as 1 to the order picker; the picked orders come back in
                // onActivityResult under requestCode.
                intent.putExtra("keyTypeIsReject", 1);
                startActivityForResult(intent, requestCode);
                break;
            //个人发票按钮点击
            case R.id.personal_checkbox:
                selectPersonalType();
                break;
            case R.id.personal_view:
                selectPersonalType();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.start_kaipiao_history:
//开票历史
                if (is_hava_submitted != true) {
                    intent.setClass(this, ZYInvoiceElecDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("invoice_detail_type", "");
                    bundle.putString("invoice_detail_object", invoiceType + ""); //1企业 2个人
                    bundle.putString("invoice_detail_price", String.valueOf(moneyCount));
                    bundle.putString("invoice_detail_data", "");
                    bundle.putString("invoice_detail_taitou", fapiao_taitou_edittext.getText().toString().trim());
                    bundle.putString("invoice_detail_status", "1");
                    bundle.putString("invoice_detail_type_id", "4");
                    bundle.putString("invoice_detail_email", email_edittext.getText().toString().trim());
                    bundle.putString("invoice_detail_shuihao", qiye_shuihao_edittext.getText().toString().trim());
                    bundle.putString("invoice_detail_company_address", companyAddressContentview.getText().toString().trim());
                    bundle.putString("invoice_detail_band_account", bankAccountConterntview.getText().toString().trim());
                    bundle.putString("invoice_detail_band", openAcountBankContentview.getText().toString().trim());
                    bundle.putString("invoice_detail_mobile", companyPhoneConterntview.getText().toString().trim());
                    bundle.putString("invoice_detail_img", "");
                    bundle.putString("invoice_detail_order_id", orderList);
                    bundle.putString("invoice_detail_id", "");
                    bundle.putString("invoice_detail_kuaidis", "");
                    bundle.putString("invoice_detail_kuaidi_danhao", "");
                    bundle.putString("invoice_detail_table_id", "");
                    bundle.putString("invoice_detail_identity", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //跳转到详情
                    intent.setClass(this, ZYInvoiceElecDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("invoice_detail_order_id", orderList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.qiye_checkbox:
                selectCompanyType();
                break;
            case R.id.qiye_view:
                selectCompanyType();
                break;
            case R.id.invoice_button:
                //申请开具发票
                submitInvoice();
                break;
            case R.id.button_kaifapiao_reset:
                resetForm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer when one is set, so no tick runs after the activity is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
