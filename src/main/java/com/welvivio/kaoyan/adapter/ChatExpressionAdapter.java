/*
 * Shows the live chat expression grid by passing its constructor arguments unchanged to
 * AbsGridViewAvatarAdapter and answering two of its hooks: the layout each grid cell inflates, and
 * the id of the image view inside that layout.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.View;

import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.welvivio.kaoyan.R;

/**
 * desc   : 直播聊天表情
 */
public class ChatExpressionAdapter extends AbsGridViewAvatarAdapter {
    /**
     * 构造方法 传入父类需要的参数
     * @param context
     * @param selectAvatarInterface 选中图标数据接口
     * @param chatGvItemLyWidth
     * @param chatGvItemLyHeight
     */
    public ChatExpressionAdapter(Context context, SelectAvatarInterface selectAvatarInterface, int chatGvItemLyWidth, int chatGvItemLyHeight) {
        super(context, selectAvatarInterface, chatGvItemLyWidth, chatGvItemLyHeight);
    }

    @Override
    protected AbsGridViewAvatarAdapter.AbsGridViewHolder getGridViewHolder(View view) {
        // Each cell gets its own ExpressionViewHolder, and that holder's only job is to name the
        // image view id.
        return new ExpressionViewHolder(view);
    }

    @Override
    protected int getChatGvItemLyId() {
        return R.layout.single_expression_layout;
    }

    private class ExpressionViewHolder extends AbsGridViewAvatarAdapter.AbsGridViewHolder {
        public ExpressionViewHolder(View view) {
            super(view);
        }

        @Override
        protected int getChatExpressionIvId() {
            // The id must exist in single_expression_layout, the layout returned by
            // getChatGvItemLyId.
            return R.id.image;
        }
    }


}
