/*
 * Callback contract that reports one changed integer index to its implementer.
 */
package com.welvivio.kaoyan.download;

public interface IndexCallback {
    void onIndexChanged(int index);
}
