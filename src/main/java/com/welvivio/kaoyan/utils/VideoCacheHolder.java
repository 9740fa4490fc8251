package com.welvivio.kaoyan.utils;

import java.io.File;

public class VideoCacheHolder {

    private static com.google.android.exoplayer2.s0.q0.t cache;

    public static com.google.android.exoplayer2.s0.q0.t getCache() {
        File dir = CommonUtils.getAudioCacheDir("");

        if (cache == null) {
            // 100 * 1024 * 1024 = 104,857,600 bytes. The directory is looked up on every call, but
            // only the first call's value is used.
            cache = new com.google.android.exoplayer2.s0.q0.t(dir,
                    new com.google.android.exoplayer2.s0.q0.r(100 * 1024 * 1024L));
        }
        return cache;
    }

}
