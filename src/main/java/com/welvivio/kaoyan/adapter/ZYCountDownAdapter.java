/*
 * Lists exam countdowns. Each row shows the exam name and either the item's own date text or, when
 * that is empty, a day count built from a string template, with the number styled by
 * SizedTextSpan. onCreateViewHolder inflates the row layout and Holder caches its two TextViews,
 * which onBindViewHolder fills per position.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYCountDownBean;
import com.welvivio.kaoyan.customview.SizedTextSpan;

import java.util.List;

public class ZYCountDownAdapter extends RecyclerView.Adapter<ZYCountDownAdapter.Holder> {
    private List<ZYCountDownBean.CountDownListBean> countDownList;
    private Context context;

    public ZYCountDownAdapter(Context context, List<ZYCountDownBean.CountDownListBean> countDownList) {
        this.context = context;
        this.countDownList = countDownList;
    }

    @Override
    public int getItemCount() {
        return countDownList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.nameView.setText(countDownList.get(position).getExamName());
        // dateNameNew takes priority; only an empty or null value falls back to the homeCountDown2
        // template filled with the day count as text.
        if (TextUtils.isEmpty(countDownList.get(position).getDateNameNew())){
            SpannableStringBuilder style=new SpannableStringBuilder(String.format(context.getResources().getString(R.string.homeCountDown2),countDownList.get(position).getDays()+""));
            // The span covers offsets 4 to 4 plus the length of the day text: 120 days gives
            // offsets 4 to 7, which covers the number only if the template places it at offset 4.
            // SPAN_INCLUSIVE_EXCLUSIVE extends the style to text inserted at the start but not at
            // the end.
            style.setSpan(new SizedTextSpan(context, 17, 0xFFF85959), 4, (countDownList.get(position).getDays()+"").length()+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.timeView.setText(style);
        }else {
            holder.timeView.setText(countDownList.get(position).getDateNameNew());
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the returned view itself.
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_count_down_item, null));
        return holder;
    }

    /**
     * Finds the name and time views once per created row, so binding does not search the layout
     * again.
     */
    public class Holder extends RecyclerView.ViewHolder{
        TextView nameView,timeView;
        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.count_down_name);
            timeView=itemView.findViewById(R.id.count_down_time);
        }
    }
}
