package com.welvivio.kaoyan.been;

/**
 * Posted when a download starts on mobile data, so the screen can remind the user.
 */
public class TrafficToRemindEvent {

    private final int type;

    public TrafficToRemindEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
