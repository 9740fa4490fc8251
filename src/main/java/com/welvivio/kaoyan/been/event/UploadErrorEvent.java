/*
 * Carries one public int, sbjD, set by the constructor and writable afterwards.
 */
package com.welvivio.kaoyan.been.event;

public class UploadErrorEvent {
    public int sbjD;

    public UploadErrorEvent(int sbjD) {
        this.sbjD = sbjD;
    }
}
