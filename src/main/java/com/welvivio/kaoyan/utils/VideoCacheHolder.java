/*
 * Lazily creates one ExoPlayer SimpleCache in the audio cache directory. It evicts least recently
 * used entries above 100 MiB (104,857,600 bytes) and hands the same cache to every later caller.
 */
package com.welvivio.kaoyan.utils;

import java.io.File;

public class VideoCacheHolder {

    private static com.google.android.exoplayer2.upstream.cache.SimpleCache cache;

    public static com.google.android.exoplayer2.upstream.cache.SimpleCache getCache() {
        // The directory is looked up on every call but used only when the cache is first created.
        File dir = CommonUtils.getAudioCacheDir("");

        if (cache == null) {
            cache = new com.google.android.exoplayer2.upstream.cache.SimpleCache(dir,
                    new com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024L));
        }
        return cache;
    }

}
