/*
 * Reuses the order-row binding of ZYOrderManagerRecyAdapter to pick orders for invoicing. After
 * the parent binds a row, this shows the paid amount, hides the pay button and shows or hides the
 * invoice button according to invoiceHidden. In edit mode the check icon is refreshed from the
 * order's stored selection. A tap on the icon goes through onCheckClick, which asks
 * updateSelectState whether the toggle is allowed, then records it with selectByOrderIds, flips
 * the order and notifies the inherited listener. Group-booking orders, course-card orders and
 * orders already invoiced can be deselected but never selected.
 */
package com.welvivio.kaoyan.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;

import java.util.ArrayList;

/**
 * 填写开票信息 订单管理适配器
 */
public class OrderInvoiceManagerAdapter extends ZYOrderManagerRecyAdapter {

    /**
     * 发票入口是否隐藏
     */
    private boolean invoiceHidden;

    public OrderInvoiceManagerAdapter(Context context, ArrayList<OrderBeen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderBeen orderBeen, int position) {
        // The parent binds the shared fields first, and the lines below then overwrite the amount
        // and button visibility for this screen.
        super.convert(holder, orderBeen, position);
        final ImageView checkView = holder.getView(R.id.ck_order_item_bg);
        //设置支付金额
        holder.setText(R.id.tv_order_item_money, orderBeen.getPayCash());
        //去支付按钮隐藏
        holder.getView(R.id.btn_order_item_pay).setVisibility(View.INVISIBLE);
        //根据设置显示或隐藏发票按钮
        holder.setVisible(R.id.btn_order_item_invoice, !invoiceHidden);
        //刷新选中状态
        if (editMode) {
            // Re-applying the stored state clears the selection of an order that may not be
            // selected, because updateSelectState writes its result back into the bean.
            updateSelectState(orderBeen, checkView, orderBeen.isSelected());
        }
        checkView.setOnClickListener(v -> onCheckClick(orderBeen, holder, v));
    }

    private void onCheckClick(OrderBeen orderBeen, ViewHolder holder, View v) {
        boolean selected = orderBeen.isSelected();
        ImageView checkView = holder.getView(R.id.ck_order_item_bg);
        // Passes the toggled value. For example, an unselected ordinary order that is not invoiced
        // returns true and becomes selected. A group-booking order returns false, and nothing else
        // happens.
        Boolean clickEnabled = updateSelectState(orderBeen, checkView, !selected);
        if (clickEnabled) {
            //记录选中状态并回调
            selectByOrderIds(orderBeen.getTGOrderId(), selected);
            orderBeen.setSelected(!selected);
            if (listener != null) {
                listener.onSelectChanged(orderBeen);
            }
        }

    }

    @Override
    protected Boolean updateSelectState(OrderBeen orderBeen, ImageView checkView, boolean selected) {
        boolean clickEnabled;//是否允许切换选中状态
        //开票状态，0 为未开票
        int invoiceState = orderBeen.getIsFaPiao();
        // The checks run in order: group booking, then course card, then invoice state. A
        // group-booking order is therefore refused whatever its invoice state. TextUtils.equals
        // treats a null flag as not matching.
        if (selected) {
            //选中状态
            if (TextUtils.equals(orderBeen.getIsTuanBao(), "True")) {
                //团报不可选中
                checkView.setVisibility(View.GONE);
                clickEnabled = false;
            } else if (TextUtils.equals(orderBeen.getIsKeChengKa(), "1")) {
                //课程卡不可选中
                checkView.setVisibility(View.GONE);
                clickEnabled = false;
            } else if (invoiceState == 0) {
                //未开票
                checkView.setVisibility(View.VISIBLE);
                clickEnabled = true;
            } else {
                //已开票
                checkView.setVisibility(View.GONE);
                clickEnabled = false;
            }
            checkView.setSelected(clickEnabled);
            orderBeen.setSelected(clickEnabled);
            if (!TextUtils.isEmpty("")) {
                //显示警告信息.....
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            }

        } else {
            //取消选中状态
            if (TextUtils.equals(orderBeen.getIsTuanBao(), "True")) {
                //团报不可选中
                checkView.setVisibility(View.GONE);
            } else if (TextUtils.equals(orderBeen.getIsKeChengKa(), "1")) {
                //课程卡不可选中
                checkView.setVisibility(View.GONE);
            } else if (invoiceState == 0) {
                //未开票
                checkView.setVisibility(View.VISIBLE);
            } else {
                //已开票
                checkView.setVisibility(View.GONE);
            }
            checkView.setSelected(false);
            //取消选中总是允许
            clickEnabled = true;
        }
        return clickEnabled;
    }

    public void setInvoiceHidden(boolean invoiceHidden) {
        this.invoiceHidden = invoiceHidden;
    }
}
