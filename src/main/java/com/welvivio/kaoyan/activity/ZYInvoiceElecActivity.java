/*
 * Electronic invoice screen for the orders passed in through start: the user picks a personal or
 * company invoice, fills the title, email and optional company bank details, and submits. The
 * presenter's replies come back through the ElecInvoiceContract callbacks in stages:
 * showCreateResult fills in the tax amounts and stores identity and tableId,
 * showElecInvoiceSuccess waits five seconds before querying the result, and showInvoiceItems
 * submits the first third-party item using tableId. showSubmitResult then swaps the form for the
 * success layout. The fields identity, tableId, invoiceItem and presenter carry state between
 * these callbacks, so each stage depends on the earlier one having run.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ElecInvoiceContract;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.mailbox.EmailTokenizer;
import com.welvivio.kaoyan.customview.mailbox.MailBoxAssociateView;
import com.welvivio.kaoyan.presenter.InvoiceElecPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.util.List;

/**
 * 电子发票
 */
public class ZYInvoiceElecActivity extends AppCompatActivity implements ElecInvoiceContract.View {

    /**
     * Created in onCreate; showLoading and hideLoading both check it for null before touching it.
     */
    private LoadingDialog    loadingDialog;//加载中对话框
    /**
     * Created anew on every submit, and created lazily in the later callbacks if it is still null.
     */
    private InvoiceElecPresenter presenter;

    @BindView(R.id.success_layout)View successLayout;
    @BindView(R.id.tv_invoice_top_msg)View tvTopMsg;
    @BindView(R.id.tv_invoice_bottom_msg)View tvBottomMsg;
    @BindView(R.id.ns_src_view)View nsSrcView;
    @BindView(R.id.button_kaifapiao_reset)View kaifapiaoButton;
    @BindView(R.id.rel_invoice_type)RelativeLayout relInvoiceType;

    @BindView(R.id.personal_checkbox)   ZYSmoothCheckBox   personal_checkbox;
    @BindView(R.id.qiye_checkbox)       ZYSmoothCheckBox       qiye_checkbox;
    @BindView(R.id.fapiao_taitou_edittext)
    EditText                     fapiao_taitou_edittext;
    @BindView(R.id.qiye_shuihao_edittext)
    EditText                     qiye_shuihao_edittext;
    @BindView(R.id.recipient_email_edittext)
    MailBoxAssociateView         email_edittext;

    @BindView(R.id.invoice_type_textview)
    TextView                     invoiceTypeTextview;
    @BindView(R.id.spinner_simple)
    Spinner                      spinnerSimple;
    @BindView(R.id.invoice_other_layout)
    RelativeLayout               invoiceOtherLayout;
    @BindView(R.id.invoice_button)Button invoiceBt;

    @BindView(R.id.company_phone_layout)
    RelativeLayout               companyPhoneLayout;
    @BindView(R.id.company_phone_conterntview)
    EditText                     companyPhoneConterntview;
    @BindView(R.id.company_address_layout)
    RelativeLayout               companyAddressLayout;
    @BindView(R.id.company_address_contentview)
    EditText                     companyAddressContentview;
    @BindView(R.id.open_acount_bank_layout)
    RelativeLayout               openAcountBankLayout;
    @BindView(R.id.open_acount_bank_contentview)
    EditText                     openAcountBankContentview;
    @BindView(R.id.bank_account_layout)
    RelativeLayout               bankAccountLayout;
    @BindView(R.id.bank_account_conterntview)
    EditText                     bankAccountConterntview;
    @BindView(R.id.fapiao_money_conterntview)
    TextView                     fapiao_money_conterntview;

    @BindView(R.id.qiye_shuihao_layout)
    View                         qiye_shuihao_layout;

