/*
 * Callback contract that reports two integer indexes together when they change as a pair.
 */
package com.welvivio.kaoyan.download;

public interface IndexPairCallback {
    void onIndexPairChanged(int index1, int index2);
}
