/*
 * Lists the packages of an order, each with its name and a price formatted through the
 * money_format string resource, with a divider line between rows.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.OrderAgreementBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class ZYOrderAgreementAdapter extends CommonAdapter<OrderAgreementBean.ResultDataBean.DataListBean> {


    /**
     * 构造函数
     */
    public ZYOrderAgreementAdapter(Context context, ArrayList<OrderAgreementBean.ResultDataBean.DataListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderAgreementBean.ResultDataBean.DataListBean item, int position) {
        holder.setText(R.id.tvOrderPackageTitle,item.getPackageName());
        // Only the last row hides the divider. With three items, row 2 hides it and rows 0 and 1
        // show it; the else branch restores it on reused views.
        if (position == mDatas.size()-1){
            holder.getView(R.id.viewOrderAgreementLine).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.viewOrderAgreementLine).setVisibility(View.VISIBLE);
        }
        // The price goes straight into the format string, so its specifier must match the type
        // getPackagePrice returns.
        holder.setText(R.id.tvOrderCash,String.format(mContext.getResources().getString(R.string.money_format),item.getPackagePrice()));
    }
}
