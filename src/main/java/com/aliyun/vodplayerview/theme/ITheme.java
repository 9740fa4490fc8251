/*
 * Lets the player view push one theme to each child view that implements it.
 */
package com.aliyun.vodplayerview.theme;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * 可换主题的播放器子控件。
 */
public interface ITheme {
    void setTheme(AliyunVodPlayerView.Theme theme);
}
