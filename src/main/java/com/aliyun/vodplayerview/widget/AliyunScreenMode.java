/*
 * The two display modes the player view moves between as the orientation changes.
 */
package com.aliyun.vodplayerview.widget;

/**
 * 播放器的屏幕模式：小屏（竖屏内嵌）或全屏。
 */
public enum AliyunScreenMode {
    Small, Full
}
