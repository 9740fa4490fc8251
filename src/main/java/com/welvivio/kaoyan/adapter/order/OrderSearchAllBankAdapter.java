/*
 * Binds each bank record in the full bank list to a row that shows only the bank's name in
 * tvAllBank.
 */
package com.welvivio.kaoyan.adapter.order;

import android.content.Context;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.OrderSearchBankBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

/**
 * 全部银行列表
 */
public class OrderSearchAllBankAdapter extends CommonAdapter<OrderSearchBankBeen> {

    public OrderSearchAllBankAdapter(Context context, List<OrderSearchBankBeen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * Only the name is bound here; no click handling is attached, and the position is unused.
     */
    @Override
    public void convert(ViewHolder holder, final OrderSearchBankBeen orderProductType, final int position) {
        //银行名称
        holder.setText(R.id.tvAllBank, orderProductType.getBankName());

    }


}
