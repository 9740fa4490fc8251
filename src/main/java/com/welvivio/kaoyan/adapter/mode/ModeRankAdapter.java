/*
 * Binds ranking entries to rows showing the rank number, user name, score, time used and an avatar
 * loaded through GlideImageLoader.
 */
package com.welvivio.kaoyan.adapter.mode;

import android.content.Context;
import android.widget.ImageView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ModeRankBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import java.util.ArrayList;

public class ModeRankAdapter extends CommonAdapter<ModeRankBean.ResultDataBean> {

    public ModeRankAdapter(Context context, ArrayList<ModeRankBean.ResultDataBean> dataList, int layoutId) {
        super(context, dataList, layoutId);

    }

    /**
     * Ranks start at 4: position 0 shows "4" and position 1 shows "5", so this list holds the
     * entries from fourth place on.
     */
    @Override
    public void convert(ViewHolder holder, ModeRankBean.ResultDataBean bean, final int position) {

        //排名
        holder.setText(R.id.tvUserRank, (position + 4) + "");
        holder.setText(R.id.tvUserNickname, bean.getUserName());
        // Appending an empty string turns the score and the time used into text.
        holder.setText(R.id.tvUserScore, bean.getFenShu() + "");
        holder.setText(R.id.tvUserTime, bean.getYongShi() + "");

        ImageView ivHead = holder.getView(R.id.ivUserRank);

        //加载头像
        GlideImageLoader.loadPersonFace(mContext, bean.getTouXiangImg(), ivHead);
    }
}
