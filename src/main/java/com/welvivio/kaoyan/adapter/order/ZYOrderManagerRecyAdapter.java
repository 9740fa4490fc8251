/*
 * Binds a list of orders into RecyclerView rows. Each row shows an amount, a state label with its
 * own color and icon, optional group, original-order and refund tags, and a nested list of
 * sub-order product names drawn by ZYOrderManagerTitleRecyAdapter. Taps on buttons and rows go to
 * an OrderManagerClickListener set by the owner. In edit mode, rows in states "3", "4" or "6" can
 * show a checkbox. Toggling it runs updateSelectState, then selectByOrderIds flips every listed
 * order sharing the tapped order's TG order ids and redraws the list. Selection is kept as a flag
 * on each OrderBeen, and getSelectedOrders reads that flag.
 */
package com.welvivio.kaoyan.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;
import com.welvivio.kaoyan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理适配器
 */
public class ZYOrderManagerRecyAdapter extends CommonAdapter<OrderBeen> {

    /**
     * Callbacks for the pay button, the invoice button, taps on the row or its sub-items, and a
     * completed selection toggle; each receives the bound order.
     */
    public interface OrderManagerClickListener {
        void onPayClick(OrderBeen data);
        void onInvoiceClick(OrderBeen data);
        void onOrderItemClick(OrderBeen data);
        void onSelectChanged(OrderBeen data);
    }

    /**
     * Every click handler checks this for null, so taps do nothing until the setter is called.
     */
    protected OrderManagerClickListener listener;

