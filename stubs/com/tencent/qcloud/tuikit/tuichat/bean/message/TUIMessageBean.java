// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. One chat message, wrapping
// the IM SDK's message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TUIMessageBean {
    private final V2TIMMessage v2TIMMessage;
    private final String sender;
    private final String text;

    public TUIMessageBean(V2TIMMessage v2TIMMessage, String sender, String text) {
        this.v2TIMMessage = v2TIMMessage;
        this.sender = sender;
        this.text = text;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }
}
