package com.welvivio.kaoyan.been.event;

/**
 * 直播列表刷新事件：type 0 由我的直播发出（首页据此刷新），2 由首页预约结果发出
 */
public class LiveEvent {
    public int type;

    public LiveEvent(int type) {
        this.type = type;
    }
}
