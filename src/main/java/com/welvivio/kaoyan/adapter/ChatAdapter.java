/*
 * Shows live chat messages as one "sender：content" line each, read from the msgList that
 * AbsChatAdapter holds. Counts, items and views all index that same list.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.adapter.AbsChatAdapter;
import com.gensee.entity.ChatMsg;

/**
 * desc   : 直播聊天列表（发送人：内容）
 */
public class ChatAdapter extends AbsChatAdapter {
    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public ChatMsg getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when earlier messages are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, so the cast below holds for new and
            // reused rows.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ChatMsg msg = getItem(position);
        ((TextView) convertView).setText(msg.getSender() + "：" + msg.getContent());
        return convertView;
    }
}
