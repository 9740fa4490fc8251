/*
 * A common show, hide, reset and screen-mode contract for overlay controls; the player view hides
 * its control bar with End when a video finishes and with Normal on a single tap.
 */
package com.aliyun.vodplayerview.view.interfaces;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

/**
 * 播放器上层控件的显示/隐藏动作。
 */
public interface ViewAction {

    /**
     * 隐藏类型：Normal 为普通隐藏（可再显示），End 为播放结束后的隐藏
     */
    enum HideType {
        Normal, End
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliyunScreenMode screenMode);
}
