/*
 * Shows each class entry of an order as one text row with its class name;
 * ZYOrderManagerRecyAdapter builds one of these adapters per order row.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYUnPaidOrder;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class ZYOrderManagerTitleRecyAdapter extends CommonAdapter<ZYUnPaidOrder.ZYUnPaidOrderClass> {

    public ZYOrderManagerTitleRecyAdapter(Context context, ArrayList<ZYUnPaidOrder.ZYUnPaidOrderClass> datas, int layoutId) {
        super(context, datas,layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ZYUnPaidOrder.ZYUnPaidOrderClass zyupc, int position) {
        // A null entry is skipped, so the recycled row keeps its previous text.
        if (zyupc == null)
            return;
        holder.setText(R.id.tv_order_recy_content, zyupc.getClassName());
    }

}
