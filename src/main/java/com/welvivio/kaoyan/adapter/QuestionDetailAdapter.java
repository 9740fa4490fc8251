/*
 * Shows question-detail entries in two row layouts, chosen per item by its isReplay value, and
 * leaves binding of each row to a subclass through convertItem. The view type itself is a layout
 * resource id, which onCreateViewHolder inflates directly, so the constructor hands CommonAdapter
 * -1 as its layout.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 问题详情
 */

public abstract class QuestionDetailAdapter extends CommonAdapter<ZYMyQuestion.ZYMyQuestionBeen> {

    public QuestionDetailAdapter(Context context, ArrayList<ZYMyQuestion.ZYMyQuestionBeen> myQuestionBeenList) {
        super(context, myQuestionBeenList, -1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflateItemView(i, viewGroup));
    }

    @Override
    public void convert(ViewHolder holder, final ZYMyQuestion.ZYMyQuestionBeen questionBeen, final int position) {
        convertItem(holder, questionBeen, position);
    }

    protected abstract void convertItem(ViewHolder holder, final ZYMyQuestion.ZYMyQuestionBeen questionBeen, final int position);

    @Override
    public int getItemViewType(int position) {

        // isReplay 0 maps to activity_questiondetial_item and any other value to
        // activity_questiondetial_item2. An empty list falls back to the first layout.
        if (CommonUtils.isNotEmpty(mDatas)) {
            if (mDatas.get(position).getIsReplay() == 0)
                return R.layout.activity_questiondetial_item;
            else return R.layout.activity_questiondetial_item2;
        } else return R.layout.activity_questiondetial_item;
    }

    private View inflateItemView(int viewType, ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent.
        return mInflater.inflate(viewType, viewGroup, false);
    }
}
