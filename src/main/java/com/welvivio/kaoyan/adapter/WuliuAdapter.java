/*
 * Shows shipping records in a RecyclerView, one row per record with waybill number, send time,
 * order number, amount, item type and two buttons. The adapter is the single click listener for
 * both buttons. onBindViewHolder stores the row position in each button's tag, and onClick reads
 * it back to find the record and branches on the button id. Confirming receipt goes to
 * OnItemClickListener with the record's tableId, while the detail button opens
 * ZYWuliuDetailActivity itself. setData swaps the list without notifying, so the caller triggers
 * the refresh.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYWuliuDetailActivity;
import com.welvivio.kaoyan.been.ZYWuliuListBean;

import java.util.List;

/**
 * 快递信息Adapter
 */

public class WuliuAdapter extends RecyclerView.Adapter<WuliuAdapter.WuliuViewHolder> implements View.OnClickListener {

    /**
     * Used for label strings, the toast and starting the detail activity.
     */
    private Context context;
    private List<ZYWuliuListBean.ResultDataBean> dataList;
    private OnItemClickListener itemClickListener;

    public WuliuAdapter(Context context, List<ZYWuliuListBean.ResultDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WuliuViewHolder holder, int position) {

        ZYWuliuListBean.ResultDataBean dataBean = dataList.get(position);
        holder.waybillNumberView.setText(dataBean.getKuaiDiDanHao());
        holder.sendTimeView.setText(dataBean.getCreateDate());
        holder.orderNumberView.setText(String.valueOf(dataBean.getOrderId()));
        holder.orderPriceView.setText(String.valueOf(dataBean.getOrderCash()));
        holder.itemTypeView.setText(dataBean.getItemType());
        // An isConfrim of 0 shows the confirm label; any other value shows the already-received
        // label.
        holder.confirmButton.setText(dataBean.getIsConfrim() == 0 ?
                context.getString(R.string.str_confirm_shouhuo) : context.getString(R.string.str_already_shouhuo));

        // The tag holds the position at bind time, so it points at the wrong record if the list
        // changes without a rebind.
        holder.detailButton.setTag(position);
        holder.confirmButton.setTag(position);
    }

    @NonNull
    @Override
    public WuliuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new WuliuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_wuliu_layout, null));
    }

    public void setData(List<ZYWuliuListBean.ResultDataBean> data) {
        this.dataList = data;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer stored as the tag during binding.
        int pos = (int) view.getTag();
        ZYWuliuListBean.ResultDataBean dataBean = dataList.get(pos);
        switch (view.getId()) {
            case R.id.btn_confirm_shouhuo:
                // Confirmed records only show a toast; the listener is not called for them.
                if (dataBean.getIsConfrim() == 0) {
                    if (itemClickListener != null) {
                        itemClickListener.onConfirmReceipt(pos, dataBean.getTableId());
                    }
                } else {
                    Toast.makeText(context, R.string.str_already_shouhuo, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_kuaidi_detail:
                // Opens details with the waybill number and the record's type, without involving
                // itemClickListener.
                ZYWuliuDetailActivity.start(context, dataBean.getKuaiDiDanHao(), dataBean.getType());
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Non-static so it can register the enclosing adapter as listener. Listeners are set once per
     * holder at creation, not on each bind.
     */
    class WuliuViewHolder extends RecyclerView.ViewHolder {

        TextView waybillNumberView, sendTimeView, orderNumberView, orderPriceView, itemTypeView, detailButton, confirmButton;

        public WuliuViewHolder(View view) {
            super(view);
            waybillNumberView = view.findViewById(R.id.yundan_number_view);
            sendTimeView = view.findViewById(R.id.send_time_view);
            orderNumberView = view.findViewById(R.id.order_number_view);
            orderPriceView = view.findViewById(R.id.order_jine_view);
            itemTypeView = view.findViewById(R.id.wupin_type_view);
            detailButton = view.findViewById(R.id.btn_kuaidi_detail);
            confirmButton = view.findViewById(R.id.btn_confirm_shouhuo);

            detailButton.setOnClickListener(WuliuAdapter.this);
            confirmButton.setOnClickListener(WuliuAdapter.this);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the row position and the record's tableId.
         */
        void onConfirmReceipt(int pos, int id);
    }
}
