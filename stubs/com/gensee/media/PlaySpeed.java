// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL(1f), SPEED_125(1.25f), SPEED_150(1.5f), SPEED_175(1.75f), SPEED_200(2f), SPEED_250(2.5f),
    SPEED_300(3f), SPEED_350(3.5f), SPEED_400(4f);

    public final float value;

    PlaySpeed(float value) {
        this.value = value;
    }
}
