// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {
    void onChatWithPerson(ChatMsg msg);

    void onChatWithPublic(ChatMsg msg);

    void onChatcensor(String code, String msg);

    void onMute(boolean mute);

    void onPublish(boolean publish);

    void onReconnection();

    void onRoomMute(boolean roomMute);
}
