/*
 * Lists the user's orders for one order category and lets the user pick paid orders to request an
 * invoice for. A pull-to-refresh, started automatically on each resume, asks
 * OrderListPresenterImpl for the list, and the presenter answers through showOrderList,
 * showLoading and showError. In edit mode the two checkboxes and the adapter change the selected
 * flag on the shared orders list, and onSelectChanged recomputes totalPrice after every change.
 * Submitting sends the chosen order ids to the presenter for a price, and showInvoicePrice opens a
 * dialog that either starts a new invoice or hands the result back to the host activity, depending
 * on invoiceType.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYInvoiceElecDetailsActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecHistoryActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecNewActivity;
import com.welvivio.kaoyan.activity.ZYMyBanZhuRenActivity;
import com.welvivio.kaoyan.activity.ZYOrderPayActivity;
import com.welvivio.kaoyan.activity.order.OrderManagerDetailsActivity;
import com.welvivio.kaoyan.activity.order.OrderNewPayActivity;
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

/**
 * Acts both as the presenter's view and as the adapter's click listener, so the row taps for
 * paying, invoice viewing and details all land in the on...Click methods below.
 */
public class OrderManagerFragment extends BaseFragment implements OrderInvoiceContract.View , ZYOrderManagerRecyAdapter.OrderManagerClickListener{

    /**
     * Changed only through setEditMode, which keeps the adapter, the bottom edit bar and the top
     * message in step with it.
     */
    private boolean editMode = false;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultipleStatusView statusView;
    private CheckBox currentPageCheckBox , selectAllCheckBox;
    /**
     * Raised while updateSelectAllState sets the select-all box from code, so its listener does
     * not run selectAll and overwrite each order's own selection.
     */
    private boolean syncingSelectAll = false;
    private View editLayout;
    private TextView topMsgText;
    /**-------------------------------------Adapter-----------------------------------------------*/
    private ZYOrderManagerRecyAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<OrderBeen> orders;
    private boolean pageTracked = false;
    /**-------------------------------------Presenter-----------------------------------------------*/
    private OrderListPresenterImpl presenter;
    /**
     * Sum of PayCash over the adapter's selected orders, rounded to two decimals; rebuilt by
     * onSelectChanged, and submitInvoice refuses to go on when it is zero or less.
     */
    private double totalPrice;
    /**
     * The List.toString form of the OrderIdForInvoiceBeen entries, which is the payload passed to
     * loadInvoicePrice.
     */
    private String invoiceOrderData;
    private String tempText;
    /**
     * Reused buffer that onSelectChanged clears and refills from the adapter on each call.
     */
    List<OrderBeen> selectedOrders;
    /**
     * 0 makes the price dialog start a new invoice screen; any other value sets the result on the
     * host activity and finishes it.
     */
    private int invoiceType = 0;
    /**
     * Read from the "order_type" argument; it stays -1 only when there are no arguments, because
     * getInt returns 0 for a missing key.
     */
    private int orderType = -1;

    /**
     * 编辑模式
     * @param editMode
     */
    public void setEditMode(boolean editMode , int invoiceType) {
        // Does nothing before the fragment is attached, since the views and getString need it.
        if (!isAdded() || context == null){
            return;
        }
        if ( editMode){
            if (adapter != null){
                // With an empty list the method returns before storing anything, so edit mode
                // cannot be switched on and invoiceType keeps its old value.
                if (orders.size() == 0){
                    showToast(getString(R.string.str_no_order_info));
                    topMsgText.setVisibility(View.GONE);
                    return;
                }
                topMsgText.setVisibility(View.VISIBLE);
            }
        }else{
            topMsgText.setVisibility(View.GONE);
        }
        this.invoiceType = invoiceType;
        this.editMode = editMode;
        if (adapter != null){
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
        }
        editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unpaidorder_list;
    }

    /**
     * Left empty; the first load comes from autoRefresh in onResume.
     */
    @Override
    protected void onFirstVisible() {
    }

