/*
 * Binds the user's not-joined mode exams to rows showing name, paper and time span. A make-up
 * button and a rank button each forward the bound item and position to their own listener,
 * registered through setBuKaoListener and setLookRankListener.
 */
package com.welvivio.kaoyan.adapter.mode;

import android.content.Context;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.base.ItemClickListener;
import com.welvivio.kaoyan.been.event.ModeJoinBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class ModeNoJoinAdapter extends CommonAdapter<ModeJoinBean.ResultDataBean.ModeMyJoinBean> {

    /**
     * Both listeners are invoked without a null check from the click handlers, so each must be set
     * before its button is tapped.
     */
    private ItemClickListener buKaoListener, lookRankListener;

    public ModeNoJoinAdapter(Context context, ArrayList<ModeJoinBean.ResultDataBean.ModeMyJoinBean> dataList,
                             int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final ModeJoinBean.ResultDataBean.ModeMyJoinBean bean, final int position) {
        holder.setText(R.id.tvModeTitle, bean.getExamName());
        holder.setText(R.id.tvModeContent, bean.getPaperName());
        // Start and end are joined with a hyphen exactly as received, without any parsing.
        holder.setText(R.id.tvModeStartTime, bean.getStratTime() + "-" + bean.getEndTime());

        holder.setOnClickListener(R.id.tvItemBuKao, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buKaoListener.onItemClick(bean, position);
            }
        });

        holder.setOnClickListener(R.id.tvLookRank, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookRankListener.onItemClick(bean, position);
            }
        });

    }

    public void setBuKaoListener(ItemClickListener buKaoListener) {
        this.buKaoListener = buKaoListener;
    }

    public void setLookRankListener(ItemClickListener lookRankListener) {
        this.lookRankListener = lookRankListener;
    }
}
