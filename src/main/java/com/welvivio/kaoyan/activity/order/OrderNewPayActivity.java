/*
 * Shows an order's amounts, lets the user choose Alipay, WeChat or Alipay instalments, and starts
 * the chosen payment. The amounts and IDs arrive as launch extras, which init reads before it
 * wires listeners and builds the presenter. The pay button sends a payment request through
 * AliPayPresenterImpl, with this activity as its view. showNewPayOrder then receives the payment
 * data. It either runs the Alipay PayTask on a background thread, which posts its result to
 * payHandler on the main thread, or it sends a WeChat PayReq. showHuaBeiStages refills the stage
 * list that the instalment grid's adapter holds.
 */
package com.welvivio.kaoyan.activity.order;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.adapter.ZYOrderAliPayHuaBeiStageRecyAdapter;
import com.welvivio.kaoyan.been.OrderNewPayBeen;
import com.welvivio.kaoyan.been.PayResult;
import com.welvivio.kaoyan.been.ZYOrderAliPayHuaBeiStageBeen;
import com.welvivio.kaoyan.been.ZYOrderPayAliInfo;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AliPayContract;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.AliPayPresenterImpl;
import com.welvivio.kaoyan.service.NetBroadcastReceiver;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单支付页面
 */
public class OrderNewPayActivity extends BaseActivity implements NetBroadcastReceiver.NetStateListener, AliPayContract.View {
    /**
     * The three boxes act as a radio group: checking one unchecks the other two. With none
     * checked, payOrder asks the user to choose.
     */
    private ZYSmoothCheckBox weixinCheckBox, alipayCheckBox, huabeiCheckBox;

    /**
     * Created once in init for the stage request, then replaced by a new instance on every pay
     * attempt.
     */
    private AliPayPresenterImpl payManager;

    /**
     * The same list instance is given to huabeiAdapter. showHuaBeiStages clears and refills it,
     * then notifies the adapter.
     */
    private List<ZYOrderAliPayHuaBeiStageBeen> stageList;

    private TextView totalMoneyText, discountMoneyText, payableMoneyText, cashText;

    /**
     * Both come from the launch extras. paymentRecordId goes with every payment request, and
     * orderId is saved to prefs and given to each presenter.
     */
    private String orderId, paymentRecordId;//订单ID,支付记录id

    private ZYOrderAliPayHuaBeiStageRecyAdapter huabeiAdapter;

    /**
     * Only sent with the stage request in init and never reassigned here, so it is always "0".
     */
    private String selectedStage = "0";

    /**
     * Like selectedStage, this stays "0" for the single stage request.
     */
    private String selectedPeriod = "0";

    /**
     * Kept as the strings passed to launch and shown without being parsed.
     */
    private String cash, discountCash, totalCash;

    private RecyclerView huabeiRecycler;

    /**
     * The whole instalment row, whose visibility showHuaBeiStages sets from the server data.
     */
    private RelativeLayout huabeiLayout;

    /**
     * The message code payHandler checks to recognise an Alipay result.
     */
    private static final int MSG_PAY_RESULT = 1;

    /**
     * Stays null until showNewPayOrder takes the WeChat branch. Before that, isWeChatInstalled
     * relies only on the package scan.
     */
    private IWXAPI wxApi;

