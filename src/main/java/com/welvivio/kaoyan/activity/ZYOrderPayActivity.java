/*
 * Drives the order payment screen: it shows the order passed in through intent extras, lets the
 * user apply a voucher amount or a coupon code, and starts an Alipay, Alipay Huabei instalment or
 * WeChat payment. Server data arrives through presenter callbacks such as showOrderCoupons,
 * showDiscountCoupons, showHuaBeiStages, showAliPayInfo and showWxPayInfo. These update the shared
 * String fields payableCash, deductionAmount and youHuiQuanId. Each successful change to the
 * deduction calls requestPayInfo, so the instalment options are fetched again for the new amount.
 * submitPay sends the same deductionAmount and youHuiQuanId with the pay request, and the Alipay
 * result travels from a worker thread back to payHandler.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.order.OrderManagerActivity;
import com.welvivio.kaoyan.adapter.ZYOrderAgreementAdapter;
import com.welvivio.kaoyan.adapter.ZYOrderAliPayHuaBeiStageRecyAdapter;
import com.welvivio.kaoyan.been.OrderAgreementBean;
import com.welvivio.kaoyan.been.OrderNewPayBeen;
import com.welvivio.kaoyan.been.PayResult;
import com.welvivio.kaoyan.been.YouHuiQuanBean;
import com.welvivio.kaoyan.been.ZYOrderAliPayHuaBeiStageBeen;
import com.welvivio.kaoyan.been.ZYOrderDaiJinQuan;
import com.welvivio.kaoyan.been.ZYOrderPayAliInfo;
import com.welvivio.kaoyan.been.ZYOrderPayWxInfo;
import com.welvivio.kaoyan.been.ZYWeiXinPayParms;
import com.welvivio.kaoyan.been.ZYZhiFuBaoYouHui;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AliPayContract;
import com.welvivio.kaoyan.contract.CouponContract;
import com.welvivio.kaoyan.contract.OrderPaymentContract;
import com.welvivio.kaoyan.contract.WeiXinPayContract;
import com.welvivio.kaoyan.contract.WxPayContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.AliPayPresenterImpl;
import com.welvivio.kaoyan.presenter.CouponPresenter;
import com.welvivio.kaoyan.presenter.OrderPayPresenter;
import com.welvivio.kaoyan.presenter.WxPayPresenterImpl;
import com.welvivio.kaoyan.service.NetBroadcastReceiver;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.KeyboardUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单支付界面
 */

