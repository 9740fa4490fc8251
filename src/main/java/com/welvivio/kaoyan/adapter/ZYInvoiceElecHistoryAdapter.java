/*
 * Binds a RecyclerView list of invoice application records. Each row shows the creation date,
 * invoice type, status and amount, plus a view button and, for rejected records, a reason link.
 * Type and status arrive as string codes that onBindViewHolder maps to fixed labels, falling back
 * to "--" or the pending label. Both clickable views pass the row's bean to the single
 * OnInvoiceClickListener set through setOnClickListener. The handlers read that field at click
 * time, so the listener may be set after binding.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYInvoiceElecHistoryBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 电子发票申请历史适配器
 * </pre>
 */

public class ZYInvoiceElecHistoryAdapter extends RecyclerView.Adapter<ZYInvoiceElecHistoryAdapter.InvoiceHistoryViewHolder> {

    private Context context;

    /**
     * May be null; getItemCount then reports 0 and nothing is bound.
     */
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean> items;

    public ZYInvoiceElecHistoryAdapter(Context context,List<ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceHistoryViewHolder holder, int position) {
        // Skips out-of-range positions and null entries, leaving whatever the recycled row last
        // showed.
        if (items==null || items.size()<=position || items.get(position)==null){
            return;
        }
        final ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean bean=items.get(position);
        if (!TextUtils.isEmpty(bean.getCreateDate())){
            holder.dateView.setText(bean.getCreateDate());
        }else {
            holder.dateView.setText("--");
        }

        // Codes 3, 5 and 4 each have a label; any other value, including null, shows "--".
        if (TextUtils.equals(bean.getFaPiaoLeiXing(),"3")){
            holder.typeView.setText("增值税专用发票（纸质）");
        }else if (TextUtils.equals(bean.getFaPiaoLeiXing(),"5")){
            holder.typeView.setText("增值税普通发票（纸质）");
        }else if (TextUtils.equals(bean.getFaPiaoLeiXing(),"4")){
            holder.typeView.setText("增值税普通发票（电子发票）");
        }else {
            holder.typeView.setText("--");
        }

        // TextUtils.equals accepts null, so a missing status falls through to the final branch.
        if (TextUtils.equals(bean.getStatus(),"1")){//待开票
            holder.statusView.setText("待开票");
        }else if (TextUtils.equals(bean.getStatus(),"2")){//已开票
            holder.statusView.setText("已开票");
        }else if (TextUtils.equals(bean.getStatus(),"5")){//已退票
            holder.statusView.setText("已退票");
        }else if (TextUtils.equals(bean.getStatus(),"7")){
            holder.statusView.setText("已退票");
        }else if (TextUtils.equals(bean.getStatus(),"6")){//冲红
            holder.statusView.setText("部分冲红");
        }else if (TextUtils.equals(bean.getStatus(),"4")){//驳回
            holder.statusView.setText("被驳回");
            // The reason link gets a handler only for code 4; further down it is hidden for every
            // other code.
            holder.reasonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)listener.onInvoiceClick(bean);
                }
            });
        }else {
            // Unknown codes show the same pending label as code 1.
            holder.statusView.setText("待开票");
        }

        // Refunded records (code 5 or 7) show the amount negated in one text color, e.g. "100.00"
        // becomes "-100.00"; all others show it unchanged in a second color.
        if (TextUtils.equals(bean.getStatus(),"7") || TextUtils.equals(bean.getStatus(),"5")){
            if (!TextUtils.isEmpty(bean.getInvoicePrice())){
                holder.priceView.setTextColor(0xff59a8f8);
                holder.priceView.setText("-"+bean.getInvoicePrice());
            }else {
                holder.priceView.setText("--");
            }
        }else {
            holder.priceView.setTextColor(0xfff85959);
            if (!TextUtils.isEmpty(bean.getInvoicePrice())){
                holder.priceView.setText(bean.getInvoicePrice());
            }else {
                holder.priceView.setText("--");
            }
        }
        if (TextUtils.equals(bean.getStatus(),"4")){//被驳回
            holder.reasonView.setVisibility(View.VISIBLE);
        }else {
            holder.reasonView.setVisibility(View.GONE);
        }

        // Set on every bind, so a recycled row always reports its current bean.
        holder.watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)listener.onInvoiceClick(bean);
            }
        });
    }

    @NonNull
    @Override
    public InvoiceHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvoiceHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_invoice_history_item,parent,false));
    }

    /**
     * Looks up the six row views once per inflated item, so binding does no view searches.
     */
    class InvoiceHistoryViewHolder extends RecyclerView.ViewHolder{

        TextView statusView;
        TextView dateView;
        TextView typeView;
        TextView priceView;
        TextView watchButton;
        TextView reasonView;

        public InvoiceHistoryViewHolder(View itemView) {
            super(itemView);
            statusView=itemView.findViewById(R.id.tvInvoiceState);
            dateView=itemView.findViewById(R.id.tv_invoice_time);
            typeView=itemView.findViewById(R.id.tv_invoice_type);
            priceView=itemView.findViewById(R.id.tv_invoice_money);
            watchButton=itemView.findViewById(R.id.btn_watch_invoice);
            reasonView=itemView.findViewById(R.id.lookReason);
        }
    }

    /**
     * Nullable; each click checks it before calling.
     */
    private OnInvoiceClickListener listener;
    public void setOnClickListener(OnInvoiceClickListener listener){
        this.listener=listener;
    }
    public interface OnInvoiceClickListener{
        void onInvoiceClick(ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean bean);
    }
}
