/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.replay.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 回放视频区：记录播放、暂停、销毁的状态 */
public class ReplayVideoView extends FrameLayout {
    private boolean playing = true;
    private boolean destroyed;

    public ReplayVideoView(Context context) {
        super(context);
    }

    public ReplayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (!destroyed) {
            playing = true;
        }
    }

    public void destroy() {
        playing = false;
        destroyed = true;
    }

    public boolean isPlaying() {
        return playing;
    }
}