    private static final String  ORDER_LIST_KEY  = "key_order_list";//接收订单id
    private static final String  MONEY_COUNT_KEY = "key_money_count"; // 接收订单价钱总额
    private static final int     TYPE_PERSONAL   = 0;
    private static final int     TYPE_COMPANY    = 1;                                // 公司发票
    private int                  unusedType      = TYPE_PERSONAL;
    /**
     * Sent as the first argument of createElecInvoice. It starts as company to match
     * qiye_checkbox, which onCreate checks; selectCompany and resetForm set it back to
     * TYPE_COMPANY, and selectPersonal sets it to 2.
     */
    private int                  invoiceType     = TYPE_COMPANY;                     // 当前发票类型
    /**
     * Read from the intent in onCreate. It is prefixed with a comma when sent to
     * createElecInvoice, and passed as-is to the history screen.
     */
    private String               orderList;                                          // 暂存订单id列表
    private float                moneyCount;                                         // 暂存订单价钱总额
    private String               tag             = "TAG_ZYInvoiceElecActivity";
    /**
     * Set from the create response and copied onto the success bean before the delayed result
     * query; an empty value stops showElecInvoiceSuccess.
     */
    private String               identity;


    /**
     * Launches this screen with the order id list and total amount as extras, which onCreate reads
     * back under the same keys.
     */
    public static void start(Context context, String orderList, float moneyCount) {
        Intent starter = new Intent(context, ZYInvoiceElecActivity.class);
        starter.putExtra(ORDER_LIST_KEY, orderList);
        starter.putExtra(MONEY_COUNT_KEY, moneyCount);
        context.startActivity(starter);
    }

