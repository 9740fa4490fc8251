/*
 * Binds each sub-order to a row showing only its product name; ZYOrderManagerRecyAdapter creates
 * one per order row and sets its click listener.
 */
package com.welvivio.kaoyan.adapter.order;

import android.content.Context;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class ZYOrderManagerTitleRecyAdapter extends CommonAdapter<OrderBeen.OrderSubBeen> {

    public ZYOrderManagerTitleRecyAdapter(Context context, ArrayList<OrderBeen.OrderSubBeen> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderBeen.OrderSubBeen data, int position) {
        // A null entry skips binding, so the row's text is left unset.
        if (data == null) {
            return;
        }

        holder.setText(R.id.tv_order_recy_content, data.getProductName());
    }
}