    /**
     * 判断支付宝是否安装
     *
     * @param context
     * @return
     */
    public static boolean isAlipayInstalled(Context context) {
        // Returns true when any installed activity resolves a VIEW intent for this alipays URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 支付操作
     */
    private void payOrder() {
        // The network check comes first, so nothing is saved or requested while offline.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(OrderNewPayActivity.this, "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Saved before the method branches, so the ID is stored even if no method is chosen or the
        // app is missing.
        AppPrefs.setRawValue("zhifu_orderid", orderId);
        if (alipayCheckBox.isChecked()) {
            //支付宝
            if (isAlipayInstalled(this)) {
                payManager = new AliPayPresenterImpl(this, orderId);//初始化操作
                //支付接口
                payManager.requestPayOrder(paymentRecordId, "5", "0");
            } else {
                Toast.makeText(OrderNewPayActivity.this, "您还未安装支付宝，安装后即可使用", Toast.LENGTH_SHORT).show();
            }
        } else if (weixinCheckBox.isChecked()) {
            //微信
            if (isWeChatInstalled(this)) {
                // Only the WeChat branch checks orderId. An empty ID makes the tap do nothing,
                // with no message.
                if (!TextUtils.isEmpty(orderId)) {
                    payManager = new AliPayPresenterImpl(this, orderId);
                    payManager.requestPayOrder(paymentRecordId, "6", "0");
                }
            } else {
                Toast.makeText(OrderNewPayActivity.this, "您还未安装微信，下载后即可使用", Toast.LENGTH_SHORT).show();
            }
        } else if (huabeiCheckBox.isChecked()) {
            //花呗分期
            if (isAlipayInstalled(this)) {
                // No stage selected yet, so the method stops before building a presenter.
                if (huabeiAdapter.getSelectedBeen() == null) {
                    ToastUtils.showToast(this, "请勾选具体花呗分期数");
                    return;
                }
                payManager = new AliPayPresenterImpl(this, orderId);//初始化操作
                //支付接口
                payManager.requestPayOrder(paymentRecordId, "7", huabeiAdapter.getSelectedBeen().getQiShu());

            } else {
                Toast.makeText(OrderNewPayActivity.this, "您还未安装支付宝，安装后即可使用", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when all three boxes are unchecked, for example after the user taps the
            // checked row again.
            Toast.makeText(OrderNewPayActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * View相关监听
     */
    private void initListeners() {
        // The on-screen back arrow shows the same confirm dialog as the hardware back key instead
        // of leaving.
        findViewById(R.id.order_pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        weixinCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ZYSmoothCheckBox zySmoothCheckBox, boolean isChecked) {
                // Only the checked transition clears the others. Unchecking leaves every box
                // unchecked.
                if (isChecked) {
                    alipayCheckBox.setChecked(false);
                    huabeiCheckBox.setChecked(false);
                    // The stage grid belongs to the instalment option, so it hides when another
                    // method is picked.
                    huabeiRecycler.setVisibility(View.GONE);
                }
            }
        });
        alipayCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ZYSmoothCheckBox zySmoothCheckBox, boolean isChecked) {
                if (isChecked) {
                    weixinCheckBox.setChecked(false);
                    huabeiCheckBox.setChecked(false);
                    huabeiRecycler.setVisibility(View.GONE);
                }
            }
        });
        huabeiCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ZYSmoothCheckBox zySmoothCheckBox, boolean isChecked) {
                if (isChecked) {
                    weixinCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    // The stage grid is visible only while the instalment box is checked.
                    huabeiRecycler.setVisibility(View.VISIBLE);
                } else {
                    huabeiRecycler.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.pay_order_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });
        // Tapping anywhere on the row flips its checkbox, so a second tap deselects the method.
        findViewById(R.id.rel_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!alipayCheckBox.isChecked()) {
                    alipayCheckBox.setChecked(true);
                } else {
                    alipayCheckBox.setChecked(false);
                }
            }
        });
        findViewById(R.id.rel_wechatpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!weixinCheckBox.isChecked()) {
                    weixinCheckBox.setChecked(true);
                } else {
                    weixinCheckBox.setChecked(false);
                }
            }
        });
        findViewById(R.id.rel_alipay_huabei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!huabeiCheckBox.isChecked()) {
                    huabeiCheckBox.setChecked(true);
                } else {
                    huabeiCheckBox.setChecked(false);
                }
            }
        });
    }

    /**
     * 将金额展示到页面
     */
    private void showMoneyInfo() {
        // cashText and payableMoneyText both show cash. Only the three formatted fields go through
        // money_format.
        cashText.setText(cash);
        discountMoneyText.setText(String.format(this.getString(R.string.money_format), discountCash));
        totalMoneyText.setText(String.format(this.getString(R.string.money_format), totalCash));
        payableMoneyText.setText(String.format(this.getString(R.string.money_format), cash));
    }

    /**
     * 跳转到此页面
     *
     * @param activity        上下文
     * @param orderId         订单Id
     * @param paymentRecordId 支付记录id
     * @param cash            实付款
     * @param discountCash    优惠金额
     * @param totalCash       总金额
     */
    public static void launch(Context activity, String orderId, String paymentRecordId, String cash, String discountCash, String totalCash) {
        // These extra keys must match the ones read in readIntentExtras.
        Intent intent = new Intent(activity, OrderNewPayActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("paymentTradeRecordId", paymentRecordId);
        intent.putExtra("cash", cash);
        intent.putExtra("discountCash", discountCash);
        intent.putExtra("totalCash", totalCash);
        activity.startActivity(intent);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Runs first in init, because the listeners and showMoneyInfo use these fields.
        weixinCheckBox = (ZYSmoothCheckBox) findViewById(R.id.weixin_checkBox);
        alipayCheckBox = (ZYSmoothCheckBox) findViewById(R.id.zhifubao_checkBox);
        huabeiCheckBox = (ZYSmoothCheckBox) findViewById(R.id.alipay_huabei_checkBox);
        huabeiRecycler = (RecyclerView) findViewById(R.id.alipay_huabei_recy);
        huabeiLayout = (RelativeLayout) findViewById(R.id.rel_alipay_huabei);
        cashText = (TextView) findViewById(R.id.tvOrderTrueMoney);
        totalMoneyText = (TextView) findViewById(R.id.tvOrderTotalMoney);
        discountMoneyText = (TextView) findViewById(R.id.tvOrderDiscountMoney);
        payableMoneyText = (TextView) findViewById(R.id.tvOrderAmountPayableMoney);
    }

    @Override
    public int getLayoutId() {
        // Besides giving the layout, this registers the activity in the application's lists.
        // finishPayActivities works on that pay list after a successful Alipay payment.
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addPayActivity(this);
        return R.layout.order_new_pay_activity;
    }

    @Override
    public void onNetworkChanged(int netWorkState) {
        // -1 表示无网络
        if (netWorkState == -1) {
            // Only state -1 triggers a toast. Other states, including a reconnect, do not
            // re-request the stage data.
            Toast.makeText(OrderNewPayActivity.this, "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped silently.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showToast(OrderNewPayActivity.this, msg);
    }

    /**
     * 微信是否安装
     *
     * @param context 上下文
     * @return 是否安装
     */
    public boolean isWeChatInstalled(Context context) {
        // The SDK check can only confirm. If WeChat is missing or its API is unsupported, the
        // method still falls through to the package scan. So an installed WeChat that fails
        // the pay-API version check still returns true.
        if (null != wxApi) {
            if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                return true;
            }
        }
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only. The loop then compares each package name,
        // ignoring case, until it finds WeChat.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void showError(String msg) {
        // Every error from the presenter goes to AppPrefs.logout with the message and code 3, and
        // no toast is shown here.
        AppPrefs.logout(OrderNewPayActivity.this, msg, 3);
    }

    /**
     * 退出提示
     */
    public void showExitDialog() {
        // "去意已决" calls onBackPressed directly, which does not pass through onKeyDown, so the
        // activity really goes back. "继续支付" and taps outside the dialog only close it.
        NiceDialog.init()
                .setLayoutId(R.layout.ease_im_tip_dialog_layout)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        // The status-bar colour depends on whether dark status-bar icons are
                        // supported: white if so, gray otherwise.
                        if (ImmersionBar.isSupportStatusBarDarkFont()){
                            ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true).statusBarColor(R.color.white).init();
                        }else {
                            ImmersionBar.with(dialog).statusBarDarkFont(true). fitsSystemWindows(true).fullScreen(true).statusBarColor(R.color.text_gray_3).init();
                        }
                        holder.setText(R.id.tv_course_down_dialog_title, "提示");
                        holder.setText(R.id.tv_course_down_dialog_content, "这么好的学习机会，确定离开吗？");
                        holder.setText(R.id.tv_course_down_dialog_cancel, "去意已决");
                        holder.setText(R.id.tv_course_down_dialog_sure, "继续支付");
                        holder.setOnClickListener(R.id.tv_course_down_dialog_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OrderNewPayActivity.this.onBackPressed();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0)
                .setOutCancel(true)
                .setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    @Override
    public void init() {
        // The order matters: views and extras must be set before the listeners, the presenter
        // (which needs orderId) and showMoneyInfo.
        PushAgent.getInstance(this).onAppStart();
        initViews();
        readIntentExtras();//获取传值
        initListeners();//View监听
        stageList = new ArrayList<>();//花呗分期期数
        // Three empty beans fill the grid until showHuaBeiStages replaces them, and they stay if
        // the stage request never runs.
        stageList.add(new ZYOrderAliPayHuaBeiStageBeen());
        stageList.add(new ZYOrderAliPayHuaBeiStageBeen());
        stageList.add(new ZYOrderAliPayHuaBeiStageBeen());
        huabeiAdapter = new ZYOrderAliPayHuaBeiStageRecyAdapter(this, (ArrayList) stageList, R.layout.order_alipay_huabei_recy_item);
        // Stages are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        huabeiRecycler.setLayoutManager(gridLayoutManager);
        huabeiRecycler.setAdapter(huabeiAdapter);
        payManager = new AliPayPresenterImpl(this, orderId);//初始化操作
        showMoneyInfo();
        //花呗分期信息
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        payManager.requestHuaBeiStages(orderId, selectedStage, selectedPeriod);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed (true is returned) and turned into the confirm dialog. Every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取传值
     */
    private void readIntentExtras() {
        orderId = getIntent().getStringExtra("OrderId");
        paymentRecordId = getIntent().getStringExtra("paymentTradeRecordId");
        cash = getIntent().getStringExtra("cash");
        discountCash = getIntent().getStringExtra("discountCash");
        totalCash = getIntent().getStringExtra("totalCash");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void showHuaBeiStages(List<ZYOrderAliPayHuaBeiStageBeen> stageBeenList) {
        // A null result is treated as an empty list.
        if (stageBeenList == null) {
            stageBeenList = new ArrayList<>();
        }
        // Only the first item's getIsShow decides the row's visibility. "0" hides it, and any
        // other value or an empty list shows it. For example, a list whose first item has isShow
        // "0" hides the row even though later items load.
        if (stageBeenList.size() > 0) {
            if (TextUtils.equals(stageBeenList.get(0).getIsShow(), "0")) {
                huabeiLayout.setVisibility(View.GONE);
            } else {
                huabeiLayout.setVisibility(View.VISIBLE);
            }
        } else {
            huabeiLayout.setVisibility(View.VISIBLE);
        }
        // The list is refilled in place because huabeiAdapter was built with this same instance.
        stageList.clear();
        stageList.addAll(stageBeenList);
        huabeiAdapter.notifyDataSetChanged();

    }


    /**
     * Created during field initialisation on the main thread, so this Handler's messages run
     * there. That lets the background pay thread hand its result to the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                // msg.obj is the map returned by payV2, and PayResult reads the status from it.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(OrderNewPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // The registered pay screens are finished first, then the order list opens
                    // with isSuccess set to 1.
                    ZYApplication.getInstance().finishPayActivities();
                    Intent intent = new Intent(OrderNewPayActivity.this, OrderManagerActivity.class);
                    intent.putExtra("isSuccess", 1);
                    startActivity(intent);
                } else {
                    Toast.makeText(OrderNewPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Left empty, because this screen receives its payment data through showNewPayOrder.
     */
    @Override
    public void showAliPayInfo(ZYOrderPayAliInfo aliInfo) {

    }

    @Override
    public void showNewPayOrder(final OrderNewPayBeen payBeen) {
        // The branch depends only on whether the response has an Alipay body. Any response without
        // one is treated as a WeChat order, whichever box was checked.
        if (!TextUtils.isEmpty(payBeen.getAliPayBody())) {
            //支付宝支付
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderNewPayActivity.this);
                    // payV2 returns only after the Alipay flow ends, so it runs off the main
                    // thread. The true argument is passed straight to the SDK.
                    Map<String, String> result = alipay.payV2(payBeen.getAliPayBody(), true);

                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    // The result goes to payHandler, because this thread cannot touch views.
                    payHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // wxApi is built with the server-supplied app ID before the install check, so the
            // check can use the SDK query first.
            wxApi = WXAPIFactory.createWXAPI(this, payBeen.getAppId());
            if (isWeChatInstalled(this)) {
                PayReq request = new PayReq();
                // Every PayReq field is copied unchanged from the server response.
                request.appId = payBeen.getAppId();
                request.partnerId = payBeen.getPartnerId();
                request.prepayId = payBeen.getPrepayId();
                request.nonceStr = payBeen.getNonceStr();
                request.timeStamp = payBeen.getTimeStamp();
                request.packageValue = payBeen.getPackageValue();
                request.sign = payBeen.getSign();
                // A fixed tag is attached to the request.
                request.extData = "wx_course_pay";
                wxApi.sendReq(request);
            } else {
                Toast.makeText(OrderNewPayActivity.this, "您还未安装微信，下载后即可使用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
