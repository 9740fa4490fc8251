// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class ChatMessageBuilder {
    /** null for no message. */
    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        if (message == null) {
            return null;
        }
        return new TUIMessageBean(message, message.getSender(),
                message.getTextElem() == null ? null : message.getTextElem().getText());
    }
}
