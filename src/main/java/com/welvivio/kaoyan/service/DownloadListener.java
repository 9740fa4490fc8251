/*
 * Callback contract through which a download task reports byte progress, state-code changes and
 * errors, each tagged with its task key.
 */
package com.welvivio.kaoyan.service;

public interface DownloadListener {

    void onProgress(long readBytes, long totalBytes, String key);

    void onStateChanged(String key, int state);

    void onError(String key);
}
