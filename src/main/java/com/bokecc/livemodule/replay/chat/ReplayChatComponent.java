/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.replay.chat;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** 回放聊天页（回放页的一个 tab） */
public class ReplayChatComponent extends FrameLayout {
    public ReplayChatComponent(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("聊天");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
