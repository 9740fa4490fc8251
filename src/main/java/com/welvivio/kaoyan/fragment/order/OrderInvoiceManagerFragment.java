/*
 * Lists a user's orders for invoicing and lets the user pick the ones to invoice.
 * OrderListPresenterImpl loads orders into orderList, which is the same list the adapter displays,
 * and reports back through showOrderList, showInvoicePrice, showLoading and showError. Checkbox
 * and adapter callbacks change each order's selected flag, then onSelectChanged recomputes the
 * count and total shown at the bottom. Next step builds an id list for the selected orders and
 * asks the presenter for an invoice price. The price result opens a dialog whose next button
 * either opens a new invoice screen or hands the result back to the host activity, depending on
 * rejectType.
 */
package com.welvivio.kaoyan.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYInvoiceElecDetailsActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecHistoryActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecNewActivity;
import com.welvivio.kaoyan.activity.ZYMyBanZhuRenActivity;
import com.welvivio.kaoyan.adapter.order.OrderInvoiceManagerAdapter;
import com.welvivio.kaoyan.adapter.order.ZYOrderManagerRecyAdapter;
import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.been.OrderIdForInvoiceBeen;
import com.welvivio.kaoyan.been.ZYInvoicePrise;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.OrderInvoiceContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.OrderListPresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/***
 * 订单开票
 */
