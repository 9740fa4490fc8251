// Stand-in for the Aliyun player SDK (a native video host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. What the player learnt of the
// opened media.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final int duration;
    private final String title;

    public MediaInfo(int duration, String title) {
        this.duration = duration;
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }
}
