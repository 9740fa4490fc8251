/*
 * Fills each row of a collected-questions list with just the entry's title and time. It uses the
 * same ResultDataBean items as QuestionByCollectAdapter but no name, avatar or tip.
 */
package com.welvivio.kaoyan.adapter.question;

import android.content.Context;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.QuestionCollectBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class QuestionMyCollectAdapter extends CommonAdapter<QuestionCollectBean.ResultDataBean> {

    public QuestionMyCollectAdapter(Context context, ArrayList<QuestionCollectBean.ResultDataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, QuestionCollectBean.ResultDataBean item, int position) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvTime, item.getTime());
    }


}
