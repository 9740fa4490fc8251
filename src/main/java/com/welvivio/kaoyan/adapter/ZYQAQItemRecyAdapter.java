/*
 * Binds reply items into rows of a single layout, each row showing the reply text with emoji
 * rendered.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYQuestionAnsterABeen;
import com.welvivio.kaoyan.customview.baseadapter.BaseAdapter;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;
import com.welvivio.kaoyan.customview.face.EmojiManager;

import java.util.List;

public class ZYQAQItemRecyAdapter extends BaseAdapter<ZYQuestionAnsterABeen> {
    private List<ZYQuestionAnsterABeen> items;
    private Context context;

    public ZYQAQItemRecyAdapter(Context context, List<ZYQuestionAnsterABeen> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ZYQuestionAnsterABeen item, int index) {
        // Each row's text is the item's reply content, turned by the shared EmojiManager into a
        // spannable using the context kept from construction.
        holder.findText(R.id.tv_qa_teacher_item_q).setText(EmojiManager.getInstance().toEmojiSpannable(context, item.getApp_ReplayContent()));

    }

    @Override
    public void onItemViewHolderCreated(BaseViewHolder holder, int itemType) {

    }

    @Override
    public int getDataItemViewType(int index) {
        // Every index returns the same layout id as its view type, so all rows share one layout.
        return R.layout.recy_qa_teacher_item_q;
    }
}
