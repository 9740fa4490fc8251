// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. One page of a shared
// document, with the time it was shown at.
package com.gensee.entity;

public class PageInfo {
    private final long timeStamp;
    private final String title;

    public PageInfo(long timeStamp, String title) {
        this.timeStamp = timeStamp;
        this.title = title;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }
}
