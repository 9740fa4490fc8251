// Stand-in for the Aliyun player SDK (a native video host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public int mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
