// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.gensee.player;

public interface OnQaListener {
    void onQa(String content, String answerer, String questioner, String answer, String question, String beAnswerer, int qaClosed, int qaMute, long qaState, boolean isAllMute);

    void onQaMute(boolean isMute);

    void onRoomMute(boolean roomMute);
}
