// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The chat list adapter the
// app's chat view supplies; it holds the messages the chat view shows.
package com.gensee.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.gensee.entity.ChatMsg;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsChatAdapter extends BaseAdapter {
    protected final Context context;
    /** The messages shown, oldest first. */
    protected final List<ChatMsg> msgList = new ArrayList<>();

    public AbsChatAdapter(Context context) {
        this.context = context;
    }

    public void append(ChatMsg msg) {
        msgList.add(msg);
        notifyDataSetChanged();
    }
}