    @Override
    public void initViews() {
        editLayout = rootView.findViewById(R.id.edit_layout);
        currentPageCheckBox = rootView.findViewById(R.id.current_page_checkbox);
        selectAllCheckBox = rootView.findViewById(R.id.select_all_checkbox);
        topMsgText = rootView.findViewById(R.id.tv_order_top_msg);
        refreshLayout = rootView.findViewById(R.id.srl_order_paid);
        recyclerView = rootView.findViewById(R.id.avtivity_unpaid_order_list);
        statusView = (MultipleStatusView) rootView.findViewById(R.id.multipleStatusView);
        // Needs the two checkboxes found above, and must run before any list data arrives so the
        // select-all guard is in place.
        initListeners();
        if (getArguments() != null){
            orderType = getArguments().getInt("order_type");
        }
        // orderType has to be read first, because initRecyclerView turns it into the presenter's
        // request type.
        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupRefreshListener();
        orders = new ArrayList<>();
        adapter = new ZYOrderManagerRecyAdapter(context, orders, R.layout.order_manager_recy_item_layout);
        adapter.setmOnOrderManagerRecyPayClickListener(this);
        recyclerView.setAdapter(adapter);
        // Maps orderType 0, 1 and 2 to the same request type; any other value, including the
        // default -1, becomes 3.
        int requestType = 0;
        if (orderType == 0){
            requestType = 0;
        }else if (orderType == 1){
            requestType = 1;
        }else if (orderType == 2){
            requestType = 2;
        }else{
            requestType = 3;
        }
        presenter  = new OrderListPresenterImpl(requestType , this);
    }