    /**
     * Routes every bound click by view id. The personal and company rows and checkboxes each map
     * to the same select method, so tapping either part toggles the whole form.
     */
    @OnClick({R.id.start_kaipiao_history,R.id.personal_view,R.id.qiye_view, R.id.personal_checkbox,R.id.qiye_checkbox,R.id.back,
            R.id.button_kaifapiao_reset,R.id.invoice_button,
            R.id.start_kaipiao_banzhuren, 2131299202
    })
    public void onClick(View view) {

        // One intent is shared by the navigation cases; the cases that do not navigate leave it
        // unused.
        Intent i =new Intent();
        switch (view.getId()) {
            case R.id.start_kaipiao_history://电子开票查询
                // invoiceItem is set only after showInvoiceItems has received third-party items.
                // In that case only the order id goes to the details screen; otherwise the screen
                // gets a snapshot of the current form with status "1" and type "4".
                if(invoiceItem!=null){
                    i.setClass(this, ZYInvoiceElecDetailsActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("invoice_detail_order_id", orderList);//订单号
                    i.putExtras(bundle2);
                }else {
                    i.setClass(this, ZYInvoiceElecDetailsActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("invoice_detail_type", "");//发票状态
                    bundle2.putString("invoice_detail_object", invoiceType+"");//发票类型
                    bundle2.putString("invoice_detail_price", String.valueOf(moneyCount));//发票金额
                    bundle2.putString("invoice_detail_data", "");//日期
                    bundle2.putString("invoice_detail_taitou", fapiao_taitou_edittext.getText().toString().trim());//发票抬头
                    bundle2.putString("invoice_detail_status", "1");//发票状态 1 已开票
                    bundle2.putString("invoice_detail_type_id", "4");//发票类型 4是电子
                    bundle2.putString("invoice_detail_email", email_edittext.getText().toString().trim());//邮箱
                    bundle2.putString("invoice_detail_shuihao", qiye_shuihao_edittext.getText().toString().trim());//税号
                    bundle2.putString("invoice_detail_company_address", companyAddressContentview.getText().toString().trim());//公司地址
                    bundle2.putString("invoice_detail_band_account", bankAccountConterntview.getText().toString().trim());//银行账号
                    bundle2.putString("invoice_detail_band", openAcountBankContentview.getText().toString().trim());//银行
                    bundle2.putString("invoice_detail_mobile", companyPhoneConterntview.getText().toString().trim());//电话
                    bundle2.putString("invoice_detail_img", "");
                    bundle2.putString("invoice_detail_order_id", orderList);//订单号
                    bundle2.putString("invoice_detail_id", "");//处理单id
                    bundle2.putString("invoice_detail_kuaidis", "");//快递公司
                    bundle2.putString("invoice_detail_kuaidi_danhao", "");//快递单号
                    bundle2.putString("invoice_detail_table_id", "");//表单id
                    bundle2.putString("invoice_detail_identity", "");//唯一标识
                    i.putExtras(bundle2);
                }
                startActivity(i);
                break;
            case R.id.personal_checkbox://个人或企业选择
                selectPersonal();
                break;
            case R.id.personal_view:
                selectPersonal();
                break;
            case R.id.qiye_view:
                selectCompany();
                break;
            case R.id.qiye_checkbox:
                selectCompany();
                break;
            case R.id.start_kaipiao_banzhuren://班主任
                i.setClass(this,ZYMyBanZhuRenActivity.class);
                startActivity(i);
                break;

            case R.id.back://返回
                finish();
                break;

            case R.id.button_kaifapiao_reset:// 重置
                resetForm();
                break;

            case R.id.invoice_button:// 开票
                submitInvoice();

                break;
            default:
                break;

        }

    }

    //提交开票信息
    private void submitInvoice() {
        // Validation runs in order and shows only the first failing message, so at most one toast
        // appears per tap. The request is sent only when every check passes.
        String fapiaoTaitou = fapiao_taitou_edittext.getText().toString().trim();
        String recipientEmail = email_edittext.getText().toString().trim();
        // A fresh presenter replaces any earlier one, so the later callbacks use the instance
        // created by the latest submit.
        presenter = new InvoiceElecPresenter(this);

        // Requires an order list and a positive amount. Missing extras leave moneyCount at 0, so
        // opening the screen without start always lands in the error toast.
        if (!TextUtils.isEmpty(orderList) && !(moneyCount <= 0)) {

            // Personal invoices need only a title and a non-empty email; the email format is not
            // checked on this branch, and the tax ID and bank fields are sent as empty strings.
            if (personal_checkbox.isChecked()) {
                // 填写信息
                if (TextUtils.isEmpty(fapiaoTaitou)) {
                    ToastUtils.show(ZYInvoiceElecActivity.this, "请先输入发票抬头");
                } else if (TextUtils.isEmpty(recipientEmail)) {
                    ToastUtils.show(ZYInvoiceElecActivity.this, "请先输入接收发票邮箱");
                } else { // 请求数据
                    // The order list gets a leading comma, so "12,13" is sent as ",12,13"; the
                    // amount goes as the float's string form, such as "106.0".
                    presenter.createElecInvoice(invoiceType, "," + orderList, String.valueOf(moneyCount), fapiaoTaitou, "", recipientEmail, "", "", "", "");
                }

            } else {
                // Company checks run in this order: title, a tax ID of exactly 15, 17, 18 or 20
                // characters (16 fails), an email that CommonUtils.isValidEmail accepts, and then
                // the four bank fields. The bank fields must be all empty or all filled. Filling
                // only the phone, for example, fails the mixed-fill test and shows the first
                // missing one, the company address.
                String shuihao = qiye_shuihao_edittext.getText().toString().trim();
                String companyPhone = companyPhoneConterntview.getText().toString().trim();
                String companyAddress = companyAddressContentview.getText().toString().trim();
                String bank = openAcountBankContentview.getText().toString().trim();
                String bankAccount = bankAccountConterntview.getText().toString().trim();
                // 填写信息
                if (TextUtils.isEmpty(fapiaoTaitou)) {
                    ToastUtils.show(ZYInvoiceElecActivity.this, "请先输入发票抬头");
                } else if (TextUtils.isEmpty(shuihao)) {
                    ToastUtils.show(ZYInvoiceElecActivity.this, "请先填写企业税号");
                } else if (shuihao.length() != 15 && shuihao.length() != 17 && shuihao.length() != 18 && shuihao.length() != 20) {
                    ToastUtils.show(ZYInvoiceElecActivity.this, "请填写合法企业税号");
                } else if (TextUtils.isEmpty(recipientEmail)) {
                    ToastUtils.show(ZYInvoiceElecActivity.this, "请先输入接收发票邮箱");
                } else if (!CommonUtils.isValidEmail(recipientEmail)) {
                    ToastUtils.show(ZYInvoiceElecActivity.this, "请填写合法发票邮箱");
                } else if ((TextUtils.isEmpty(companyPhone) || TextUtils.isEmpty(companyAddress) || TextUtils.isEmpty(bank)
                        || TextUtils.isEmpty(bankAccount))
                        && (!TextUtils.isEmpty(companyPhone) || !TextUtils.isEmpty
                        (companyAddress) || !TextUtils.isEmpty(bank) || !TextUtils.isEmpty(bankAccount))) {
                    // 部分填写
                    if (TextUtils.isEmpty(companyPhone)) {
                        ToastUtils.show(ZYInvoiceElecActivity.this, "请填写公司电话");
                    } else if (TextUtils.isEmpty(companyAddress)) {
                        ToastUtils.show(ZYInvoiceElecActivity.this, "请填写公司地址");
                    } else if (TextUtils.isEmpty(bank)) {
                        ToastUtils.show(ZYInvoiceElecActivity.this, "请填写开户行");
                    } else if (TextUtils.isEmpty(bankAccount)) {
                        ToastUtils.show(ZYInvoiceElecActivity.this, "请填写开户行帐号");
                    }
                } else { // 请求数据
                    // Reached when the bank fields are all filled or all empty; in the empty case
                    // four empty strings are sent.
                    presenter.createElecInvoice(invoiceType, "," + orderList, String.valueOf(moneyCount), fapiaoTaitou, shuihao, recipientEmail, companyPhone, companyAddress, bank, bankAccount);
                }
            }

        } else {
            // Covers a missing order list and a zero or negative amount alike.
            ToastUtils.show(ZYInvoiceElecActivity.this, "信息异常，请退出 重试");
        }
    }


    //重置
    private void resetForm() {
        // Returns the form to its opening state, company selected with every field cleared and
        // shown. The animated flag is passed only to the box being checked, the same as in
        // selectCompany.
        qiye_checkbox.setChecked(true, true);
        personal_checkbox.setChecked(false);
        //清空内容
        fapiao_taitou_edittext.setText("");
        qiye_shuihao_edittext.setText("");
        email_edittext.setText("");
        companyPhoneConterntview.setText("");
        companyAddressContentview.setText("");
        openAcountBankContentview.setText("");
        bankAccountConterntview.setText("");
        //显示
        qiye_shuihao_layout.setVisibility(View.VISIBLE);
        companyAddressLayout.setVisibility(View.VISIBLE);
        openAcountBankLayout.setVisibility(View.VISIBLE);
        bankAccountLayout.setVisibility(View.VISIBLE);
        companyPhoneLayout.setVisibility(View.VISIBLE);
        invoiceType = TYPE_COMPANY;
    }





    //选中个人
    private void selectPersonal() {
        // Hides all five company-only rows; their text is kept, but the personal branch of
        // submitInvoice does not read it.
        qiye_checkbox.setChecked(false);
        personal_checkbox.setChecked(true, true);
        qiye_shuihao_layout.setVisibility(View.GONE);
        companyAddressLayout.setVisibility(View.GONE);
        openAcountBankLayout.setVisibility(View.GONE);
        bankAccountLayout.setVisibility(View.GONE);
        companyPhoneLayout.setVisibility(View.GONE);
        // The raw value 2 is what createElecInvoice receives for a personal invoice; TYPE_PERSONAL
        // is not used here.
        invoiceType = 2; // 个人发票
    }

    //选中企业
    private void selectCompany() {
        // Shows the same five rows that selectPersonal hides, so switching back restores any text
        // typed earlier.
        qiye_checkbox.setChecked(true, true);
        personal_checkbox.setChecked(false);
        //展开填写
        qiye_shuihao_layout.setVisibility(View.VISIBLE);
        companyAddressLayout.setVisibility(View.VISIBLE);
        openAcountBankLayout.setVisibility(View.VISIBLE);
        bankAccountLayout.setVisibility(View.VISIBLE);
        companyPhoneLayout.setVisibility(View.VISIBLE);
        invoiceType = TYPE_COMPANY;
    }

    //开票结果显示
    @Override
    public void showSubmitResult(ZYInvoiceElecSuccessResultBean bean) {
        // A null bean still switches to the success layout, only without a toast; showCreateResult
        // passes null on its failure paths.
        if(bean!=null){
            ToastUtils.show(this,bean.getErrMsg());
        }

        // Hides the form, both messages, the buttons and the type row, so the user cannot resubmit
        // from this screen afterwards.
        successLayout.setVisibility(View.VISIBLE);
        invoiceOtherLayout.setVisibility(View.GONE);
        invoiceBt.setVisibility(View.GONE);
        tvBottomMsg.setVisibility(View.GONE);
        tvTopMsg.setVisibility(View.GONE);
        nsSrcView.setVisibility(View.GONE);

        kaifapiaoButton.setVisibility(View.GONE);
        relInvoiceType.setVisibility(View.GONE);
    }

    /**
     * The first item returned by the third-party lookup; onClick uses it to decide what the
     * history screen receives.
     */
    private ZYInvoiceElecResultBean.ZYInvoiceElecResultItemBean invoiceItem;
    //获取开票详情
    @Override
    public void showInvoiceItems(List<ZYInvoiceElecResultBean.ZYInvoiceElecResultItemBean> items) {

        // A null or empty list ends the flow with a third-party failure toast, and nothing is
        // submitted.
        if(items!=null && items.size()>0){
            // tableId comes only from showCreateResult, so the create step must have succeeded
            // earlier in this screen's life.
            if(TextUtils.isEmpty(tableId)){
                showLoading();
                showToast("开票失败，参数异常！");
                return;
            }
            // Only the first item is used; any further items in the list are ignored.
            invoiceItem = items.get(0);
            if (presenter == null) {
                presenter = new InvoiceElecPresenter(this);
            }
            // Passes the stored tableId together with the item's status, serial, invoice id, date,
            // image and page links, message, code and number.
            presenter.submitElecInvoice(tableId,invoiceItem.getC_status(),invoiceItem.getC_fpqqlsh(),invoiceItem.getC_invoiceid(),
                    invoiceItem.getC_kprq(),invoiceItem.getC_jpg_url(),invoiceItem.getC_url(),invoiceItem.getC_msg(),
                    invoiceItem.getC_fpdm(),invoiceItem.getC_fphm());
        }else {
            showLoading();
            showToast("开票失败，三方接口异常！");
        }
    }

    /**
     * Form id from the create response, needed later by showInvoiceItems.
     */
    private String tableId;//表单id

    /**
     * Kept as a field so onDestroy can cancel a pending delayed query.
     */
    private CountDownTimer countDownTimer;//倒计时
    //发票创建结果显示
    @Override
    public void showCreateResult(ZYInvoiceElecBean bean) {
        // A missing response, result data or detail list takes the success layout path with no
        // toast, and no follow-up query is made.
        if(bean==null || bean.getResultData()==null){
            showLoading();
            showSubmitResult(null);
            return;
        }else {
            ZYInvoiceElecBean.ZYInvoiceElecItem resultData = bean.getResultData();
            if(resultData.getDetail()==null){
                showLoading();
                showSubmitResult(null);
                return;
            }
            // Stored before the loop so the later callbacks can read them even though only
            // resultData is sent on.
            identity = resultData.getIdentity();
            tableId = resultData.getTableId();
            List<ZYInvoiceElecBean.ZYInvoiceDetail> list = resultData.getDetail();
            // Each detail line is rewritten to a quantity of 1 at the full order amount, with tax
            // derived from the line's own rate. Double.parseDouble throws on a null or non-numeric
            // rate.
            for (ZYInvoiceElecBean.ZYInvoiceDetail item : list){
                //发票详情
                double taxPer = Double.parseDouble(item.getTaxrabe());//税率
                item.setNum("1");
                item.setPrice(moneyCount+"");
                // With tax included, tax = amount × rate / (1 + rate). For example, 106 at 0.06
                // gives 6.0 tax and 100.0 tax-free, and Taxamt stays 106.0.
                if(TextUtils.equals(item.getHsbz(),"1")){ // 含税
                    double tax = CommonUtils.roundToTwoDecimals(moneyCount*taxPer/(taxPer+1));// 税额 2位
                    double taxfree = CommonUtils.roundToTwoDecimals(moneyCount - tax);//不含税金额 2位
                    item.setTax(String.valueOf(tax));
                    item.setTaxfreeamt(String.valueOf(taxfree));
                    item.setTaxamt(String.valueOf(moneyCount));
                }else {//不含税
                    // Without tax included, tax = amount × rate, still subtracted from the amount.
                    // For example, 106 at 0.06 gives 6.36 tax and 99.64 tax-free.
                    double tax = CommonUtils.roundToTwoDecimals(moneyCount*taxPer);// 税额
                    double taxfree = CommonUtils.roundToTwoDecimals(moneyCount - tax);
                    item.setTax(String.valueOf(tax));
                    item.setTaxfreeamt(String.valueOf(taxfree));
                    item.setTaxamt(String.valueOf(moneyCount));
                }
            }
            resultData.setDetail(list);
            if (presenter == null) {
                presenter = new InvoiceElecPresenter(this);
            }
            // The whole modified result is sent as its toString form, so the payload depends on
            // how that bean formats itself.
            presenter.queryElecInvoiceSuccess(resultData.toString());
        }
    }

    //本次发票提交成功，5秒后查询结果
    @Override
    public void showElecInvoiceSuccess(ZYInvoiceElecSuccessBean bean) {

        // Needs both a serial from this response and the identity stored by showCreateResult; if
        // either is missing, the flow stops here with a parameter error.
        if(bean==null || TextUtils.isEmpty(bean.getFpqqlsh()) || TextUtils.isEmpty(identity)){
            showLoading();
            showToast("开票失败，参数异常！");
            return;
        }
        if (presenter == null) {
            presenter = new InvoiceElecPresenter(this);
        }
        // Attaches identity so the delayed query carries both identifiers in one serialized bean.
        bean.setIdentity(identity);

        // A five-second timer with one-second ticks that do nothing; only onFinish acts. A second
        // success callback would replace the field, and only the newest timer could then be
        // cancelled in onDestroy.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override public void onTick(long millisUntilFinished) {

            }
            @Override public void onFinish() {//延迟5秒查询
                // Skips the query if the activity is closing; onDestroy also cancels the timer so
                // onFinish does not fire after teardown.
                if(!isFinishing()){
                    presenter.queryElecInvoiceResult(bean.toString());
                }
            }
        }.start();

    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped, so a callback can pass a server message without
        // checking it first.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(this, msg);
    }


