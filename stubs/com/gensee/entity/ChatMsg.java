// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. One chat message.
package com.gensee.entity;

public class ChatMsg {
    private final String content;
    private final String richText;
    private final int chatMsgType;
    private final String id;
    private String sender;
    private long senderId;
    private int senderRole;

    public ChatMsg(String content, String richText, int chatMsgType, String id) {
        this.content = content;
        this.richText = richText;
        this.chatMsgType = chatMsgType;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSenderRole(int senderRole) {
        this.senderRole = senderRole;
    }
}
