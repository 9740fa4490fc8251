/*
 * Shows the details of one invoice, first from the Intent extras and then again from a history
 * query keyed by its order id. init registers on EventBus, copies the extras into fields, draws
 * them with refreshViews and asks InvoiceHistoryPresenterImpl for the history. showInvoiceHistory
 * overwrites the same fields from the matching record and draws again. For statuses "20" and "21",
 * refreshViews asks InvoiceElecPresenter for an electronic result, which arrives in
 * showInvoiceItems. Clicks open the express, image or edit screens, fold the company rows, or
 * close; any InvoiceEvent also closes the screen.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecHistoryBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;
import com.welvivio.kaoyan.been.event.InvoiceEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ElecInvoiceContract;
import com.welvivio.kaoyan.contract.InvoiceHistoryContract;
import com.welvivio.kaoyan.presenter.InvoiceElecPresenter;
import com.welvivio.kaoyan.presenter.InvoiceHistoryPresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as view for two presenters: ElecInvoiceContract for the electronic result and
 * InvoiceHistoryContract for the history list. Every callback reads and writes the same invoice
 * fields below.
 */
public class ZYInvoiceElecDetailsActivity extends BaseActivity implements ElecInvoiceContract.View, InvoiceHistoryContract.View {
    @BindView(R.id.tv_invoice_time)
    TextView tvTime;
    @BindView(R.id.tv_invoice_money)
    TextView tvMoney;
    @BindView(R.id.tv_invoice_shuihao)
    TextView tvShuihao;//税号
    @BindView(R.id.tv_invoice_taitou)
    TextView tvTaitou;//抬头
    @BindView(R.id.tv_invoice_company_address)
    TextView tvInvoiceCompanyAddress;//公司地址
    @BindView(R.id.tv_invoice_band)
    TextView tvInvoiceBand;//开户银行
    @BindView(R.id.tv_invoice_band_account)
    TextView tvInvoiceBandAccount;//银行账号
    @BindView(R.id.tv_invoice_mobile)
    TextView tvInvoiceMobile;//电话
    @BindView(R.id.tv_invoice_email)
    TextView tvEmail;//邮箱
    @BindView(R.id.tv_invoice_info)
    TextView tvInfo;//发票内容
    @BindView(R.id.llLook)
    LinearLayout llLook;
    @BindView(R.id.llAnItem)
    LinearLayout llAnItem;
    @BindView(R.id.tvOrderList)
    TextView tvOrderList;
    @BindView(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @BindView(R.id.tvInvoiceState)
    TextView tvInvoiceState;
    @BindView(R.id.tvInvoiceLookMsg)
    TextView tvInvoiceLookMsg;
    @BindView(R.id.tvAlterInfo)
    TextView tvAlterInfo;
    @BindView(R.id.tvInvoiceLookMsgTitle)
    TextView tvInvoiceLookMsgTitle;
    @BindView(R.id.tvInvoiceRejectedCause)
    TextView tvInvoiceRejectedCause;
    @BindView(R.id.tvAn)
    TextView tvAn;
    @BindView(R.id.llShuiHao)
    LinearLayout tvShuiHaoM;
    @BindView(R.id.llCompanyAddress)
    LinearLayout tvInvoiceCompanyAddressM;
    @BindView(R.id.llBankName)
    LinearLayout tvInvoiceBandM;
    @BindView(R.id.llBankNum)
    LinearLayout tvInvoiceBandAccountM;
    @BindView(R.id.llPhone)
    LinearLayout tvInvoiceMobileM;
    @BindView(R.id.tv_invoice_details_top_msg)
    TextView tvTopMsg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Invoice state shared by all callbacks: set by readIntentData, replaced by
     * showInvoiceHistory, read by refreshViews and onViewClicked. Strings are compared with
     * TextUtils, so null and "" behave alike.
     */
    private String invoiceType;
    private String invoiceObject;
    private String price;
    private String invoiceDate;
    private String invoiceTitle;
    private String invoiceStatus;
    private String invoiceTypeId;
    private String email;
    private String taxNumber;//shuihao
    /**
     * Invoice image list and voucher image list; either may be null, and the click handler checks
     * both before opening the image screen.
     */
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoImgUrlBeen> invoiceImages;
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoPingZhengImgUrlBeen> voucherImages;

    private String orderId;

    private String invoiceFlowNo;
    private String expressCompany;
    private String expressNumber;
    /**
     * Picks the matching record out of the history list and is sent along when an electronic
     * result is submitted.
     */
    private String tableId;
    @BindView(R.id.viewLine)
    View viewLine;

    private InvoiceElecPresenter invoicePresenter;

    private InvoiceHistoryPresenterImpl orderPresenter;
    /**
     * Needed together with invoiceFlowNo before refreshViews will query an electronic result.
     */
    private String identity;

    private String bankAccount;
    private String companyAddress;
    private String bankName;
    private String mobile;

    /**
     * Count shown in red inside the invoice count text; stays "" until some list with entries is
     * seen.
     */
    private String imageCountText = "";

    /**
     * Only shown for status "4" and passed on to the edit screen.
     */
    private String rejectReason = "";

    @Override
    public void showToast(String str) {
        // Empty or null messages are dropped, so presenters can pass them without checking.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ToastUtils.show(this, str);
    }

    @Override
    public void showInvoiceItems(List<ZYInvoiceElecResultBean.ZYInvoiceElecResultItemBean> list) {
        // Only the first result is used; an empty or null list throws here.
        ZYInvoiceElecResultBean.ZYInvoiceElecResultItemBean item = list.get(0);
        if (null == invoicePresenter) {
            invoicePresenter = new InvoiceElecPresenter(this);
        }
        // Submits the first result together with tableId, so the order of these getter values must
        // match submitElecInvoice's parameters.
        invoicePresenter.submitElecInvoice(tableId, item.getC_status(), item.getC_fpqqlsh(), item.getC_invoiceid(), item.getC_kprq(), item.getC_jpg_url(), item.getC_url(), item.getC_msg(), item.getC_fpdm(), item.getC_fphm());
        invoiceStatus = item.getC_status();
        // The result URL is appended, not swapped in, so extras that already held images end with
        // one more entry.
        ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoImgUrlBeen imgUrlBeen = new ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoImgUrlBeen();
        imgUrlBeen.setFaPiaoImgUrl(item.getC_url());
        if (null == invoiceImages) {
            invoiceImages = new ArrayList<>();
        }
        invoiceImages.add(imgUrlBeen);
        invoiceFlowNo = item.getC_fpqqlsh();
        // Only the top message's visibility changes here; refreshViews is not re-run, so the
        // status label keeps its earlier value.
        if (TextUtils.equals(invoiceStatus, "2") || TextUtils.equals(invoiceStatus, "5") || TextUtils.equals(invoiceStatus, "6") || TextUtils.equals(invoiceStatus, "7")) {
            tvTopMsg.setVisibility(View.GONE);
        } else {
            tvTopMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showElecInvoiceSuccess(ZYInvoiceElecSuccessBean bean) {

    }

    @Override
    public void showSubmitResult(ZYInvoiceElecSuccessResultBean bean) {

    }

    @Override
    public void showCreateResult(ZYInvoiceElecBean bean) {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String msg) {
        // Any presenter error is passed to AppPrefs.logout with the message and 0, not shown as a
        // toast.
        AppPrefs.logout(this, msg, 0);
    }

    /**
     * A null bundle leaves every field at its initial value. Missing string keys read as "", and
     * the two list casts are unchecked and may yield null. The count prefers the invoice images: 2
     * invoice and 3 voucher images give "2", none of either leaves "".
     */
    private void readIntentData(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        invoiceType = bundle.getString("invoice_detail_type", "");
        invoiceObject = bundle.getString("invoice_detail_object", "");
        price = bundle.getString("invoice_detail_price", "");
        invoiceDate = bundle.getString("invoice_detail_data", "");
        invoiceTitle = bundle.getString("invoice_detail_taitou", "");
        invoiceStatus = bundle.getString("invoice_detail_status", "");
        invoiceTypeId = bundle.getString("invoice_detail_type_id", "");
        email = bundle.getString("invoice_detail_email", "");
        taxNumber = bundle.getString("invoice_detail_shuihao", "");
        invoiceImages = (List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoImgUrlBeen>) bundle.getSerializable("invoice_detail_img");
        voucherImages = (List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoPingZhengImgUrlBeen>) bundle.getSerializable("invoice_detail_img_pingzheng");
        orderId = bundle.getString("invoice_detail_order_id", "");
        invoiceFlowNo = bundle.getString("invoice_detail_id", "");
        expressCompany = bundle.getString("invoice_detail_kuaidis", "");
        expressNumber = bundle.getString("invoice_detail_kuaidi_danhao", "");
        tableId = bundle.getString("invoice_detail_table_id", "");
        identity = bundle.getString("invoice_detail_identity", "");
        bankAccount = bundle.getString("invoice_detail_band_account", "");
        companyAddress = bundle.getString("invoice_detail_company_address", "");
        bankName = bundle.getString("invoice_detail_band", "");
        mobile = bundle.getString("invoice_detail_mobile", "");
        if (CommonUtils.isNotEmpty(invoiceImages)) {
            imageCountText = invoiceImages.size() + "";
        } else if (CommonUtils.isNotEmpty(voucherImages)) {
            imageCountText = voucherImages.size() + "";
        }
    }

    /**
     * Rebuilds every view from the fields. It runs once from init and again after history arrives,
     * so each branch sets its views both ways rather than relying on layout defaults.
     */
    private void refreshViews() {
        // Object "2" hides the five company rows; "1" and any other value show them. Status "2"
        // with object "1" may hide them again further down.
        if (TextUtils.equals(invoiceObject, "1")) {
            tvShuiHaoM.setVisibility(View.VISIBLE);
            tvInvoiceCompanyAddressM.setVisibility(View.VISIBLE);
            tvInvoiceBandAccountM.setVisibility(View.VISIBLE);
            tvInvoiceBandM.setVisibility(View.VISIBLE);
            tvInvoiceMobileM.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(invoiceObject, "2")) {
            tvShuiHaoM.setVisibility(View.GONE);
            tvInvoiceCompanyAddressM.setVisibility(View.GONE);
            tvInvoiceBandAccountM.setVisibility(View.GONE);
            tvInvoiceBandM.setVisibility(View.GONE);
            tvInvoiceMobileM.setVisibility(View.GONE);
        } else {
            tvShuiHaoM.setVisibility(View.VISIBLE);
            tvInvoiceCompanyAddressM.setVisibility(View.VISIBLE);
            tvInvoiceBandAccountM.setVisibility(View.VISIBLE);
            tvInvoiceBandM.setVisibility(View.VISIBLE);
            tvInvoiceMobileM.setVisibility(View.VISIBLE);
        }
        // Each empty value is shown as "--" so no row is left blank.
        if (!TextUtils.isEmpty(orderId)) {
            tvOrderList.setText(orderId);
        } else {
            tvOrderList.setText("--");
        }
        if (!TextUtils.isEmpty(email)) {
            tvEmail.setText(email);
        } else {
            tvEmail.setText("--");
        }
        if (!TextUtils.isEmpty(price)) {
            tvMoney.setText(price);
        } else {
            tvMoney.setText("--");
        }
        if (!TextUtils.isEmpty(invoiceDate)) {
            tvTime.setText(invoiceDate);
        } else {
            tvTime.setText("--");
        }
        if (!TextUtils.isEmpty(invoiceTitle)) {
            tvTaitou.setText(invoiceTitle);
        } else {
            tvTaitou.setText("--");
        }
        if (!TextUtils.isEmpty(taxNumber)) {
            tvShuihao.setText(taxNumber);
        } else {
            tvShuihao.setText("--");
        }
        if (!TextUtils.isEmpty(companyAddress)) {
            tvInvoiceCompanyAddress.setText(companyAddress);
        } else {
            tvInvoiceCompanyAddress.setText("--");
        }
        if (!TextUtils.isEmpty(bankName)) {
            tvInvoiceBand.setText(bankName);
        } else {
            tvInvoiceBand.setText("--");
        }
        if (!TextUtils.isEmpty(bankAccount)) {
            tvInvoiceBandAccount.setText(bankAccount);
        } else {
            tvInvoiceBandAccount.setText("--");
        }
        if (!TextUtils.isEmpty(mobile)) {
            tvInvoiceMobile.setText(mobile);
        } else {
            tvInvoiceMobile.setText("--");
        }
        // Only statuses "20" and "21" trigger the query, since the excluded codes never match
        // them.
        if (!(TextUtils.equals(invoiceStatus, "2") || TextUtils.equals(invoiceStatus, "5") || TextUtils.equals(invoiceStatus, "6") || TextUtils.equals(invoiceStatus, "7"))) {
            if (TextUtils.equals(invoiceStatus, "20") || TextUtils.equals(invoiceStatus, "21")) {
                // This return leaves the whole method, so the type, status and money views below
                // keep what they showed before.
                if (TextUtils.isEmpty(invoiceFlowNo) || TextUtils.isEmpty(identity)) {
                    return;
                }
                if (null == invoicePresenter) {
                    invoicePresenter = new InvoiceElecPresenter(this);
                }
                // The query receives the bean's string form, carrying identity and flow number;
                // the answer comes back through showInvoiceItems.
                ZYInvoiceElecSuccessBean bean = new ZYInvoiceElecSuccessBean();
                bean.setIdentity(identity);
                bean.setFpqqlsh(invoiceFlowNo);
                invoicePresenter.queryElecInvoiceResult(bean.toString());
            }
        }
        // Type ids "5" and "3" get the express text with the title hidden; all other ids get the
        // image count text.
        if (TextUtils.equals(invoiceTypeId, "5") || TextUtils.equals(invoiceTypeId, "3")) {
            tvInvoiceLookMsg.setText("查看发票快递信息");
            tvInvoiceLookMsgTitle.setVisibility(View.GONE);
        } else {
            // With imageCountText "3" the text is "共3张发票" and the span covers index 1 to 2,
            // coloring only the "3". When the count is "" the span is empty and nothing turns red.
            String content2 = "共" + imageCountText + "张发票";
            SpannableString spanString = new SpannableString(content2);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            spanString.setSpan(span, 1, 1 + imageCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvInvoiceLookMsg.setText(spanString);
            tvInvoiceLookMsgTitle.setVisibility(View.VISIBLE);
        }
        // topMessage is only filled by showInvoiceHistory, so the first render from the extras
        // never shows it here.
        if (!TextUtils.isEmpty(topMessage)) {
            tvTopMsg.setVisibility(View.VISIBLE);
            tvTopMsg.setText(topMessage);
        }
        // Each status decides the label and whether the view entry row is reachable; unknown
        // codes, including "20" and "21", fall back to the same label as "1".
        if (TextUtils.equals(invoiceStatus, "1")) {
            tvInvoiceState.setText("待开票");
            llLook.setVisibility(View.GONE);
        } else if (TextUtils.equals(invoiceStatus, "2")) {
            llLook.setVisibility(View.VISIBLE);
            tvInvoiceState.setText("已开票");
            // The toggle row only appears for an issued invoice of object "1", and it starts
            // collapsed, overriding the rows shown above.
            if (TextUtils.equals(invoiceObject, "1")) {
                llAnItem.setVisibility(View.VISIBLE);
                collapseDetails();
            }
        } else if (TextUtils.equals(invoiceStatus, "5")) {
            llLook.setVisibility(View.VISIBLE);
            tvInvoiceState.setText("已退票");
        } else if (TextUtils.equals(invoiceStatus, "7")) {
            llLook.setVisibility(View.VISIBLE);
            tvInvoiceState.setText("已退票");
        } else if (TextUtils.equals(invoiceStatus, "6")) {
            llLook.setVisibility(View.VISIBLE);
            tvInvoiceState.setText("部分冲红");
        } else if (TextUtils.equals(invoiceStatus, "4")) {
            llLook.setVisibility(View.VISIBLE);
            tvInvoiceState.setText("被驳回");
            tvTopMsg.setVisibility(View.GONE);
            llLook.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rejectReason)) {
                tvInvoiceRejectedCause.setVisibility(View.VISIBLE);
                tvInvoiceRejectedCause.setText(rejectReason);
            }
            viewLine.setVisibility(View.VISIBLE);
            tvAlterInfo.setVisibility(View.VISIBLE);
        } else {
            tvInvoiceState.setText("待开票");
            llLook.setVisibility(View.GONE);
        }


        // Type ids "3" and "5" are the two paper labels; every other id, empty included, gets the
        // electronic label.
        if ("3".equals(invoiceTypeId)) {
            tvInvoiceType.setText("增值税专用发票（纸质）");

        } else if ("5".equals(invoiceTypeId)) {
            tvInvoiceType.setText("增值税普通发票（纸质）");
        } else {
            tvInvoiceType.setText("增值税普通发票（电子发票）");
        }
        // Statuses "7" and "5" show a negative amount in blue: "100.00" becomes "-100.00". This
        // overwrites the text set above. When the price is empty here, the color is left as it
        // was.
        if (TextUtils.equals(invoiceStatus, "7") || TextUtils.equals(invoiceStatus, "5")) {
            if (!TextUtils.isEmpty(price)) {
                tvMoney.setTextColor(0xff59a8f8);
                tvMoney.setText("-" + price);
            } else {
                tvMoney.setText("--");
            }
        } else {
            tvMoney.setTextColor(0xfff85959);
            if (!TextUtils.isEmpty(price)) {
                tvMoney.setText(price);
            } else {
                tvMoney.setText("--");
            }
        }
    }

    /**
     * True only when at least one of the two lists is non-null and non-empty: null and [] give
     * false, and null with one voucher gives true.
     */
    private boolean hasInvoiceImages() {
        if (null == invoiceImages && null == voucherImages) {
            return false;
        }
        if (null == invoiceImages && null != voucherImages && voucherImages.size() == 0) {
            return false;
        }
        if (null != invoiceImages && invoiceImages.size() == 0 && null == voucherImages) {
            return false;
        }
        if (null != invoiceImages && invoiceImages.size() == 0 && null != voucherImages && voucherImages.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Hides the same five rows that refreshViews controls and points the toggle arrow down.
     * setBounds is needed because setCompoundDrawables draws with the drawable's existing bounds.
     */
    private void collapseDetails() {
        tvShuiHaoM.setVisibility(View.GONE);
        tvInvoiceCompanyAddressM.setVisibility(View.GONE);
        tvInvoiceBandM.setVisibility(View.GONE);
        tvInvoiceBandAccountM.setVisibility(View.GONE);
        tvInvoiceMobileM.setVisibility(View.GONE);
        tvAn.setText("展开更多信息");
        Drawable drawable = getResources().getDrawable(R.drawable.common_donw_ic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAn.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Mirror of collapseDetails: shows the five rows and points the arrow up.
     */
    private void expandDetails() {
        tvShuiHaoM.setVisibility(View.VISIBLE);
        tvInvoiceCompanyAddressM.setVisibility(View.VISIBLE);
        tvInvoiceBandM.setVisibility(View.VISIBLE);
        tvInvoiceBandAccountM.setVisibility(View.VISIBLE);
        tvInvoiceMobileM.setVisibility(View.VISIBLE);
        tvAn.setText("收起信息");
        Drawable drawable = getResources().getDrawable(R.drawable.common_up_ic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAn.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Registers first so an InvoiceEvent can close the screen at any time. The extras are drawn
     * before the history request goes out. An order id "123" is sent as ",123", while ",123" is
     * sent unchanged; with no order id, no history is requested.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        readIntentData(getIntent().getExtras());
        refreshViews();
        orderPresenter = new InvoiceHistoryPresenterImpl(this);
        if (!TextUtils.isEmpty(orderId)) {
            if (orderId.startsWith(",")) {
                orderPresenter.requestInvoiceHistory(orderId);
            } else {
                orderPresenter.requestInvoiceHistory("," + orderId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in init so a closed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any InvoiceEvent finishes the screen, whatever it carries, and always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(InvoiceEvent event) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_elec_detail;
    }

    @OnClick({R.id.llLook, R.id.llAnItem, R.id.tvAlterInfo, R.id.iv_back})
    public void onViewClicked(View view) {
        // Dispatches the four clickable views bound by the annotation above.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llLook:
                //查看发票
                if (TextUtils.equals(invoiceTypeId, "5") || TextUtils.equals(invoiceTypeId, "3")) {
                    Intent intent = new Intent(ZYInvoiceElecDetailsActivity.this,
                            ZYInvoiceExpressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("invoice_detail_kuaidis", expressCompany);
                    bundle.putString("invoice_detail_kuaidi_danhao", expressNumber);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (TextUtils.equals(invoiceTypeId, "4")) {
                    //电子发票 查看
                    if (CommonUtils.isNotEmpty(invoiceImages) && !TextUtils.isEmpty(invoiceImages.get(0).getFaPiaoImgUrl())
                            && !invoiceImages.get(0).getFaPiaoImgUrl().endsWith(".pdf")) {
                        // An image invoice (not a PDF) is shown by the image screen.
                        ZYFapiaoDetailActivity.start(this, invoiceImages.get(0).getFaPiaoImgUrl());
                    } else if (hasInvoiceImages()) {
                        Intent intent = new Intent(this, ZYInvoiceElecImgActivity.class);
                        intent.putExtra("invoice_detail_img", (Serializable) invoiceImages);
                        intent.putExtra("invoice_detail_img_pingzheng", (Serializable) voucherImages);
                        intent.putExtra("title", "发票详情");
                        startActivity(intent);
                    } else {
                        ToastUtils.show(this, "暂无发票详情!");
                    }
                }
                break;
            case R.id.llAnItem:
                // The tax row's visibility stands for the whole group, since collapse and expand
                // always change the five rows together.
                if (tvShuiHaoM.getVisibility() == View.VISIBLE) {
                    collapseDetails();
                } else {
                    expandDetails();
                }
                break;
            case R.id.tvAlterInfo:
                // Opens the edit screen in reject mode (keyTypeIsReject 1) with the current
                // values. Object "2" sends only the basic fields; any other object also sends the
                // five company fields. Exceptions are swallowed, so a failure leaves the user on
                // this screen.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_tai_tou", invoiceTitle);
                    bundle.putString("key_order_list", orderId);
                    bundle.putString("key_money_count", price);
                    bundle.putInt("keyTypeIsReject", 1);
                    bundle.putString("keyReasonReject", rejectReason);
                    bundle.putString("keyEmail", email);
                    if (TextUtils.equals(invoiceObject, "2")) {
                        bundle.putBoolean("keyIsPerson", true);
                    } else {
                        bundle.putBoolean("keyIsPerson", false);
                        bundle.putString("keyShuiHao", taxNumber);
                        bundle.putString("keyAddress", companyAddress);
                        bundle.putString("keyBankAddress", bankName);
                        bundle.putString("keyBankCount", bankAccount);
                        bundle.putString("keyPhone", mobile);
                    }
                    ZYInvoiceElecNewActivity.start(activity, bundle);
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Prompt text from the history result; it is kept empty while the status held before the
     * update is "4".
     */
    private String topMessage = "";

    /**
     * Null bean, null result data or an empty list end in the "数据异常" toast; a null list would
     * throw instead.
     */
    @Override
    public void showInvoiceHistory(ZYInvoiceElecHistoryBean bean) {
        if (null != bean) {
            if (null != bean.getResultData()) {
                if (bean.getResultData().getList().size() > 0) {
                    // This check uses the status from before the update at invoiceStatus below, so
                    // it reflects the extras or the last result.
                    if (!TextUtils.equals(invoiceStatus, "4")) {
                        if (CommonUtils.isNotEmpty(bean.getResultData().getTiShiConten())) {
                            topMessage = bean.getResultData().getTiShiConten();
                        }
                    }
                    // Takes the record whose table id matches tableId, else the first one; tableId
                    // is then replaced by that record's id.
                    ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean itemData = null;
                    for (ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean infoItem : bean.getResultData().getList()) {
                        if (TextUtils.equals(tableId, infoItem.getTableId())) {
                            itemData = infoItem;
                            break;
                        }
                    }
                    if (null == itemData) {
                        itemData = bean.getResultData().getList().get(0);
                    }
                    invoiceType = itemData.getInvoiceType();
                    invoiceObject = itemData.getInvoiceObject();
                    price = itemData.getInvoicePrice();
                    invoiceDate = itemData.getCreateDate();
                    invoiceTitle = itemData.getFaPiaoTaiTou();
                    invoiceStatus = itemData.getStatus();
                    invoiceTypeId = itemData.getFaPiaoLeiXing();
                    email = itemData.getEmail();
                    taxNumber = itemData.getNaiShuiRenShiBieHao();//shuihao
                    // A first invoice URL ending in ".pdf" replaces invoiceImages. Failing that, a
                    // first voucher URL ending in ".pdf" replaces voucherImages and keeps the old
                    // invoiceImages. Otherwise invoiceImages takes the record's list, even when it
                    // is null.
                    if (null != itemData.getFaPiaoImagesUrl() && itemData.getFaPiaoImagesUrl().size() > 0 && !TextUtils.isEmpty(itemData.getFaPiaoImagesUrl().get(0).getFaPiaoImgUrl()) && itemData.getFaPiaoImagesUrl().get(0).getFaPiaoImgUrl().endsWith(".pdf")) {
                        invoiceImages = itemData.getFaPiaoImagesUrl();
                    } else if (null != itemData.getPingZhengUrl() && itemData.getPingZhengUrl().size() > 0 && !TextUtils.isEmpty(itemData.getPingZhengUrl().get(0).getFaPiaoPingZhengImgUrl()) && itemData.getPingZhengUrl().get(0).getFaPiaoPingZhengImgUrl().endsWith(".pdf")) {
                        voucherImages = itemData.getPingZhengUrl();
                    } else {
                        invoiceImages = itemData.getFaPiaoImagesUrl();
                    }
                    orderId = itemData.getOrderId();
                    invoiceFlowNo = itemData.getLiuShuiHao();
                    expressCompany = itemData.getKuaiDis();
                    expressNumber = itemData.getKuaiDiDanHao();
                    tableId = itemData.getTableId();
                    identity = itemData.getIdentity();
                    companyAddress = itemData.getDiZhi();
                    bankAccount = itemData.getKaiHuHangZhangHao();
                    bankName = itemData.getKaiHuHang();
                    mobile = itemData.getDianHua();
                    // Voucher count wins. The invoice count or "0" is used only when
                    // imageCountText is still empty, so a count read from the extras survives a
                    // record without vouchers.
                    if (CommonUtils.isNotEmpty(itemData.getPingZhengUrl())) {
                        imageCountText = itemData.getPingZhengUrl().size() + "";
                    }
                    if (imageCountText.isEmpty()) {

                        if (CommonUtils.isNotEmpty(itemData.getFaPiaoImagesUrl())) {
                            imageCountText = itemData.getFaPiaoImagesUrl().size() + "";
                        } else {
                            imageCountText = "0";
                        }
                    }
                    rejectReason = itemData.getBoHuiBeiZhu();
                    // Redraws with the new fields and returns so the error toast below is skipped.
                    refreshViews();
                    return;
                }
            }
        }
        ToastUtils.show(this, "数据异常");
    }
}