    public void setmOnOrderManagerRecyPayClickListener(OrderManagerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read at bind time and again at click time, so changing it only changes checkbox visibility
     * after the rows are rebound.
     */
    protected boolean editMode;

    public ZYOrderManagerRecyAdapter(Context context, ArrayList<OrderBeen> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * @param holder   对应Item 布局
     * @param data     item 数据
     * @param position 对应item位置
     */
    @Override
    public void convert(ViewHolder holder, OrderBeen data, int position) {
        // States "1" and "2" show the pay button; other states use INVISIBLE, so the button keeps
        // its space. The invoice button's visibility is decided again further down, and that later
        // decision wins.
        if (TextUtils.equals(data.getOrderState(), "1") || TextUtils.equals(data.getOrderState(), "2")) {
            holder.getView(R.id.btn_order_item_pay).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.btn_order_item_pay).setVisibility(View.INVISIBLE);
        }

        if (data == null) {
            return;
        }

        // The checkbox is first shown only in edit mode for states 3, 4 and 6; later steps for
        // group orders, invoiced orders and updateSelectState may hide it again.
        if (editMode && (TextUtils.equals(data.getOrderState(), "3") || TextUtils.equals(data.getOrderState(), "4") || TextUtils.equals(data.getOrderState(), "6"))) {
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
        }

        // For example, state "2" with pay type "2" shows the split cash, and state "2" with any
        // other pay type shows the arrears cash. State "5" shows the sale cash, and every other
        // state, unknown ones included, shows the pay cash.
        if (TextUtils.equals(data.getOrderState(), "1") || TextUtils.equals(data.getOrderState(), "2")) {
            if (TextUtils.equals(data.getPayType(), "2")) {
                holder.setText(R.id.tv_order_item_money, data.getSplitCash());
            } else {
                holder.setText(R.id.tv_order_item_money, data.getQianFeiCash());
            }
        } else if (TextUtils.equals(data.getOrderState(), "5")) {
            holder.setText(R.id.tv_order_item_money, data.getSaleCash());
        } else {
            holder.setText(R.id.tv_order_item_money, data.getPayCash());
        }

        holder.setText(R.id.tv_order_item_number, data.getOrderId());
        holder.setText(R.id.tv_order_item_type, data.getOrderStateName());
        holder.setText(R.id.tv_order_item_time, data.getCreateDate());

        // A new layout manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous order's sub-items.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recy_order_item_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The cast needs getSubOrderList to return an ArrayList at runtime; any other List type
        // throws ClassCastException.
        CommonAdapter adapter = new ZYOrderManagerTitleRecyAdapter(mContext, (ArrayList<OrderBeen.OrderSubBeen>) data.getSubOrderList(), R.layout.order_manager_title_recy_item_layout);
        recyclerView.setAdapter(adapter);
        // Only the exact value "True" shows the group tag, and it also hides the checkbox; "False"
        // and any other value hide the tag.
        if (TextUtils.equals(data.getIsTuanBao(), "False")) {
            holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
        } else if (TextUtils.equals(data.getIsTuanBao(), "True")) {
            holder.getView(R.id.tv_order_item_group).setVisibility(View.VISIBLE);//团报
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
        }
        // The tip icon is visible only when the old-order flag is "1", but its image is still
        // chosen below. States with no branch set neither the image nor the label color.
        holder.setVisible(R.id.iv_order_item_type_tip, TextUtils.equals(data.getOldOrder(), "1"));
        if (TextUtils.equals(data.getOrderState(), "1")) {//未支付
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_unpay_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFFF85959);
        } else if (TextUtils.equals(data.getOrderState(), "2")) {//部分支付
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_pay_half_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFFF85959);
        } else if (TextUtils.equals(data.getOrderState(), "3")) {//已支付
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_pay_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFF666464);
        } else if (TextUtils.equals(data.getOrderState(), "5")) {//已关闭
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_close_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFF666464);
        } else if (TextUtils.equals(data.getOrderState(), "4")) {//完成
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_finish_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFF666464);
        } else if (TextUtils.equals(data.getOrderState(), "6")) {//部分退单
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_refund_half_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFFF85959);
        }

        // The invoice button is hidden when IsFaPiao is 0 or the state is "1". When it is shown,
        // the group tag and checkbox are hidden, so invoiced orders can't be picked.
        if (data.getIsFaPiao() == 0 || TextUtils.equals(data.getOrderState(), "1")) {
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
        }

        // An original order id of "0" counts as absent, the same as an empty one.
        if(!TextUtils.isEmpty(data.getOriginalOrderId()) && !TextUtils.equals(data.getOriginalOrderId(), "0")){
            holder.getView(R.id.tv_order_item_original_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_order_item_original).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_order_item_original, data.getOriginalOrderId());
        }else{
            holder.getView(R.id.tv_order_item_original_tip).setVisibility(View.GONE);
            holder.getView(R.id.tv_order_item_original).setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(data.getTuiFeiName())){
            holder.getView(R.id.tv_order_item_refund).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_order_item_refund, data.getTuiFeiName());
        }else{
            holder.getView(R.id.tv_order_item_refund).setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, capturing this bind's order, which replaces
        // whatever a recycled row held.
        holder.getView(R.id.btn_order_item_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClick(data);
                }
            }
        });

        holder.getView(R.id.btn_order_item_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInvoiceClick(data);
                }
            }
        });

        // Re-applies the stored selection. Passing true runs the eligibility check again, and an
        // order that no longer qualifies has its flag cleared and its checkbox hidden.
        if (editMode) {
            updateSelectState(data, (ImageView) holder.getView(R.id.ck_order_item_bg), data.isSelected());
        }

        // Taps on nested sub-order rows act like a tap on the row background.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object orderSubBeen, int position) {
                if (editMode) {
                    holder.getView(R.id.ck_order_item_bg).performClick();
                } else {
                    if (listener != null) {
                        listener.onOrderItemClick(data);
                    }
                }
            }
        });

        holder.getView(R.id.view_order_item_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // Routes the tap through the checkbox's own handler, so the state checks and
                    // group selection happen in one place.
                    holder.getView(R.id.ck_order_item_bg).performClick();
                } else {
                    if (listener != null) {
                        listener.onOrderItemClick(data);
                    }
                }
            }
        });

        holder.getView(R.id.ck_order_item_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only states 3, 4 and 6 can toggle; any other state returns with nothing changed.
                if (!TextUtils.equals(data.getOrderState(), "3") && !TextUtils.equals(data.getOrderState(), "4") && !TextUtils.equals(data.getOrderState(), "6")) {
                    return;
                }

                // The state is read before toggling. Unselected and eligible:
                // updateSelectState(true) returns true, selectByOrderIds(ids, false) sets matching
                // orders to true, and this order is set to true. Not eligible: updateSelectState
                // has already cleared the flag and hidden the checkbox, and nothing else happens.
                // Deselecting always reaches the group step.
                boolean state = data.isSelected();
                if (updateSelectState(data, (ImageView) holder.getView(R.id.ck_order_item_bg), !state)) {
                    selectByOrderIds(data.getTGOrderId(), state);
                    data.setSelected(!state);
                    if (listener != null) {
                        listener.onSelectChanged(data);
                    }
                }
            }
        });
    }

    /**
     * Returns whether the requested state was applied. Selecting needs a non-group order, a
     * course-card flag other than "1", IsFaPiao 0 and state 3, 4 or 6. For example, IsFaPiao 1
     * with state 3 gives false, a hidden checkbox and a cleared flag. The deselect path leaves the
     * order's flag for the caller to set.
     */
    protected Boolean updateSelectState(OrderBeen orderBeen, ImageView selectImg, boolean isSelected) {
        boolean canSelected = true;
        int isFaPiao = orderBeen.getIsFaPiao();

        if (isSelected) {
            if (TextUtils.equals(orderBeen.getIsTuanBao(), "True") || TextUtils.equals(orderBeen.getIsKeChengKa(), "1")) {
                canSelected = false;
                selectImg.setVisibility(View.GONE);
            } else if (isFaPiao == 0 && (TextUtils.equals(orderBeen.getOrderState(), "3") || TextUtils.equals(orderBeen.getOrderState(), "4")|| TextUtils.equals(orderBeen.getOrderState(), "6"))) {
                canSelected = true;
                selectImg.setVisibility(View.VISIBLE);
            } else {
                canSelected = false;
                selectImg.setVisibility(View.GONE);
            }
            selectImg.setSelected(canSelected);
            orderBeen.setSelected(canSelected);
            if (!TextUtils.isEmpty("")) {
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            }
        } else {
            // deselecting always succeeds; only the checkbox visibility is refreshed
            if (TextUtils.equals(orderBeen.getIsTuanBao(), "True") || TextUtils.equals(orderBeen.getIsKeChengKa(), "1")) {
                selectImg.setVisibility(View.GONE);
            } else if (isFaPiao == 0 && (TextUtils.equals(orderBeen.getOrderState(), "3") || TextUtils.equals(orderBeen.getOrderState(), "4")|| TextUtils.equals(orderBeen.getOrderState(), "6"))) {
                selectImg.setVisibility(View.VISIBLE);
            } else {
                selectImg.setVisibility(View.GONE);
            }
            selectImg.setSelected(false);
        }
        return canSelected;
    }

    /**
     * The argument `selected` is the previous state, and matching orders receive its inverse. For
     * "A,B" with false, orders A and B become selected if isSelectable allows. Nothing is changed
     * or redrawn when the split yields null or no ids.
     */
    protected void selectByOrderIds(String orderIds, boolean selected) {
        List<String> ids = StringUtils.splitToList(orderIds, ",");
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (ids.contains(mDatas.get(i).getOrderId()) && isSelectable(mDatas.get(i))) {
                    mDatas.get(i).setSelected(!selected);
                }
            }
            // Rebinding every row runs convert again, which refreshes each checkbox from the
            // updated flags.
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the same tests as updateSelectState except the order-state check, so group members in
     * other states can still be flagged.
     */
    private boolean isSelectable(OrderBeen orderBeen) {
        int isFaPiao = orderBeen.getIsFaPiao();
        return (!TextUtils.equals(orderBeen.getIsTuanBao(), "True")
                && !TextUtils.equals(orderBeen.getIsKeChengKa(), "1")
                && isFaPiao == 0);
    }

    /**
     * Only stores the flag; the caller must refresh the list for rows to show or hide checkboxes.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Scans the whole data set in list order, not just visible rows, and returns a new list that
     * is empty when nothing is selected.
     */
    public List<OrderBeen> getSelectedOrders() {
        List<OrderBeen> selectedOrders = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                selectedOrders.add(mDatas.get(i));
            }
        }
        return selectedOrders;
    }
}
