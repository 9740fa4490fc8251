/*
 * Draws invoice shipping progress as a vertical timeline, one row per tracking entry in list
 * order. onBindViewHolder styles each row by its position. The first row gets its own icon and no
 * upper connector, the second its own icon with a colored upper connector, and every later row a
 * third icon with one connector color on both sides and a different text color. The last row hides
 * its lower connector, and each entry's time string is split into a date cell and a time cell.
 * setItems swaps the list and redraws.
 */
package com.welvivio.kaoyan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYInvoiceExpressBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 发票物流详情列表适配器
 * </pre>
 */

public class ZYInvoiceExpressRecyAdapter extends RecyclerView.Adapter<ZYInvoiceExpressRecyAdapter.ExpressViewHolder> {
    private List<ZYInvoiceExpressBean.ZYInvoiceExpressItemBean> items;

    public ZYInvoiceExpressRecyAdapter(List<ZYInvoiceExpressBean.ZYInvoiceExpressItemBean> items){
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExpressViewHolder holder, int position) {
        if (items==null || items.size()<=position || items.get(position)==null){
            return;
        }
        final ZYInvoiceExpressBean.ZYInvoiceExpressItemBean bean=items.get(position);
        // Position 0 hides the line above it; its lower line uses the same color as row 1's upper
        // line, so the two join into one segment.
        if (position==0){
            holder.statusIcon.setImageResource(R.drawable.ic_invoice_express_one);
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setBackgroundColor(0xfff20011);
            holder.contentView.setTextColor(0xff333333);
        }else if (position==1){
            holder.statusIcon.setImageResource(R.drawable.ic_invoice_express_two);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.topLine.setBackgroundColor(0xfff20011);
            holder.bottomLine.setBackgroundColor(0xff666666);
            holder.contentView.setTextColor(0xff333333);
        }else {
            holder.statusIcon.setImageResource(R.drawable.ic_invoice_express_three);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.topLine.setBackgroundColor(0xff666666);
            holder.bottomLine.setBackgroundColor(0xff666666);
            holder.contentView.setTextColor(0xff999999);
        }

        // Evaluated after the style branches so it overrides them; with a single item, row 0 shows
        // neither connector.
        if (position==items.size()-1){
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bean.getContext())){
            holder.contentView.setText(bean.getContext());
        }else {
            holder.contentView.setText("--");
        }
        if (!TextUtils.isEmpty(bean.getTime())){
            // Splits on spaces: "d t" puts d in the date cell and t in the time cell. A value
            // without a space fills only the date cell and shows "--" for the time, and any parts
            // after the second are dropped.
            String[] str=bean.getTime().split(" ");
            if (str.length>1){//日期 + 时间
                holder.dateView.setText(str[0]);
                holder.timeView.setText(str[1]);
            }else {//只有日期
                holder.dateView.setText(str[0]);
                holder.timeView.setText("--");
            }
        }else {
            holder.dateView.setText("--");
            holder.timeView.setText("--");
        }
    }

    @NonNull
    @Override
    public ExpressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExpressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_invoice_express_item,parent,false));
    }

    public void setItems(List<ZYInvoiceExpressBean.ZYInvoiceExpressItemBean> items){
        this.items=items;
        notifyDataSetChanged();
    }

    class ExpressViewHolder extends RecyclerView.ViewHolder{

        TextView dateView;
        TextView timeView;
        TextView contentView;
        ImageView statusIcon;
        View topLine;
        View bottomLine;

        public ExpressViewHolder(View itemView) {
            super(itemView);
            dateView=itemView.findViewById(R.id.tv_time_first);
            timeView=itemView.findViewById(R.id.tv_time_end);
            statusIcon =itemView.findViewById(R.id.iv_invoice_express_stat);
            bottomLine=itemView.findViewById(R.id.v_line_bot);
            topLine=itemView.findViewById(R.id.v_line_top);
            contentView=itemView.findViewById(R.id.tv_invoice_express_content);
        }
    }
}
