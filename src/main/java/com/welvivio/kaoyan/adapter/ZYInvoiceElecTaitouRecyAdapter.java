/*
 * Binds the drop-down list of saved invoice titles and marks one row as selected with a different
 * text color and a visible check icon. selectedPosition decides which row is highlighted. Clicking
 * a row's text reports its title to the TaitouSelectListener given at construction. setItems swaps
 * the data and redraws, while setSelectedPosition only stores the index.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.InvoiceShuiHaoItemBeen;

import java.util.List;

/**
 * <pre>
 *     desc   : 抬头选择列表
 * </pre>
 */

public class ZYInvoiceElecTaitouRecyAdapter extends RecyclerView.Adapter {

    private List<InvoiceShuiHaoItemBeen> items;

    private Context context;

    /**
     * -1 means no row is highlighted, since no adapter position is negative.
     */
    private int selectedPosition=-1;

    private TaitouSelectListener listener;

    public ZYInvoiceElecTaitouRecyAdapter(List<InvoiceShuiHaoItemBeen> items, Context context,TaitouSelectListener listener){
        this.items=items;
        this.context=context;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    /**
     * Does not notify the adapter, so the highlight moves only when rows are next bound, e.g.
     * after setItems or an explicit notify call.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
    }

    public void setItems(List<InvoiceShuiHaoItemBeen> items){
        this.items=items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards only against a null or empty list; positions come from getItemCount, so they are
        // in range.
        if (items==null || items.size()<=0){
            return;
        }
        // The casts hold because onCreateViewHolder creates only TaitouViewHolder. Both branches
        // set the color and the icon visibility, so a recycled row drops a stale highlight.
        if (position == selectedPosition) {
            ((TaitouViewHolder) holder).getTextView().setTextColor(context.getResources().getColor(R.color.text_gray_3));
            ((TaitouViewHolder) holder).getSelectIcon().setVisibility(View.VISIBLE);
        } else {
            ((TaitouViewHolder) holder).getTextView().setTextColor(context.getResources().getColor(R.color.text_gray_6));
            ((TaitouViewHolder) holder).getSelectIcon().setVisibility(View.INVISIBLE);
        }
        ((TaitouViewHolder) holder).getTextView().setText(items.get(position).getFaPiaoTaiTou());
        ((TaitouViewHolder) holder).getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Reports the clicked title with 0 as the position argument, whichever row was
                    // tapped.
                    listener.onItemSelected(items.get(position).getFaPiaoTaiTou(),0);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaitouViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_drop_down_recy,parent,false));
    }

    class TaitouViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        ImageView selectIcon;
        public TaitouViewHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tv_recy_pop_content);
            selectIcon =itemView.findViewById(R.id.itv_recy_pop_select);
        }

        public ImageView getSelectIcon() {
            return selectIcon;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * This adapter fires only onItemSelected; onDismiss is not called here.
     */
    public interface TaitouSelectListener{
        void onItemSelected(String item,int position);
        void onDismiss();
    }
}