public class OrderInvoiceManagerFragment extends BaseFragment implements OrderInvoiceContract.View, ZYOrderManagerRecyAdapter.OrderManagerClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private OrderListPresenterImpl presenter;
    /**
     * The same instance is handed to the adapter in initRecyclerView, so it must be cleared and
     * refilled in place rather than replaced, or the list would stop showing changes.
     */
    private List<OrderBeen> orderList;
    private OrderInvoiceManagerAdapter orderAdapter;
    private LinearLayoutManager layoutManager;
    private Group editGroup;

    /**
     * Read from the arguments in initViews and reset by updateListState; 0 makes the dialog's next
     * button open a new invoice screen, any other value returns the price to the host activity and
     * finishes it.
     */
    private int rejectType = 0;

    private TextView invoiceNumText, totalMoneyText, nextStepText;
    private CheckBox currentPageCheckBox, selectAllCheckBox;
    private boolean isSingleType = false;
    /**
     * Read from the order_invoice_type argument, defaulting to 0; it is passed to every list load,
     * and 0 hides the adapter's invoice entry and sets isSingleType.
     */
    private int orderInvoiceType;
    /**
     * Makes onResume trigger one automatic refresh per resume; onPause clears it so the next
     * resume reloads again.
     */
    private boolean hasAutoRefreshed = false;
    List<OrderBeen> selectedOrders;
    /**
     * Total of the selected orders, rounded to two places in onSelectChanged; submitInvoice stops
     * with a toast when it is zero or less.
     */
    private double selectedMoney;

    private void loadOrders(RefreshLayout l) {
        // Creates the presenter only if initRecyclerView has not already done so.
        if (presenter == null) {
            presenter = new OrderListPresenterImpl(0, OrderInvoiceManagerFragment.this);
        }
        presenter.loadOrderList(orderInvoiceType);
    }

    /**
     * 设置所有订单为全选或反选
     */
    private void setAllOrdersSelected(boolean checked) {
        // Orders that fail isSelectable keep their current flag, so select-all never marks them.
        for (OrderBeen order : orderList) {
            if (isSelectable(order)) { // 不是团报单并且不是课程卡
                order.setSelected(checked);
            }
        }
        updateCurrentPageState();
        orderAdapter.notifyDataSetChanged();
        // Passing null still works because onSelectChanged reads the selection from the adapter
        // rather than from its argument.
        onSelectChanged(null);
    }

    /**
     * 设置当前页显示的订单为全选或反选
     */
    private void setVisibleOrdersSelected(boolean checked) {
        // Both positions are -1 when nothing is laid out; the check below returns early in that
        // case.
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        if (firstPos < 0 || orderList == null || orderList.size() <= firstPos) {
            return;
        }

        // The bound on orderList.size() guards against a stale last visible position after the
        // list has shrunk.
        for (int pos = firstPos; pos < lastPos + 1 && pos < orderList.size(); pos++) {
            OrderBeen order = orderList.get(pos);
            if (isSelectable(order)) {
                order.setSelected(checked);
                // Also applies the same flag to every order whose id appears in this order's
                // comma-separated TG id list, so linked orders change together even when they are
                // off screen.
                setSelectedByIds(order.getTGOrderId(), checked); // 如果是团报单则将团报单下所有的订单全部选中或取消选中
            }
        }
        updateCurrentPageState();
        updateSelectAllState();
        orderAdapter.notifyDataSetChanged();
        onSelectChanged(null);
    }

    /**
     * 提交开票信息
     */
    private void submitInvoice() {
        // Treats an empty order list as nothing chosen and shows the choose-order toast.
        if (!CommonUtils.isNotEmpty(orderList)) {
            showToast(getString(R.string.str_please_choose_order_first));
            return;
        }
        List<OrderBeen> orders = new ArrayList<>();
        for (OrderBeen order : orderList) {
            // Selected flags on orders that are not selectable are ignored here.
            if (order.isSelected() && isSelectable(order)) {
                orders.add(order);
            }
        }
        if (!CommonUtils.isNotEmpty(orders)) {
            return;
        }

        if (selectedMoney <= 0) {
            showToast(getString(R.string.str_order_invoice_money));
            return;
        }

        List<OrderIdForInvoiceBeen> orderIds = new ArrayList<>();
        // Orders with no TG id are sent by their own order id. An order with a TG id is sent by
        // that TG id, unless an entry already added reports this order's id in getOrderIds(),
        // which keeps linked orders from adding duplicate entries.
        for (int i = 0; i < orders.size(); i++) {
            if (TextUtils.isEmpty(orders.get(i).getTGOrderId())) {
                orderIds.add(new OrderIdForInvoiceBeen(orders.get(i).getOrderId(), orders.get(i).getOldOrder(), orders.get(i).getOrderState()));
            } else if (!containsOrderId(orderIds, orders.get(i).getOrderId())) {
                orderIds.add(new OrderIdForInvoiceBeen(orders.get(i).getTGOrderId(), orders.get(i).getOldOrder(), orders.get(i).getOrderState()));
            }
        }
        // The presenter receives the list's string form, so the request depends on how
        // OrderIdForInvoiceBeen renders itself in toString.
        String orderIdStr = orderIds.toString();
        presenter.loadInvoicePrice(orderIdStr);

    }

    private void showChooseOrderDialog(final ZYInvoicePrise.ResultDataBean resultData) {
        // 设置字体颜色
        int targetLength = resultData.getSumCash().length();
        String orderSumPrice = String.format(getString(R.string.str_choose_order_format), resultData.getSumCash());
        SpannableStringBuilder spannableString = CommonUtils.createColoredText(orderSumPrice, getResources().getColor(R.color.color_basic_notice_red), 12, 12 + targetLength);

        //弹框选择
        NiceDialog.newInstance().setLayoutId(R.layout.invoice_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        TextView title = (TextView) holder.findViewById(R.id.tvTitle);
                        title.setText(spannableString);
                        holder.setOnClickListener(R.id.btnLook, v -> {
                            //查看班主任
                            dialog.dismiss();
                            startActivity(new Intent(context, ZYMyBanZhuRenActivity.class));
                        });
                        //下一步
                        holder.setOnClickListener(R.id.btnClose, v -> {
                            dialog.dismiss();
                            // rejectType 0 starts the new invoice screen with the price data.
                            // Otherwise the price data is set as the host activity's result and
                            // that activity finishes, which is skipped if the fragment is already
                            // detached.
                            if (rejectType == 0) {
                                ZYInvoiceElecNewActivity.startWithOrder(context, resultData, resultData.getSumCash());
                            } else {
                                if (getActivity() != null) {
                                    ZYInvoiceElecNewActivity.setOrderResult(getActivity(), resultData, resultData.getSumCash());
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                })
                .setMargin(28)
                .setOutCancel(false)
                .show(getChildFragmentManager());
    }

    private void setSelectedByIds(String ids, boolean checked) {
        // An empty or missing TG id gives an empty list here, and the method does nothing.
        List<String> orderIds = StringUtils.splitToList(ids, ",");
        if (orderIds.size() <= 0) {
            return;
        }
        for (int index = 0; index < orderList.size(); index++) {
            if (orderIds.contains(orderList.get(index).getOrderId())) {
                if (isSelectable(orderList.get(index))) {
                    orderList.get(index).setSelected(checked);
                }
            }
        }
    }

    private void updateSelectAllState() {
        // Detaching the listener first keeps this programmatic setChecked from running
        // onSelectAllChecked and re-applying the selection to every order.
        selectAllCheckBox.setOnCheckedChangeListener(null);
        selectAllCheckBox.setChecked(isAllSelected());
        selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChecked(buttonView, isChecked));
        if (selectAllCheckBox.isChecked()) {
            // Red text when checked, grey when not; the same pair of colours is used for the
            // current-page box and the next-step button.
            selectAllCheckBox.setTextColor(0xFFF85959);
        } else {
            selectAllCheckBox.setTextColor(0xFFA8A5A5);
        }
    }

    private void updateCurrentPageState() {
        currentPageCheckBox.setChecked(isCurrentPageAllSelected());
        if (currentPageCheckBox.isChecked()) {
            currentPageCheckBox.setTextColor(0xFFF85959);
        } else {
            currentPageCheckBox.setTextColor(0xFFA8A5A5);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_invoice_manager_frag_layout;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator()); //设置动画
        initRefreshListener(); // 设置刷新
        //适配器
        orderList = new ArrayList<>();
        // The cast relies on orderList having just been created as an ArrayList.
        orderAdapter = new OrderInvoiceManagerAdapter(context, (ArrayList<OrderBeen>) orderList, R.layout.order_manager_recy_item_layout);
        orderAdapter.setmOnOrderManagerRecyPayClickListener(this);
        // Invoice entries are hidden for order_invoice_type 0.
        orderAdapter.setInvoiceHidden(orderInvoiceType == 0);
        recyclerView.setAdapter(orderAdapter);//设置适配器
        presenter = new OrderListPresenterImpl(0, OrderInvoiceManagerFragment.this);
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        currentPageCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCurrentPageChecked(buttonView, isChecked));
        selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChecked(buttonView, isChecked));
        nextStepText.setOnClickListener(v -> onNextStepClick(v));
    }

    /**
     * 初始化刷新监听器
     */
    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(l -> {
            loadOrders(l);
        });
    }

    /**
     * Only selectable orders count, so an empty list, or one with no selectable orders, reports
     * all selected.
     */
    private boolean isAllSelected() {
        for (OrderBeen order : orderList) {
            if (!order.isSelected() && isSelectable(order)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false for a null or empty list; otherwise true as soon as any entry's getOrderIds()
     * contains the given id.
     */
    private boolean containsOrderId(List<OrderIdForInvoiceBeen> orderIDForInvoiceBeenList, String orderId) {
        if (orderIDForInvoiceBeenList == null || orderIDForInvoiceBeenList.size() <= 0) {
            return false;
        }
        for (OrderIdForInvoiceBeen orderIDForInvoiceBeen : orderIDForInvoiceBeenList) {
            if (orderIDForInvoiceBeen.getOrderIds().contains(orderId)) {
                return true;
            }
        }
        return false;
    }



    /**
     * 判断当前页的订单是否都选中了
     */
    private boolean isCurrentPageAllSelected() {
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        // Clamping the start to 0 covers the -1 position reported when nothing is visible; an
        // empty range leaves the loop unentered and reports true.
        for (int pos = Math.max(firstPos, 0); pos < lastPos + 1 && pos < orderList.size(); pos++) {
            OrderBeen order = orderList.get(pos);
            if (!order.isSelected() && isSelectable(order)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断订单是否可开票
     */
    private boolean isSelectable(OrderBeen order) {
        int isTuanBao;
        isTuanBao = order.getIsFaPiao();
        // An order is selectable only when it is not a group order ("True"), not a course card
        // ("1"), and its getIsFaPiao() value is 0; the local name isTuanBao holds that invoice
        // value, not the group flag.
        return !TextUtils.equals(order.getIsTuanBao(), "True")
                && !TextUtils.equals(order.getIsKeChengKa(), "1")
                && isTuanBao == 0;
    }

    private void onCurrentPageChecked(CompoundButton buttonView, boolean isChecked) {
        setVisibleOrdersSelected(isChecked);
    }

    private void onSelectAllChecked(CompoundButton buttonView, boolean isChecked) {
        setAllOrdersSelected(isChecked);
    }

    private void onNextStepClick(View v) {
        submitInvoice();
    }

    @Override
    public void onSelectChanged(OrderBeen order) {
        if (selectedOrders == null) {
            selectedOrders = new ArrayList<>();
        }
        selectedOrders.clear();
        // The adapter's own selection is the source of truth, so this stays correct whichever path
        // changed the flags.
        selectedOrders.addAll(orderAdapter.getSelectedOrders());
        selectedMoney = 0;
        for (int index = 0; index < selectedOrders.size(); index++) {
            // Each payCash must parse as a decimal number.
            selectedMoney += Double.parseDouble(selectedOrders.get(index).getPayCash());
        }
        // Rounds the summed double to two places with half-down rounding. For example, 0.1 + 0.2
        // sums to 0.30000000000000004, which becomes 0.30 and is shown as "0.3".
        selectedMoney = new BigDecimal(selectedMoney).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        invoiceNumText.setText(String.valueOf(selectedOrders.size()));
        totalMoneyText.setText(String.valueOf(selectedMoney));

        // The next-step button turns grey when nothing is selected and red when something is, but
        // submitInvoice does its own checks either way.
        if (selectedOrders.size() <= 0) {
            nextStepText.setTextColor(0xFFA8A5A5);
            nextStepText.setBackgroundResource(R.drawable.ripple_shape_gray_eee_90);
        } else {
            nextStepText.setTextColor(0xffffffff);
            nextStepText.setBackgroundResource(R.drawable.ripple_shape_red_f85959_90);
        }
    }

    /**
     * 改变列表页面显示状态
     */
    public void updateListState(boolean showEdit, int rejectType) {
        if (!isAdded() || context == null) {
            return;
        }
        if (showEdit) {
            // Asking for edit mode on an empty list only shows a toast and leaves the current
            // state unchanged.
            if (orderAdapter != null && orderList.size() == 0) {
                showToast(getString(R.string.str_no_order_info));
                return;
            }
        }

        // Resets the displayed count and total, while the selected flags and selectedMoney stay as
        // they are.
        invoiceNumText.setText("0");
        totalMoneyText.setText("0");
        this.rejectType = rejectType;
        if (orderAdapter != null) {
            // Edit mode follows isSingleType, fixed from the arguments, rather than the showEdit
            // argument; showEdit only controls the bottom edit group.
            orderAdapter.setEditMode(isSingleType);
            orderAdapter.notifyDataSetChanged();
        }
        editGroup.setVisibility(showEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInvoiceClick(OrderBeen order) {
        Intent intent = new Intent();
        // Orders with isDuo "1" open the invoice history screen; all others open a single
        // invoice's details. Both receive the order id under invoice_detail_order_id.
        if (TextUtils.equals(order.getIsDuo(), "1")) {
            intent.setClass(context, ZYInvoiceElecHistoryActivity.class);
        } else {
//            根据该订单号查看发票开具情况
            intent.setClass(context, ZYInvoiceElecDetailsActivity.class);
        }
        Bundle bundle = new Bundle();
//        传orderId
        bundle.putString("invoice_detail_order_id", order.getOrderId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onOrderItemClick(OrderBeen order) {
    }

    @Override
    public void onPayClick(OrderBeen order) {

    }

    @Override
    public void showOrderList(List<OrderBeen> list) {
        if (!isAdded()) {
            return;
        }
        if (list != null && list.size() > 0) {
            // Refills the shared list in place so the adapter sees the new orders.
            orderList.clear();
            orderList.addAll(list);
            statusView.showContent();
            // Reapplies the layout state for the new data, resetting the displayed count and
            // total.
            updateListState(isSingleType, rejectType);
            // These setChecked calls can fire the checkbox listeners and clear every selectable
            // order's flag.
            selectAllCheckBox.setChecked(false); // 设置全选和当前页都没选中
            currentPageCheckBox.setChecked(false);
            orderAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
            // All orders arrive in one response, so load-more is closed with no further data after
            // every load, whether the result has orders or is empty.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
            statusView.showEmpty();
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showLoading() {
        if (refreshLayout != null) {
            // Stops any running pull-to-refresh or load-more animation before the base loading
            // view appears.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        super.showLoading();
    }

    @Override
    public void showError(String err) {
        // Any load error logs the user out with the error text, but only while an auth key is
        // stored.
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            AppPrefs.logout(context, err, 3);
        }
    }

    @Override
    public void initViews() {
        editGroup = rootView.findViewById(R.id.groupEditInvoice);
        invoiceNumText = rootView.findViewById(R.id.tvInvoiceNum);
        totalMoneyText = rootView.findViewById(R.id.tvInvoiceTotalMoney);
        currentPageCheckBox = rootView.findViewById(R.id.current_page_checkbox);
        selectAllCheckBox = rootView.findViewById(R.id.select_all_checkbox);
        nextStepText = rootView.findViewById(R.id.tvInvoiceNextStep);

        refreshLayout = rootView.findViewById(R.id.srl_order_paid);
        recyclerView = rootView.findViewById(R.id.avtivity_unpaid_order_list);
        statusView = rootView.findViewById(R.id.multipleStatusView);

        Bundle bundle;
        if (getArguments() != null) {
            bundle = getArguments();
            // getInt returns 0 when the key is absent, so a missing argument means type 0.
            orderInvoiceType = bundle.getInt("order_invoice_type");
            rejectType = bundle.getInt("keyTypeIsReject",0);
        }

        // Listeners are bound before the adapter and list exist. This works only because they fire
        // on later user input, after initRecyclerView has run.
        isSingleType = orderInvoiceType == 0;
        bindListeners();
        initRecyclerView();

        invoiceNumText.setText("0");
        totalMoneyText.setText("0");
    }

    @Override
    public void onPause() {
        super.onPause();
        hasAutoRefreshed = false;
        MobclickAgent.onPageEnd("OrderInvoiceManagerFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasAutoRefreshed) {
            // autoRefresh goes through the refresh listener set in initRefreshListener, which
            // calls loadOrders.
            refreshLayout.autoRefresh();
            hasAutoRefreshed = true;
        }
        MobclickAgent.onPageStart("OrderInvoiceManagerFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void attachPresenter(BaseResponse baseResponse) {

    }

    @Override
    public void showInvoicePrice(ZYInvoicePrise invoicePrean) {
        // Called by the presenter with the result of the loadInvoicePrice request made in
        // submitInvoice.
        showChooseOrderDialog(invoicePrean.getResultData());
    }

}
