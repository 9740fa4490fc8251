/*
 * Binds the user's joined mode exams to rows and styles each row by the rank string from
 * getPaiMing. It also wires two buttons to two separately registered item listeners. A rank of "1"
 * gets the first-place background, badge and all-white text. A rank of "0" gets the common style
 * with no rank line. Any other value gets the common style plus a rank line built from the
 * modeMyRank string resource. Both branches set every styled view, so a recycled row never keeps
 * the colours or backgrounds of its previous item.
 */
package com.welvivio.kaoyan.adapter.mode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.base.ItemClickListener;
import com.welvivio.kaoyan.been.event.ModeJoinBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class ModeJoinAdapter extends CommonAdapter<ModeJoinBean.ResultDataBean.ModeMyJoinBean> {

    /**
     * Each listener is set by its own setter and invoked directly on click, so both must be set
     * before the matching button can be tapped.
     */
    private ItemClickListener againDoListener, lookListener;

    public ModeJoinAdapter(Context context, ArrayList<ModeJoinBean.ResultDataBean.ModeMyJoinBean> dataList,
                           int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(ViewHolder holder,
                        ModeJoinBean.ResultDataBean.ModeMyJoinBean bean, final int position) {
        LinearLayout linearLayout = holder.getView(R.id.llModeItemAll);//背景

        TextView tvMyRank = holder.getView(R.id.tvMyRank);//排名信息
        LinearLayout llFirstRank = holder.getView(R.id.llFirstRank);
        TextView tvTitle = holder.getView(R.id.tvModeTitle);
        TextView tvScoreTitle = holder.getView(R.id.tvModeScoreTitle);
        TextView tvContent = holder.getView(R.id.tvModeContent);
        TextView tvStartTime = holder.getView(R.id.tvModeStartTime);//日期
        TextView tvScore = holder.getView(R.id.tvModeScore);
        TextView tvLook = holder.getView(R.id.tvItemLook);
        TextView tvAgainDo = holder.getView(R.id.tvItemAgainDo);


        // The rank is compared as a string. Calling equals on the literal means a null rank is not
        // treated as first place and goes to the else branch.
        if ("1".equals(bean.getPaiMing())) {
            tvLook.setBackgroundResource(R.drawable.mode_order_bg_first);
            tvAgainDo.setBackgroundResource(R.drawable.mode_order_bg_first);
            //排名
            llFirstRank.setVisibility(View.VISIBLE);
            tvMyRank.setVisibility(View.GONE);
            //文字颜色
            tvTitle.setTextColor(0xFFFFFFFF);
            tvScoreTitle.setTextColor(0xFFFFFFFF);
            tvContent.setTextColor(0xFFFFFFFF);
            tvStartTime.setTextColor(0xFFFFFFFF);
            tvScore.setTextColor(0xFFFFFFFF);
            tvLook.setTextColor(0xFFFFFFFF);
            tvAgainDo.setTextColor(0xFFFFFFFF);

            linearLayout.setBackgroundResource(R.drawable.mode_item_bg_first);

        } else {
            // In this branch the first-place badge is made INVISIBLE, which keeps its space
            // reserved. The first-place branch instead removes the rank line with GONE.
            tvLook.setBackgroundResource(R.drawable.mode_order_bg);
            tvAgainDo.setBackgroundResource(R.drawable.mode_order_bg);
            //背景
            linearLayout.setBackgroundResource(R.drawable.mode_common_bg);

            //排名
            llFirstRank.setVisibility(View.INVISIBLE);
            //文字颜色
            tvTitle.setTextColor(0xFF242323);
            tvContent.setTextColor(0xFF242323);
            tvScoreTitle.setTextColor(0xFFF85959);
            tvStartTime.setTextColor(0xFFA8A5A5);
            tvScore.setTextColor(0xFFF85959);
            tvLook.setTextColor(0xFFF85959);
            tvAgainDo.setTextColor(0xFFF85959);
            if ("0".equals(bean.getPaiMing())) {
                tvMyRank.setVisibility(View.GONE);
            } else {
                tvMyRank.setVisibility(View.VISIBLE);
                // The rank string is substituted into the modeMyRank format, so a rank of "5"
                // shows that resource text with 5 in place.
                tvMyRank.setText(String.format(mContext.getString(R.string.modeMyRank), bean.getPaiMing()));

            }
        }

        tvTitle.setText(bean.getExamName());
        tvContent.setText(bean.getPaperName());
        tvStartTime.setText(bean.getStratTime() + "-" + bean.getEndTime());
        // Appending an empty string turns the score into text before it is set.
        tvScore.setText(bean.getExamScore() + "");

        holder.setOnClickListener(R.id.tvItemLook, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean and position captured when this row was bound.
                lookListener.onItemClick(bean, position);
            }
        });
        holder.setOnClickListener(R.id.tvItemAgainDo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againDoListener.onItemClick(bean, position);
            }
        });

    }


    public void setAgainDoListener(ItemClickListener againDoListener) {
        this.againDoListener = againDoListener;
    }

    public void setLookListener(ItemClickListener lookListener) {
        this.lookListener = lookListener;
    }
}
