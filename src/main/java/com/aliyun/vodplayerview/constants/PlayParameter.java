/*
 * Process-wide static holders for the source type and the URL last handed to the player view's
 * setUrlOrLocalSource.
 */
package com.aliyun.vodplayerview.constants;

/**
 * 播放参数：最近一次设置的播放地址和源类型（进程内全局）。
 */
public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "localSource";
    public static String PLAY_PARAM_URL = "";
}
