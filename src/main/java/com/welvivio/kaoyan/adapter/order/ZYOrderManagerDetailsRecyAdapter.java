/*
 * Binds the sub-orders of an order to rows showing product name, optional course type, count,
 * order number and optional service time. It then picks which state widgets to show from the order
 * type and the processing state. Type "2" is labelled a refund and types "3" and "4" a course
 * change. Type "1" and any other type hide the state group and the separator. The view button
 * appears only for a type other than "1" whose process is "1", and a tap on it reaches the
 * optional listener set through setOnDetailsLookListener.
 */
package com.welvivio.kaoyan.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

/**
 * 订单详情子类
 */
public class ZYOrderManagerDetailsRecyAdapter extends CommonAdapter<OrderBeen.OrderSubBeen> {

    private OnDetailsLookListener listener;

    public ZYOrderManagerDetailsRecyAdapter(Context context, List<OrderBeen.OrderSubBeen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final OrderBeen.OrderSubBeen orderSubBeen, int position) {
        // These values are reset first because rows are recycled. The button starts invisible and
        // the state group visible, and the branches below change them only where a type or process
        // calls for it.
        holder.getView(R.id.tvOrderDetailsLook).setVisibility(View.INVISIBLE);
        holder.setVisible(R.id.groupOrderState, true);
        //产品名称
        holder.setText(R.id.tvOrderGoodsName, orderSubBeen.getProductName());
        //课程类型
        if (TextUtils.isEmpty(orderSubBeen.getCourseTypeName())) {
            // Taken when the course type is null or empty, so the label is hidden rather than left
            // blank.
            holder.setVisible(R.id.tvOrderCourseType, false);
        } else {
            holder.setVisible(R.id.tvOrderCourseType, true);
            holder.setText(R.id.tvOrderCourseType, orderSubBeen.getCourseTypeName());
        }

        //数量
        holder.setText(R.id.tvOrderCount,
                String.format(mContext.getResources().getString(R.string.order_details_count_str), orderSubBeen.getPackageCount()));
        //订单编号
        holder.setText(R.id.tvOrderNumber, orderSubBeen.getOrderRelationId());
        //服务时间
        if (TextUtils.isEmpty(orderSubBeen.getLongServiceLimitDate())) {
            holder.setVisible(R.id.groupOrderServerTime, false);
        } else {
            holder.setVisible(R.id.groupOrderServerTime, true);
            holder.setText(R.id.tvOrderServerTime, orderSubBeen.getLongServiceLimitDate());
        }
        //---------------------类型1(不显示)
        if (TextUtils.equals(orderSubBeen.getOrderType(), "1")) {
            // Type "1" hides the view button, separator and state group. The process check below
            // skips this type, so they stay hidden.
            holder.setVisible(R.id.tvOrderDetailsLook, false);
            holder.setVisible(R.id.vLine, false);
            holder.setVisible(R.id.groupOrderState, false);
        }
        //---------------------退费单
        else if (TextUtils.equals(orderSubBeen.getOrderType(), "2")) {
            holder.setVisible(R.id.groupOrderState, true);
            holder.setVisible(R.id.vLine, true);
            holder.setText(R.id.tvOrderType, "退费单");
        }
        //----------------------改课单
        else if (TextUtils.equals(orderSubBeen.getOrderType(), "3") ||
                TextUtils.equals(orderSubBeen.getOrderType(), "4")) {
            holder.setVisible(R.id.groupOrderState, true);
            holder.setVisible(R.id.vLine, true);
            holder.setText(R.id.tvOrderType, "改课单");
        }
        //----------------------其他类型
        else {
            // Unrecognised types are hidden in the same way as type "1". Unlike type "1", they
            // still reach the process check below.
            holder.setVisible(R.id.tvOrderDetailsLook, false);
            holder.setVisible(R.id.vLine, false);
            holder.setVisible(R.id.groupOrderState, false);

        }
        //-------------------------非类型1时的处理状态
        if (!TextUtils.equals(orderSubBeen.getOrderType(), "1")) {
            //处理状态为1时显示查看按钮
            if (TextUtils.equals(orderSubBeen.getProcess(), "1")) {
                // A type "2" row with process "1" shows the button; with any other process it
                // keeps the INVISIBLE state set at the start. An unrecognised type with process
                // "1" also shows the button and separator, while its state group stays hidden.
                holder.setVisible(R.id.tvOrderDetailsLook, true);
                holder.setVisible(R.id.vLine, true);
            }

        }
        //详情点击
        holder.getView(R.id.tvOrderDetailsLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and without one the tap does nothing.
                if (listener != null) {
                    listener.onLookClick(orderSubBeen);
                }
            }
        });
    }

    public interface OnDetailsLookListener {
        void onLookClick(OrderBeen.OrderSubBeen orderSubBeen);
    }

    public void setOnDetailsLookListener(OnDetailsLookListener listener) {
        this.listener = listener;
    }
}
