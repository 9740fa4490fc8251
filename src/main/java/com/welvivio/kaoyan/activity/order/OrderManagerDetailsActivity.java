/*
 * Shows one order passed in the intent: its sub-orders in a list, a total amount, and a pay button
 * when the order is payable. It also shows the refund details for a sub-order on request. init
 * creates an empty subList, then initViews reads the order, sets the total and pay visibility, and
 * binds the adapter; initListeners then wires back and pay. A row's look click asks
 * OrderRefundPresenter for refund details, and showRefund shows them in a bottom dialog or a toast
 * on failure. Paying opens ZYOrderPayActivity for OldOrder "2" and OrderNewPayActivity otherwise.
 */
package com.welvivio.kaoyan.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.activity.ZYOrderPayActivity;
import com.welvivio.kaoyan.adapter.order.ZYOrderManagerDetailsRecyAdapter;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.been.OrderRefundBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.OrderRefundContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.TextTextHorView;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.OrderRefundPresenter;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderManagerDetailsActivity extends BaseActivity implements ZYOrderManagerDetailsRecyAdapter.OnDetailsLookListener, OrderRefundContract.View {
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private RecyclerView recyclerView;
    private ZYOrderManagerDetailsRecyAdapter adapter;
    /**
     * Starts empty from init and is replaced by the order's sub-order list when the intent carries
     * an order; this list is what the adapter shows.
     */
    private List<OrderBeen.OrderSubBeen> subList;

    private TextView payButton;
    private TextView totalMoneyText;

    private Group payGroup;

    /**
     * Stays null when the intent has no extras, in which case the pay click shows an error toast
     * instead of paying.
     */
    private OrderBeen order;

    /**
     * Created last in init; onLookClick depends on it.
     */
    private OrderRefundPresenter presenter;

    //支付
    private void onPayClick(View view){
        if (order == null){
            showToast("支付参数错误，请退出重试");
            return;
        }

        // OldOrder "2" path: the title joins the product names. Example: one sub-order "A" gives
        // "A", while "A" and "B" give "A\nB\n", with every name followed by a newline once there
        // is more than one.
        if (TextUtils.equals(order.getOldOrder(), "2")){
            StringBuilder stringBuffer = new StringBuilder();
            List<OrderBeen.OrderSubBeen> tmpSubList = order.getSubOrderList();

            for (OrderBeen.OrderSubBeen subOrder : tmpSubList) {
                if (tmpSubList.size()<=1) {
                    stringBuffer.append(subOrder.getProductName());
                } else {
                    stringBuffer.append(subOrder.getProductName());
                    stringBuffer.append("\n");
                }
            }
            Intent intent = new Intent(activity, ZYOrderPayActivity.class);
            intent.putExtra("oid", order.getOrderId());
            intent.putExtra("title", stringBuffer.toString());
            intent.putExtra("time", order.getCreateDate());
            intent.putExtra("cash", order.getQianFeiCash());
            startActivity(intent);
        }else {
            // For PayType "2" the split amount is charged, otherwise the outstanding amount.
            // initViews makes the same choice for the shown total, so the paid and displayed
            // amounts match.
            if (TextUtils.equals(order.getPayType(), "2")) {
                OrderNewPayActivity.launch(activity, order.getOrderId(), order.getTradeNo(), order.getSplitCash(), order.getPayDou(), order.getSaleCash());
            } else {
                OrderNewPayActivity.launch(activity, order.getOrderId(), order.getTradeNo(), order.getQianFeiCash(), order.getPayDou(), order.getSaleCash());
            }
        }


    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        findViewById(R.id.order_back).setOnClickListener(this::onBackClick);
        payButton.setOnClickListener(this::onPayClick);
    }

    private void onBackClick(View view){
        onBackPressed();
    }

    /**
     * Bottom sheet of one sub-order's refund details. RefundWay "1" hides the five bank fields and
     * shows the refund tip. Any other way fills the bank address, bank, branch, bank code and
     * account.
     */
    private void showRefundDialog(OrderRefundBeen orderRefundBeen) {
        NiceDialog.newInstance()
                .setLayoutId(R.layout.order_details_state_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true).statusBarColor(R.color.white).init();
                        } else {
                            ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true).statusBarColor(R.color.text_gray_3).init();
                        }
                        holder.setOnClickListener(R.id.ivClose, view -> dialog.dismiss());
                        ((TextTextHorView)(holder.getView(R.id.cusViewRefund))).setText(orderRefundBeen.getSubOrderId());
                        ((TextTextHorView)(holder.getView(R.id.cusViewRefundTime))).setText(orderRefundBeen.getApplyTime());
                        ((TextTextHorView)(holder.getView(R.id.cusViewPayee))).setText(orderRefundBeen.getRefundAccountName());
                        ((TextTextHorView)(holder.getView(R.id.cusViewPayeeIDCard))).setText(orderRefundBeen.getStudentIDNo());
                        ((TextTextHorView)(holder.getView(R.id.cusViewRefundType))).setText(orderRefundBeen.getRefundWayName());
                        ((TextTextHorView)(holder.getView(R.id.cusViewRefundMoney))).setTvContentRightText(orderRefundBeen.getShouldRefundAmount());
                        ((TextTextHorView)(holder.getView(R.id.cusViewServiceCharge))).setTvContentRightText(orderRefundBeen.getHandlingCash());
                        ((TextTextHorView)(holder.getView(R.id.cusViewRefundTaxation))).setTvContentRightText(orderRefundBeen.getDeductionTaxCash());
                        ((TextTextHorView)(holder.getView(R.id.cusViewTrueRefundMoney))).setTvContentRightText(orderRefundBeen.getActualRefundAmount());

                        // Only these two branches exist, so for RefundWay "1" the bank rows keep
                        // whatever the layout gives them apart from being hidden.
                        if (TextUtils.equals(orderRefundBeen.getRefundWay(), "1")) {
                            holder.getView(R.id.cusViewAddress).setVisibility(View.GONE);
                            holder.getView(R.id.cusViewBank).setVisibility(View.GONE);
                            holder.getView(R.id.cusViewBranch).setVisibility(View.GONE);
                            holder.getView(R.id.cusViewUnionPayAccount).setVisibility(View.GONE);
                            holder.getView(R.id.cusViewRefundAccount).setVisibility(View.GONE);
                            holder.getView(R.id.tvRefundTip).setVisibility(View.VISIBLE);

                        } else {
                            ((TextTextHorView)(holder.getView(R.id.cusViewAddress))).setText(orderRefundBeen.getBankProvince());
                            ((TextTextHorView)(holder.getView(R.id.cusViewBank))).setText(orderRefundBeen.getBankName());
                            ((TextTextHorView)(holder.getView(R.id.cusViewBranch))).setText(orderRefundBeen.getBankBranch());
                            ((TextTextHorView)(holder.getView(R.id.cusViewUnionPayAccount))).setText(orderRefundBeen.getCnapsCode());
                            ((TextTextHorView)(holder.getView(R.id.cusViewRefundAccount))).setText(orderRefundBeen.getRefundAccount());
                        }
                    }
                })
                .setDimAmount(0f)
                .setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .setWidth(-2)
                .setHeight(-2)
                .show(getSupportFragmentManager());
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.srl_order_paid);
        statusView = findViewById(R.id.multipleStatusView);
        recyclerView = findViewById(R.id.recyOrderDetails);

        payButton = findViewById(R.id.tvOrderPay);
        totalMoneyText = findViewById(R.id.tvOrderTotalMoney);

        payGroup = findViewById(R.id.groupPay);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // When extras exist they must hold an OrderBeen under this key, because the next line
            // dereferences it.
            order = (OrderBeen) getIntent().getExtras().getSerializable("order_sub_list");
            subList = order.getSubOrderList();
        }

        // Only OrderState "1" or "2" shows the pay group with an amount. Example: state "3" shows
        // "-" and hides the pay button.
        if (order != null && (TextUtils.equals(order.getOrderState(), "1") || TextUtils.equals(order.getOrderState(), "2"))) {
            if (TextUtils.equals(order.getPayType(), "2")) {
                totalMoneyText.setText(order.getSplitCash());
            } else {
                totalMoneyText.setText(order.getQianFeiCash());
            }

            payGroup.setVisibility(View.VISIBLE);
        }else {
            totalMoneyText.setText("-");
            payGroup.setVisibility(View.GONE);
        }

        // The adapter receives subList as it stands after the intent is read, either the order's
        // sub-orders or the empty list from init.
        adapter = new ZYOrderManagerDetailsRecyAdapter(this, subList, R.layout.order_manager_details_recy_item_layout);
        adapter.setOnDetailsLookListener(this);
        recyclerView.setAdapter(adapter);

        // The list comes whole from the intent, so paging is ended at once and marked as having no
        // more data.
        refreshLayout.finishLoadMore();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void init() {

        // subList must exist before initViews, because it stays as the adapter's data when the
        // intent carries no order.
        subList = new ArrayList<>();
        initViews();
        initListeners();
        presenter = new OrderRefundPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_manager_details_activity_layout;
    }

    @Override
    public void onLookClick(OrderBeen.OrderSubBeen orderSubBeen) {
        // Sends the order id and the previous sub-order id; the answer comes back in showRefund.
        presenter.loadRefundDetail(orderSubBeen.getOrderId(), orderSubBeen.getPreSubOrderId());
    }

    @Override
    public void showRefund(ZYBaseHttpObjectBean<OrderRefundBeen> baseHttpObjectBean, int refundType) {
        // refundType is not used here. A null response or null result data produces a failure
        // toast instead of the dialog.
        if (baseHttpObjectBean != null && baseHttpObjectBean.getResultData() != null) {
            showRefundDialog(baseHttpObjectBean.getResultData());
        } else {
            ToastUtils.showShort(this, "获取退费信息失败");
        }
    }

    @Override
    public void showLoading() {
        // Stops any refresh or load-more animation before the base loading view appears. The null
        // check covers calls made before initViews has run.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        super.showLoading();
    }
}
