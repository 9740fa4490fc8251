// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. What is known of a recording:
// length (ms), start and end time, bytes stored.
package com.gensee.entity;

public class VodObject {
    private final long duration;
    private final long startTime;
    private final long endTime;
    private final long storage;

    public VodObject(long duration, long startTime, long endTime, long storage) {
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.storage = storage;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStorage() {
        return storage;
    }
}
