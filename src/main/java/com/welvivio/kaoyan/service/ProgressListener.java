/*
 * Receives cumulative bytes read, the total length, and whether reading has finished.
 */
package com.welvivio.kaoyan.service;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
