/*
 * Fills one row per collected-question entry with user name, time, title and avatar. It adds a
 * fixed tip text when the adapter was built with tip 1. Convert reads a single ResultDataBean and
 * writes it into the row's views.
 */
package com.welvivio.kaoyan.adapter.question;

import android.content.Context;
import android.widget.ImageView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.QuestionCollectBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import java.util.ArrayList;

public class QuestionByCollectAdapter extends CommonAdapter<QuestionCollectBean.ResultDataBean> {
    /**
     * Fixed at construction. With 1, every row gets the tip, meaning "liked your Q&A". Any other
     * value never touches tvTips.
     */
    private int tipType;

    public QuestionByCollectAdapter(Context context, ArrayList<QuestionCollectBean.ResultDataBean> datas, int layoutId, int tip) {
        super(context, datas, layoutId);
        this.tipType = tip;
    }

    @Override
    public void convert(ViewHolder helper, QuestionCollectBean.ResultDataBean item, int position) {

        // An empty name leaves tvName untouched. Example: a five-character name shows its first
        // four characters followed by "...", while a four-character name shows in full.
        if (CommonUtils.isNotEmpty(item.getUserName())) {
            helper.setText(R.id.tvName, item.getUserName());
            // long names are cut to four characters
            if (item.getUserName().length() > 4) {
                helper.setText(R.id.tvName, item.getUserName().substring(0, 4) + "...");
            } else {
                helper.setText(R.id.tvName, item.getUserName());
            }
        }
        helper.setText(R.id.tvTime, item.getTime());
        helper.setText(R.id.tvTitle, item.getTitle());
        // The avatar loads through GlideImageLoader.loadAvatar into the row's ivHead view.
        GlideImageLoader.loadAvatar(mContext, item.getUserImgUrl(), (ImageView) helper.getView(R.id.ivHead));
        if (tipType == 1) {
            helper.setText(R.id.tvTips, "点赞了你的问答");
        }

    }


}
