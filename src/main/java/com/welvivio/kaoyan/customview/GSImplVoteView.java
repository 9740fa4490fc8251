/*
 * Passes both constructors straight to the Gensee GSVoteView base and adds no behaviour of its
 * own.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSVoteView;

/**
 * 直播投票面板（由 Gensee 播放器填充投票内容）
 */
public class GSImplVoteView extends GSVoteView {
    public GSImplVoteView(Context context) {
        super(context);
    }

    public GSImplVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
