/*
 * Keeps a mute flag and disables the whole Q&A panel while muted; the rest of its behaviour comes
 * from the Gensee GSQaView base.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSQaView;

/**
 * 直播问答面板（由 Gensee 播放器填充问答内容）；被禁言时不能提问
 */
public class GSImplQaView extends GSQaView {
    private boolean mute;

    public GSImplQaView(Context context) {
        super(context);
    }

    public GSImplQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 本人或全体被禁言/解除禁言 */
    public void setQaMute(boolean mute) {
        this.mute = mute;
        setEnabled(!mute);
    }
}
