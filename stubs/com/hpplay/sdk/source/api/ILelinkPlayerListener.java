// Stand-in for the Lebo casting SDK (a host for TV devices, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    /** duration and position in seconds */
    void onPositionUpdate(long duration, long position);

    void onError(int what, int extra);
}