    private void initListeners() {
        rootView.findViewById(R.id.order_next_page_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInvoice();
            }
        });
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!syncingSelectAll) {
                    selectAll(b);
                }
            }
        });
        currentPageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                selectVisibleOrders(b);
            }
        });
    }

    private void submitInvoice() {
        // An empty list only shows a hint; an empty selection returns without one.
        if (!CommonUtils.isNotEmpty(orders)){
            showToast(getString(R.string.str_please_choose_order_first));
            return;
        }

        List<OrderBeen> selected = new ArrayList<>();
        for (OrderBeen been : orders) {
            if (been.isSelected() && isSelectable(been)) {
                selected.add(been);
            }
        }
        if (!CommonUtils.isNotEmpty(selected)){
            return;
        }
        // Uses the total from the last onSelectChanged call, so a selection of orders all with
        // PayCash "0" stops here with a toast.
        if (totalPrice <= 0){
            showToast(getString(R.string.str_order_invoice_money));
            return;
        }
        List<OrderIdForInvoiceBeen> invoiceIds = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            invoiceIds.add(new OrderIdForInvoiceBeen(selected.get(i).getOrderId() , selected.get(i).getOldOrder() , selected.get(i).getOrderState()));
        }
        invoiceOrderData = invoiceIds.toString();
        // The price arrives later in showInvoicePrice.
        presenter.loadInvoicePrice(invoiceOrderData);
    }

    /**
     * Unselectable orders keep their flag. The null passed to onSelectChanged is fine because that
     * method ignores its argument and reads the selection from the adapter.
     */
    private void selectAll(boolean checked) {
        for (OrderBeen item : orders) {
            if (isSelectable(item)) {
                item.setSelected(checked);
            }
        }
        updateCurrentPageState();
        adapter.notifyDataSetChanged();
        onSelectChanged(null);
    }

    // 可用于按当前屏幕可见区域处理的函数
    private void selectVisibleOrders(boolean checked) {
        // findFirstVisibleItemPosition returns -1 when nothing is laid out, so the loop below
        // clamps to 0 and to the list size; with first and last both -1 it runs from 0 to min(0,
        // size) and changes nothing.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        for (int i = Math.max(firstVisible, 0); i < Math.min(lastVisible + 1, orders.size()); i++) {
            OrderBeen item = orders.get(i);
            if (isSelectable(item)) {
                item.setSelected(checked);
                // TGOrderId can hold several comma-separated ids, so linked orders outside the
                // visible range change state together with this one.
                selectOrdersById(item.getTGOrderId(), checked);
            }
        }

        updateCurrentPageState();
        updateSelectAllState();
        adapter.notifyDataSetChanged();
        onSelectChanged(null);
    }

    // 需排除拼团宝及开发票的订单
    private boolean isSelectable(OrderBeen item) {
        // An order qualifies only when its state is "3", "4" or "6", IsTuanBao is not "True",
        // IsKeChengKa is not "1" and IsFaPiao is 0. For example, state "4" with IsFaPiao 1 is
        // skipped. TextUtils.equals treats null as unequal, so a null state never qualifies and a
        // null IsTuanBao does not block.
        int isInvoice = item.getIsFaPiao();
        return !TextUtils.equals(item.getIsTuanBao(), "True") && !TextUtils.equals(item.getIsKeChengKa(), "1") && isInvoice == 0
                && (TextUtils.equals(item.getOrderState(), "3") || TextUtils.equals(item.getOrderState(), "4") || TextUtils.equals(item.getOrderState(), "6"));
    }

    private void selectOrdersById(String id, boolean selected) {
        List<String> ids = StringUtils.split(id, ",");
        // Returns when the split gives no ids; otherwise every order whose id is in the list is
        // updated, but only if it is selectable.
        if (ids == null || ids.size() <= 0) {
            return;
        }
        for (int i = 0; i < orders.size(); i++) {
            if (ids.contains(orders.get(i).getOrderId()) && isSelectable(orders.get(i))) {
                orders.get(i).setSelected(selected);
            }
        }
    }

    /**
     * Ignores orders that cannot be selected, so an empty list or one with no selectable orders
     * counts as all selected.
     */
    private boolean isAllSelected() {
        for (OrderBeen item : orders) {
            if (!item.isSelected() && isSelectable(item)) {
                return false;
            }
        }
        return true;
    }

    private void updateSelectAllState() {
        syncingSelectAll = true;
        selectAllCheckBox.setChecked(isAllSelected());
        syncingSelectAll = false;
        if (selectAllCheckBox.isChecked()) {
            // Red text when checked, grey otherwise; updateCurrentPageState uses the same two
            // colors.
            selectAllCheckBox.setTextColor(0xfff85959);
        } else {
            selectAllCheckBox.setTextColor(0xffa8a5a5);
        }
    }

    private void updateCurrentPageState() {
        // Not wrapped in a guard, so a change here runs selectVisibleOrders through the checkbox
        // listener.
        currentPageCheckBox.setChecked(isCurrentPageAllSelected());
        if (currentPageCheckBox.isChecked()) {
            currentPageCheckBox.setTextColor(0xfff85959);
        } else {
            currentPageCheckBox.setTextColor(0xffa8a5a5);
        }
    }

    private boolean isCurrentPageAllSelected() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Uses the same clamped visible range as selectVisibleOrders and returns true when no row
        // is visible.
        for (int i = Math.max(firstVisible, 0); i < Math.min(lastVisible + 1, orders.size()); i++) {
            OrderBeen item = orders.get(i);
            if (!item.isSelected() && isSelectable(item)) {
                return false;
            }
        }
        return true;
    }

    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Builds a presenter only when none exists; here any orderType other than 0, 1 or
                // 2 maps to request type 5.
                if (presenter == null){
                    int requestType = 0;
                    if (orderType == 0){
                        requestType = 0;
                    }else if (orderType == 1){
                        requestType = 1;
                    }else if (orderType == 2){
                        requestType = 2;
                    }else{
                        requestType = 5;
                    }

                    presenter  = new OrderListPresenterImpl(requestType , OrderManagerFragment.this);
                }
                // 加载订单列表
                presenter.loadInvoice();
            }
        });
    }

    @Override
    public void attachPresenter(BaseResponse presenter) {

    }

    @Override
    public void showOrderList(List<OrderBeen> orderList) {
        // A null or empty result empties the list and shows the empty view.
        if (orderList != null && orderList.size() > 0) {
           orders.clear();
            orders.addAll(orderList);
            statusView.showContent();
            // For type 0, turning edit mode off redraws the adapter and hides the edit bar.
            // Clearing the select-all box is not guarded, so if it was checked its listener runs
            // selectAll(false).
            if (orderType == 0){
                setEditMode(false , invoiceType);
                selectAllCheckBox.setChecked(false);
                currentPageCheckBox.setChecked(false);
            }else{
                adapter.notifyDataSetChanged();
            }
            // The whole list comes in one response, so load-more is closed with no more data in
            // both branches.
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            orders.clear();
            adapter.notifyDataSetChanged();
            statusView.showEmpty();
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showInvoicePrice(ZYInvoicePrise mZYInvoicePriseBeen) {
        // Opens the total-price dialog with the result data.
        showInvoiceTipDialog(mZYInvoicePriseBeen.getResultData());
    }

    @Override
    public void showLoading() {
        if (refreshLayout != null) {
            // Stops any running pull-to-refresh or load-more animation before the base loading
            // state is shown.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        super.showLoading();

    }

    @Override
    public void showError(String error) {
        // An error only leads to AppPrefs.logout, with code 3, when an auth key is stored;
        // otherwise nothing is shown.
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            AppPrefs.logout(context, error,3);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        pageTracked = false;
        // Ends the analytics page under the same name that onResume starts it with.
        MobclickAgent.onPageEnd("OrderManagerFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageTracked is cleared in onPause, so every return to this page reloads the list once
        // through autoRefresh, which calls presenter.loadInvoice.
        if (pageTracked == false) {
            refreshLayout.autoRefresh();
            pageTracked = true;
        }
        MobclickAgent.onPageStart("OrderManagerFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSelectChanged(OrderBeen been) {
        if (selectedOrders == null){
            selectedOrders = new ArrayList<>();
        }
        selectedOrders.clear();
        // The adapter's selection is taken as the source of truth and the argument is not used.
        selectedOrders.addAll(adapter.getSelectedOrders());
        totalPrice = 0;
        for (int i = 0;i < selectedOrders.size();i++){
            // Double.parseDouble throws on a non-numeric or null PayCash, which stops the total
            // from being updated.
            double payPrice = Double.parseDouble(selectedOrders.get(i).getPayCash()); //金额
            totalPrice += payPrice;
        }
        BigDecimal k;//保留两位小数
        k = new BigDecimal(totalPrice);
        // new BigDecimal keeps the exact binary value of the sum, then HALF_DOWN at scale 2 trims
        // it; for example 0.1 + 0.2 = 0.30000000000000004 becomes 0.3.
        totalPrice = k.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    @Override
    public void onPayClick(OrderBeen beenList) {
        // OldOrder "2" goes to the older pay screen with the product names as its title. A single
        // sub-order gives its name alone, while several give "A\nB\n", with a newline after each
        // name including the last.
        if (TextUtils.equals(beenList.getOldOrder(), "2")){
            StringBuilder title = new StringBuilder();
            List<OrderBeen.OrderSubBeen> list = beenList.getSubOrderList();
            for (OrderBeen.OrderSubBeen been : list){
                if (list.size() <= 1){
                    title.append(been.getProductName());
                }else {
                    title.append(been.getProductName()).append("\n");
                }
            }
            Intent intent1 = new Intent(context , ZYOrderPayActivity.class);
            intent1.putExtra("oid", beenList.getOrderId());
            intent1.putExtra("title", title.toString());
            intent1.putExtra("time", beenList.getCreateDate());
            intent1.putExtra("cash", beenList.getQianFeiCash());
            startActivity(intent1);
        }else{
            // PayType "2" pays the SplitCash amount; every other type pays QianFeiCash.
            if (TextUtils.equals(beenList.getPayType(), "2")) {
                OrderNewPayActivity.launch(context, beenList.getOrderId(),beenList.getTradeNo(), beenList.getSplitCash(), beenList.getPayDou(), beenList.getSaleCash());
            } else {
                OrderNewPayActivity.launch(context, beenList.getOrderId(),beenList.getTradeNo(),beenList.getQianFeiCash(), beenList.getPayDou(), beenList.getSaleCash());
            }
        }
    }

    @Override
    public void onInvoiceClick(OrderBeen beenList) {
        Intent intent = new Intent();
        // IsDuo "1" opens the invoice history list; any other value opens a single invoice. Both
        // read the order id from "invoice_detail_order_id".
        if (TextUtils.equals(beenList.getIsDuo(), "1")) {
            //多张发票
            intent.setClass(context, ZYInvoiceElecHistoryActivity.class);
        } else {
            //查看单张发票
            intent.setClass(context, ZYInvoiceElecDetailsActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("invoice_detail_order_id", beenList.getOrderId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onOrderItemClick(OrderBeen beenList) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderManagerDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The whole order is passed as a Serializable under "order_sub_list", and getActivity
        // supplies the Intent context.
        bundle.putSerializable("order_sub_list", beenList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //显示合计费用提示
    private void showInvoiceTipDialog(ZYInvoicePrise.ResultDataBean resultData) {
        // The red span runs from character 12 for the length of SumCash, for example 12 to 18 for
        // "128.00", so only the amount is colored as long as the formatted string puts it at
        // offset 12.
        final SpannableStringBuilder priceSSB = CommonUtils.createColoredText(String.format(getString(R.string.str_choose_order_format), resultData.getSumCash()),
                getResources().getColor(R.color.color_basic_notice_red), 12, resultData.getSumCash().length() + 12);
        NiceDialog.init().setLayoutId(R.layout.invoice_dialog_tip).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                //获取弹窗上的view
                TextView tvTitle = holder.getView(R.id.tvTitle);
                //给view赋值
                tvTitle.setText(priceSSB);
                //点击事件
                holder.setOnClickListener(R.id.btnLook, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // "btnLook" leaves the invoice flow and opens the ZYMyBanZhuRenActivity
                        // screen.
                        startActivity(new Intent(context , ZYMyBanZhuRenActivity.class));
                    }
                });

                holder.setOnClickListener(R.id.btnClose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // With invoiceType 0 a new invoice screen starts from this fragment;
                        // otherwise the result goes back to the host activity, which is then
                        // finished.
                        if(invoiceType == 0){
                            ZYInvoiceElecNewActivity.startWithOrder(context, resultData, resultData.getSumCash());
                        }else{
                            if (getActivity() != null){
                                ZYInvoiceElecNewActivity.setOrderResult(getActivity(), resultData, resultData.getSumCash());
                                getActivity().finish();
                            }
                        }
                    }
                });

            }
        }).setMargin(28).setOutCancel(false).show(getChildFragmentManager());
    }
}