    @Override
    public void showLoading() {
        // Calls hide on the dialog; the failure paths in the callbacks call this just before their
        // toast.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void hideLoading() {
        // Calls showSafely on the dialog when it exists.
        if (loadingDialog != null) {
            loadingDialog.showSafely();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Every presenter error ends the user's session through AppPrefs.logout, passing the
        // message and 0.
        AppPrefs.logout(this, errorMsg, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加Activity
        ZYApplication.getInstance().addActivity(this);

        setContentView(R.layout.activity_invoice_elec);//电子开票
        new ViewLayoutHelper(this).setStatusBarColor(R.drawable.activity_title_bg);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            orderList = intent.getStringExtra(ORDER_LIST_KEY);
            // Defaults to 0 when the extra is absent, which makes submitInvoice reject the form.
            moneyCount = intent.getFloatExtra(MONEY_COUNT_KEY, 0);
            fapiao_money_conterntview.setText(String.valueOf(moneyCount));
        }

        //邮箱
        String[] strs = getResources().getStringArray(R.array.recommend_mail_box);
        // Suggests the mail domains from the resources array as the user types; EmailTokenizer
        // decides where each suggestion applies within the text.
        ArrayAdapter<String> mailAdapter = new ArrayAdapter<>(this, R.layout.email_box_item, R.id
                .tv_email_box, strs);
        email_edittext.setAdapter(mailAdapter);
        email_edittext.setTokenizer(new EmailTokenizer());


        // Position 0 shows the electronic form and its buttons; any other position shows
        // invoiceOtherLayout instead. The success layout is hidden in both cases, so changing the
        // type after a success brings the form back.
        spinnerSimple.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // nsSrcView is set to INVISIBLE rather than GONE for other positions, so it keeps
                // its space in the layout.
                if(position==0){

                    invoiceOtherLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.GONE);
                    invoiceBt.setVisibility(View.VISIBLE);
                    tvBottomMsg.setVisibility(View.VISIBLE);
                    nsSrcView.setVisibility(View.VISIBLE);
                    kaifapiaoButton.setVisibility(View.VISIBLE);
                }else {
                    invoiceOtherLayout.setVisibility(View.VISIBLE);
                    successLayout.setVisibility(View.GONE);
                    invoiceBt.setVisibility(View.GONE);
                    tvBottomMsg.setVisibility(View.GONE);
                    nsSrcView.setVisibility(View.INVISIBLE);
                    kaifapiaoButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Checks the company box to match the initial invoiceType. The company rows start visible
        // from the layout, since selectCompany is not called here.
        qiye_checkbox.setChecked(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending five-second query so it cannot call the presenter after the activity is
        // gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
}
