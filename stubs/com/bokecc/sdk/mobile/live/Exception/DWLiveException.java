// Stand-in for the CC live SDK (a live-class host, not served by Maven Central; not rebuilt): only
// the members the app calls, written from its callers.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