public class ZYOrderPayActivity extends FragmentActivity implements
        CouponContract.View, WeiXinPayContract.View, OrderPaymentContract.OrderPaymentView
        , NetBroadcastReceiver.NetStateListener, AliPayContract.View, WxPayContract.View {

    //上级界面传过来的三个值
    private String orderId, orderTime;
    /**
     * Price from the "cash" extra; resetDeduction restores it, and deductions are subtracted from
     * it.
     */
    private String originalCash;
    private String maxDeductionLimit = "0";
    /**
     * Amount sent with every instalment and pay request; "0" means no deduction.
     */
    private String deductionAmount = "0";
    private String payableCash;
    /**
     * Coupon id sent with the same requests; it is "0" initially, after a reset and whenever a
     * voucher amount is used.
     */
    private String youHuiQuanId = "0";
    //订单号
    @BindView(R.id.pay_order_orderId)
    TextView orderIdText;
    //下单时间
    @BindView(R.id.pay_order_orderTime)
    TextView orderTimeText;
    //手机号
    @BindView(R.id.tvOrderPhone)
    TextView tvOrderPhone;
    //微信支付相关
    @BindView(R.id.weixin_checkBox)
    ZYSmoothCheckBox weiXinCheckBox;
    //支付宝支付相关
    @BindView(R.id.youhui_text)
    TextView zHiFuBaoyouhuiText;

    //代金券与优惠券切换按钮
    @BindView(R.id.tvDaiJinQuanTitle)
    TextView tvDaiJinQuanTitle;
    @BindView(R.id.tvYouHuiQuanTitle)
    TextView tvYouHuiQuanTitle;
    @BindView(R.id.tvDaiJinQuan)
    TextView tvDaiJinQuan;
    @BindView(R.id.tvYouHuiQuan)
    TextView tvYouHuiQuan;
    // 代金券
    @BindView(R.id.etDeductionCash)
    EditText etDeductionCash;
    @BindView(R.id.tvDeductionCash)
    TextView tvDeductionCash;
    @BindView(R.id.rlReduced)
    RelativeLayout rlReduced;
    @BindView(R.id.tvUse)
    TextView tvUse;
    @BindView(R.id.order_payCash)
    TextView payCash;
    @BindView(R.id.llPreferential)
    LinearLayout llPreferential;
    @BindView(R.id.rvOrderAgreement)
    RecyclerView rvOrderAgreement;
    // 代金券数据
    private List<ZYOrderDaiJinQuan.ZYOrderDaiJinQuanBeen> daiJinQuanList;

    //支付方式选择
    //支付宝花呗分期选择
    @BindView(R.id.rel_alipay_huabei)
    RelativeLayout relAliPayHuaBeiStage;
    @BindView(R.id.alipay_huabei_checkBox)
    ZYSmoothCheckBox aliPayHuabeiCheckBox;
    @BindView(R.id.alipay_huabei_recy)
    RecyclerView aliPayHuaBeiRecy;
    private ZYOrderAliPayHuaBeiStageRecyAdapter huaBeiStageAdapter;
    private List<ZYOrderAliPayHuaBeiStageBeen> huaBeiStages;
    @BindView(R.id.zhifubao_checkBox)
    ZYSmoothCheckBox ZhiFuBaoCheckBox;

    @BindView(R.id.ntsAll)
    NestedScrollView ntsAll;
    private LoadingDialog loadingDialog;
    //支付按钮
    @BindView(R.id.pay_order_but)
    TextView payOrderBut;
    @BindView(R.id.order_pay__back)
    ImageView backImage;
    /**
     * Null until showWxPayInfo creates it.
     */
    private IWXAPI wxApi;
    /**
     * True while the voucher tab is active; decides how Use and Cancel treat the input.
     */
    private boolean useDaiJinQuan = true;
    /**
     * Set by showDiscountCoupons when a coupon is applied and cleared when a voucher is used;
     * makes Cancel ask for confirmation in coupon mode.
     */
    private boolean usingYouHuiQuan = false;
    private AliPayPresenterImpl aliPayRequest;
    private WxPayPresenterImpl weiXinRequest;
    private CouponPresenter preferentialPresenter;

    private OrderPayPresenter agreementPresenter;

    public static NetBroadcastReceiver.NetStateListener networkListener;

    /**
     * 判断支付宝客户端是否已安装
     *
     * @param context Context
     * @return true：已安装；false：未安装
     */
    public static boolean isAliPayInstalled(Context context) {
        // The alipays URI is resolved against the package manager; a non-null ComponentName means
        // some installed activity accepts it, which is taken as Alipay being present.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Replaces aliPayRequest with a fresh presenter and asks for Huabei instalment options for the
     * current deductionAmount and youHuiQuanId; the answer comes back through showHuaBeiStages.
     */
    private void requestPayInfo() {
        aliPayRequest = new AliPayPresenterImpl(this, orderId);
        aliPayRequest.requestHuaBeiStages(orderId, deductionAmount, youHuiQuanId);
    }


    /**
     * Null or empty input yields "", which makes showAliPayInfo stop; otherwise the Base64 bytes
     * are decoded and turned into a String with the platform default charset.
     */
    public static String decodeBase64(String input) {
        return !TextUtils.isEmpty(input) ? new String(Base64.decode(input.getBytes(), Base64.DEFAULT)) : "";
    }

    /**
     * 发起支付
     */
    private void submitPay() {
        // The order id is saved under "zhifu_orderid" before the method is chosen, so it is stored
        // even when the chosen app turns out to be missing.
        if (CommonUtils.isNetworkAvailable(this)) {
            AppPrefs.setRawValue("zhifu_orderid", orderId);
            //选择的支付宝支付
            if (ZhiFuBaoCheckBox.isChecked()) {
                if (isAliPayInstalled(this)) {
                    aliPayRequest = new AliPayPresenterImpl(this, orderId);
                    // The trailing "0", "0" mark a plain Alipay payment; the Huabei branch passes
                    // "1" and the chosen instalment count instead.
                    aliPayRequest.requestAliPayOrder(deductionAmount, youHuiQuanId, "0", "0");
                } else {
                    Toast.makeText(this, "您还未安装支付宝，安装后即可使用", Toast.LENGTH_SHORT).show();
                }
            } else if (weiXinCheckBox.isChecked()) {
                if (isWeChatInstalled(this)) {
                    // With an empty order id the WeChat branch does nothing and shows no message.
                    if (!TextUtils.isEmpty(orderId)) {
                        weiXinRequest = new WxPayPresenterImpl(this, orderId);
                        weiXinRequest.submitWxPay(deductionAmount, youHuiQuanId);
                    }
                } else {
                    Toast.makeText(this, "您还未安装微信，下载后即可使用", Toast.LENGTH_SHORT).show();
                }
            } else if (aliPayHuabeiCheckBox.isChecked()) {
                if (isAliPayInstalled(this)) {
                    // The adapter is null when initView stopped early for lack of network, and
                    // getSelectedBeen is null until the user picks a stage; in either case payment
                    // is refused.
                    if (huaBeiStageAdapter == null || huaBeiStageAdapter.getSelectedBeen() == null) {
                        ToastUtils.showToast(this, "请勾选具体花呗分期数");
                        return;
                    }
                    aliPayRequest = new AliPayPresenterImpl(this, orderId);
                    aliPayRequest.requestAliPayOrder(deductionAmount, youHuiQuanId, "1", huaBeiStageAdapter.getSelectedBeen().getQiShu());
                } else {
                    Toast.makeText(this, "您还未安装支付宝，安装后即可使用", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Drops any voucher or coupon: both request values go back to "0", the payable amount goes
     * back to originalCash, and the input and the displayed deduction are cleared. Instalment
     * options are then requested again for the full price.
     */
    private void resetDeduction() {
        deductionAmount = "0";
        youHuiQuanId = "0";
        payableCash = originalCash;
        etDeductionCash.setText("");
        KeyboardUtils.hideKeyboard(ZYOrderPayActivity.this);
        tvDeductionCash.setText("0");
        payCash.setText(String.format(getString(R.string.money_format), payableCash));
        requestPayInfo();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        loadingDialog = new LoadingDialog(this);
        daiJinQuanList = new ArrayList<>();
        //获取传递的数据
        Intent intent = getIntent();
        orderId = intent.getStringExtra("oid");
        orderTime = intent.getStringExtra("time");
        originalCash = intent.getStringExtra("cash");
        // Until showOrderCoupons answers, the payable amount equals the price passed in.
        payableCash = originalCash;
        preferentialPresenter = new CouponPresenter(orderId, this);
        agreementPresenter = new OrderPayPresenter(orderId, this);
        //数据展示
        orderIdText.setText("订单号:" + orderId);
        orderTimeText.setText("下单时间:" + orderTime);

        // The agreement request is issued before the network check below, so it is sent even when
        // offline.
        agreementPresenter.requestAgreement(orderId);
        // 支付方式选择
        weiXinCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ZYSmoothCheckBox checkBox, boolean isChecked) {
                // Checking one method unchecks the other two; unchecking does nothing else, so all
                // three can end up unchecked, and submitPay then asks the user to choose.
                if (isChecked) {
                    ZhiFuBaoCheckBox.setChecked(false);
                    aliPayHuabeiCheckBox.setChecked(false);
                    aliPayHuaBeiRecy.setVisibility(View.GONE);
                }
            }
        });

        ZhiFuBaoCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ZYSmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    weiXinCheckBox.setChecked(false);
                    aliPayHuabeiCheckBox.setChecked(false);
                    aliPayHuaBeiRecy.setVisibility(View.GONE);
                }
            }
        });

        aliPayHuabeiCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ZYSmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    weiXinCheckBox.setChecked(false);
                    ZhiFuBaoCheckBox.setChecked(false);
                    // The instalment grid is visible only while the Huabei option is checked.
                    aliPayHuaBeiRecy.setVisibility(View.VISIBLE);
                } else {
                    aliPayHuaBeiRecy.setVisibility(View.GONE);
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZYOrderPayActivity.this.finish();
            }
        });

        // When offline, setup stops here: coupons are not requested, the input listeners are not
        // attached and huaBeiStageAdapter stays null. submitPay, showOrderDetailDialog and
        // showHuaBeiStages all check for that null adapter, and onNetworkChanged requests coupons
        // when it later gets a code other than -1.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        //请求订单可用优惠券
        preferentialPresenter.loadOrderCoupons();
        // The scroll by rlReduced's height runs 300 ms after each touch is released. Returning
        // false lets the EditText still handle the touch and take focus.
        etDeductionCash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            //ScrollView会滚动到指定的位置
                            ntsAll.scrollBy(0, rlReduced.getHeight());
                        }
                    }, 300);
                }
                return false;
            }
        });
        etDeductionCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The Use button is dimmed to 60% opacity while the input is empty and fully
                // opaque otherwise; its click handler also ignores empty input.
                if (TextUtils.isEmpty(etDeductionCash.getText().toString())) {
                    tvUse.setAlpha(0.6f);
                } else {
                    tvUse.setAlpha(1f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Three empty stage items fill the two-column grid until showHuaBeiStages clears this same
        // list, refills it and notifies the adapter.
        huaBeiStages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            huaBeiStages.add(new ZYOrderAliPayHuaBeiStageBeen());
        }
        // The cast holds because huaBeiStages was just created as an ArrayList.
        huaBeiStageAdapter = new ZYOrderAliPayHuaBeiStageRecyAdapter(this, (ArrayList<ZYOrderAliPayHuaBeiStageBeen>) huaBeiStages, R.layout.order_alipay_huabei_recy_item);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        aliPayHuaBeiRecy.setLayoutManager(gridLayoutManager);
        aliPayHuaBeiRecy.setAdapter(huaBeiStageAdapter);
        requestPayInfo();
    }

    //弹出dialog
    private void showOrderDetailDialog() {
        // Values are read from the fields when the dialog view is converted, so the dialog shows
        // the amounts current when it opens: original price, deduction, payable amount and, for
        // Huabei, the total fee of the selected stage.
        NiceDialog.init().setLayoutId(R.layout.dialog_order_detail)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tvPayCash, String.format(getString(R.string.money_format), payableCash));
                        holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tvPayCashDetail, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        holder.setText(R.id.tvOrderAllPrice, String.format(getString(R.string.money_format), originalCash));
                        holder.setText(R.id.tvReducedPrice, String.format(getString(R.string.money_format), deductionAmount));
                        // The Huabei fee row is made visible only when Huabei is checked and a
                        // stage is selected; with Huabei checked but no stage chosen, its
                        // visibility is left as the layout sets it.
                        if (aliPayHuabeiCheckBox.isChecked()) {
                            if (huaBeiStageAdapter != null) {
                                if (huaBeiStageAdapter.getSelectedBeen() != null) {
                                    holder.findViewById(R.id.rlHuaBeiStage).setVisibility(View.VISIBLE);
                                    holder.setText(R.id.tvHuaBeiStage, String.format(getString(R.string.money_format), huaBeiStageAdapter.getSelectedBeen().getZongShouXuFei()));
                                }
                            } else {
                                // A null adapter here means initView returned before creating it,
                                // which happens when the screen opened offline.
                                ToastUtils.showToast(ZYOrderPayActivity.this, "请返回重试");
                            }
                        } else {
                            holder.findViewById(R.id.rlHuaBeiStage).setVisibility(View.GONE);
                        }
                        holder.setText(R.id.tvOrderCash, String.format(getString(R.string.money_format), payableCash));
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Asks before dropping an applied coupon; confirming runs resetDeduction, and cancelling
     * leaves everything as it is.
     */
    private void confirmCancelYouHui() {
        new AlertDialogBuilder(this).build()
                .setMessage("确定取消使用该优惠吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetDeduction();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show(true);
    }

    /**
     * On confirm the trimmed input is sent to the coupon presenter as the code; a valid code comes
     * back through showDiscountCoupons.
     */
    private void confirmUseYouHui() {
        new AlertDialogBuilder(this).build()
                .setMessage("确定使用该优惠吗？？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String input = etDeductionCash.getText().toString().trim();
                        preferentialPresenter.loadDiscountCoupons(input);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show(true);
    }

    /**
     * 检测支付宝的支付 回调码
     */
    private static final int payResultWhat = 1;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages sent from the Alipay worker thread are handled on the UI thread, where toasts and
     * starting activities are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // msg.obj is the result map from PayTask.payV2 that showAliPayInfo posts.
                case payResultWhat:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ZYOrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // ZYApplication is asked to finish its secondary activities (onCreate
                        // registered this screen as one), and the order manager opens with
                        // isSuccess set to 1.
                        ZYApplication.getInstance().finishSecondaryActivities();
                        Intent intent = new Intent(ZYOrderPayActivity.this, OrderManagerActivity.class);
                        intent.putExtra("isSuccess", 1);
                        startActivity(intent);
                    } else {
                        // Any other status code only shows a failure toast, and the user stays on
                        // this screen.
                        Toast.makeText(ZYOrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 检测支付宝的支付启动
    @Override
    public void showAliPayInfo(ZYOrderPayAliInfo zyOrderPayAliInfo) {

        // The order string arrives Base64-encoded; an empty decode result stops here without
        // starting the SDK.
        String orderInfo = decodeBase64(zyOrderPayAliInfo.getData().getOrderString());
        final String orderString = orderInfo;

        if (orderInfo.equals("")) {
            return;
        }

        // payV2 does not return until the Alipay flow ends, so it runs on a new thread, and its
        // result map is posted to payHandler with what set to payResultWhat.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ZYOrderPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderString, true);

                Message msg = new Message();
                msg.what = payResultWhat;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkChanged(int code) {
        // -1 is treated as no connection; any other code reloads the order coupons, which is how a
        // screen opened offline gets its coupon data.
        if (code == -1) {
            Toast.makeText(this, "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            //请求订单代金券
            preferentialPresenter.loadOrderCoupons();
        }
    }

    @Override
    public void showDiscountCoupons(YouHuiQuanBean bean) {
        // The flag is set first and reset if anything throws, but fields assigned before the
        // exception keep their new values. On success the coupon's table id and balance replace
        // the request values, and the payable amount is derived from originalCash and that balance
        // through CommonUtils.subtractDecimal. Instalments are then requested again.
        try {
            usingYouHuiQuan = true;
            youHuiQuanId = bean.getResultData().getTableId();
            deductionAmount = bean.getResultData().getBlanace() + "";
            payableCash = CommonUtils.subtractDecimal(originalCash, bean.getResultData().getBlanace() + "");
            payCash.setText(String.format(getString(R.string.money_format), payableCash));
            tvDeductionCash.setText(deductionAmount);
            requestPayInfo();
        } catch (Exception e) {
            usingYouHuiQuan = false;
        }
    }

    /**
     * First asks the WeChat SDK, which is possible only after showWxPayInfo has created wxApi, and
     * requires a supported API level of at least PAY_SUPPORTED_SDK_INT. Otherwise it scans every
     * installed package for the WeChat package name, ignoring case.
     */
    public boolean isWeChatInstalled(Context context) {
        if (wxApi != null && wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            return true;
        }
        String wechatPackageName = "com.tencent.mm";
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (null != packageInfos) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equalsIgnoreCase(wechatPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ButterKnife routes clicks here from the pay button, the three payment rows, the two tab
     * titles, the detail link, Use and Cancel.
     */
    @OnClick({R.id.pay_order_but,
            R.id.rel_alipay,
            R.id.rel_wechatpay, R.id.rel_alipay_huabei,
            R.id.tvDaiJinQuanTitle, R.id.tvYouHuiQuanTitle,
            R.id.tvPayCashDetail, R.id.tvUse, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_order_but:
                submitPay();
                break;
            // Tapping a payment row flips its checkbox.
            case R.id.rel_alipay:
                if (ZhiFuBaoCheckBox.isChecked()) {
                    ZhiFuBaoCheckBox.setChecked(false);
                } else {
                    ZhiFuBaoCheckBox.setChecked(true);
                }
                break;
            case R.id.rel_alipay_huabei:
                if (aliPayHuabeiCheckBox.isChecked()) {
                    aliPayHuabeiCheckBox.setChecked(false);
                } else {
                    aliPayHuabeiCheckBox.setChecked(true);
                }
                break;
            case R.id.rel_wechatpay:
                if (weiXinCheckBox.isChecked()) {
                    weiXinCheckBox.setChecked(false);
                } else {
                    weiXinCheckBox.setChecked(true);
                }
                break;
            // In voucher mode Cancel always resets. In coupon mode it acts only when the input is
            // non-empty: it asks for confirmation if a coupon is applied and resets directly
            // otherwise.
            case R.id.tvCancel:
                if (useDaiJinQuan) {
                    resetDeduction();
                } else {
                    if (!TextUtils.isEmpty(etDeductionCash.getText().toString().trim())) {
                        if (usingYouHuiQuan) {
                            confirmCancelYouHui();
                        } else {
                            resetDeduction();
                        }
                    }
                }
                break;
            // Switches to voucher mode, where the input gets a phone keypad for numeric amounts;
            // the current deduction stays until Use or Cancel changes it.
            case R.id.tvDaiJinQuanTitle:
                useDaiJinQuan = true;
                tvYouHuiQuan.setVisibility(View.GONE);
                tvDaiJinQuan.setVisibility(View.VISIBLE);
                etDeductionCash.setInputType(InputType.TYPE_CLASS_PHONE);
                tvDaiJinQuanTitle.setBackgroundColor(getResources().getColor(R.color.white));
                tvYouHuiQuanTitle.setBackgroundResource(R.drawable.order_pay_right_bg);

                break;
            // Coupon mode takes a free-text code.
            case R.id.tvYouHuiQuanTitle:
                useDaiJinQuan = false;
                tvDaiJinQuan.setVisibility(View.GONE);
                tvYouHuiQuan.setVisibility(View.VISIBLE);
                etDeductionCash.setInputType(InputType.TYPE_CLASS_TEXT);
                tvYouHuiQuanTitle.setBackgroundColor(getResources().getColor(R.color.white));
                tvDaiJinQuanTitle.setBackgroundResource(R.drawable.order_pay_left_bg);
                break;
            case R.id.tvPayCashDetail:
                showOrderDetailDialog();
                break;
            case R.id.tvUse:
                // Empty input does nothing.
                KeyboardUtils.hideKeyboard(ZYOrderPayActivity.this);
                String input = etDeductionCash.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    try {
                        // Voucher amounts are checked against maxDeductionLimit, which stays "0"
                        // until showOrderCoupons arrives. Example: with a limit of "50", input
                        // "60" is rejected with an error toast, while "30" becomes deductionAmount
                        // and lowers the payable amount. youHuiQuanId is set to "0" even when the
                        // amount is rejected.
                        if (useDaiJinQuan) {
                            youHuiQuanId = "0";
                            double inputCash = Double.parseDouble(input);
                            double maxDeduction = Double.parseDouble(maxDeductionLimit);
                            if (inputCash > maxDeduction) {
                                ToastUtils.showErrorToast(ZYOrderPayActivity.this, "代金券超过使用的最大限制");
                            } else {
                                usingYouHuiQuan = false;
                                deductionAmount = input;
                                tvDeductionCash.setText(input);
                                payableCash = CommonUtils.subtractDecimal(originalCash, input);
                                payCash.setText(String.format(getString(R.string.money_format), payableCash));
                                requestPayInfo();
                            }

                        } else {
                            confirmUseYouHui();
                        }
                    } catch (Exception e) {
                        ToastUtils.showErrorToast(ZYOrderPayActivity.this, "输入的格式不正确");
                    }
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将页面加入Activity管理
        ZYApplication.getInstance().addActivity(this);
        // The screen is registered both as a normal and as a secondary activity; payHandler asks
        // ZYApplication to finish the secondary ones after a successful Alipay payment.
        ZYApplication.getInstance().addSecondaryActivity(this);
        // When dark status-bar icons are supported, the bar is white; otherwise a gray bar is used
        // so the light icons stay visible.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.text_gray_3)
                    .fitsSystemWindows(true)
                    .init();
        }
        setContentView(R.layout.activity_order_pay);
        //初始化注解框架
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // The static listener refers to the most recently created pay screen until it is destroyed.
        networkListener = this;
        // initView must run after ButterKnife.bind, because it reads the bound views.
        initView();
        // The phone line is hidden, keeping its space, when no mobile number is stored.
        if (TextUtils.isEmpty(AppPrefs.getMobile())) {
            tvOrderPhone.setVisibility(View.INVISIBLE);
        } else {
            tvOrderPhone.setText("手机号：" + AppPrefs.getMobile());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page statistics are paused and resumed with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static listener is cleared only if it still points to this screen, so destroying an
        // older screen does not unregister a newer one.
        if (networkListener == this) {
            networkListener = null;
        }
    }


    /**
     * Left empty; this screen takes no action on this contract callback.
     */
    @Override
    public void showCoupons(ZYZhiFuBaoYouHui s) {

    }


    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }


    @Override
    public void showLoading() {
        loadingDialog.hide();
    }


    @Override
    public void showSelectedCoupon(ZYZhiFuBaoYouHui response) {

    }


    //请求订单代金券回调
    @Override
    public void showOrderCoupons(ZYOrderDaiJinQuan response) {
        // The payable amount is replaced by the server's cash value and shown with a literal ￥
        // prefix rather than money_format. originalCash, which resets and subtraction use, is not
        // changed here.
        payableCash = response.getCash();
        payCash.setText("￥" + response.getCash());

        //代金券
        maxDeductionLimit = response.getDou();
        String daiJinQuan = String.format(getResources().getString(R.string.order_account_voucher),
                response.getDouSum(), maxDeductionLimit);
        tvDaiJinQuan.setText(daiJinQuan);

        // A getAliPay value equal to "1" preselects WeChat; any other value, null included,
        // preselects Alipay.
        if (response.getAliPay() != null && response.getAliPay().equals("1")) {
            weiXinCheckBox.setChecked(true);
        } else {
            ZhiFuBaoCheckBox.setChecked(true);
        }
    }

    @Override
    public void showHuaBeiStages(List<ZYOrderAliPayHuaBeiStageBeen> been) {
        // A null list is treated as empty. The Huabei row is hidden only when the first stage has
        // isShow "0", so an empty list leaves it visible.
        if (been == null)
            been = new ArrayList<>();
        if (been.size() > 0 && TextUtils.equals(been.get(0).getIsShow(), "0")) {
            relAliPayHuaBeiStage.setVisibility(View.GONE);
        } else {
            relAliPayHuaBeiStage.setVisibility(View.VISIBLE);
        }
        // Without an adapter (initView stopped while offline), only the row visibility is updated.
        if (huaBeiStageAdapter == null) {
            return;
        }
        huaBeiStages.clear();
        huaBeiStages.addAll(been);
        huaBeiStageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNewPayOrder(OrderNewPayBeen been) {

    }

    @Override
    public void showPayFailure(String errorMsg) {

    }



    @Override
    public void showError(String message) {
        // Every error from the presenters goes to AppPrefs.logout with the message and the code 3.
        AppPrefs.logout(this, message, 3);

    }

    @Override
    public void showAgreement(OrderAgreementBean orderAgreementBean) {
        // Nothing happens when the list is empty, and llPreferential then keeps its layout
        // visibility. Otherwise the first item's getIsOpenYouHui decides the voucher and coupon
        // section: 1 shows it, and any other value hides it.
        if (CommonUtils.isNotEmpty(orderAgreementBean.getResultData().getDataList())) {
            ZYOrderAgreementAdapter orderAgreementAdapter = new ZYOrderAgreementAdapter(this, orderAgreementBean.getResultData().getDataList(),
                    R.layout.item_order_agreement);
            rvOrderAgreement.setLayoutManager(new LinearLayoutManager(this));
            rvOrderAgreement.setAdapter(orderAgreementAdapter);

            if (orderAgreementBean.getResultData().getDataList().get(0).getIsOpenYouHui() == 1) {
                llPreferential.setVisibility(View.VISIBLE);
            } else {
                llPreferential.setVisibility(View.GONE);
            }
        }
    }



    //微信支付回调
    @Override
    public void showWxPayInfo(ZYOrderPayWxInfo response) {
        // wxApi is created from the app id in the response, which also enables the SDK check in
        // isWeChatInstalled.
        wxApi = WXAPIFactory.createWXAPI(this, response.getResultData().getAppid());
        if (isWeChatInstalled(this)) {

            // Every PayReq field is copied from the server response, and extData tags the request;
            // this class does not handle the payment result.
            PayReq request = new PayReq();
            request.appId = response.getResultData().getAppid();
            request.partnerId = response.getResultData().getPartnerid();
            request.prepayId = response.getResultData().getPrepayid();
            request.nonceStr = response.getResultData().getNonceStr();
            request.timeStamp = response.getResultData().getTimeStamp();
            request.packageValue = response.getResultData().getPackageValue();
            request.sign = response.getResultData().getSign();
            request.extData = "wx_course_pay"; // optional
            wxApi.sendReq(request);

        } else {
            Toast.makeText(this, "您还未安装微信，下载后即可使用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showWeiXinPayParams(ZYWeiXinPayParms response) {

    }


}
