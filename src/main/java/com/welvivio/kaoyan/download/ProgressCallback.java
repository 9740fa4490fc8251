/*
 * Callback contract that reports completed and total counts and whether downloading is still in
 * progress.
 */
package com.welvivio.kaoyan.download;

public interface ProgressCallback {
    void onProgressChanged(long completed, long total, boolean downloading);
}
