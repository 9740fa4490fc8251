// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The group conversation: keeps
// its messages and hands custom (non-text) messages to the app's listener (none arrive: there is no
// IM server); a message sent here is shown at once, as the host would echo it back.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.ArrayList;
import java.util.List;

public class GroupChatPresenter {
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private OnCustomMsgListener msgListener;
    private GroupInfo groupInfo;
    private Runnable onChanged;
    private boolean chatFragmentShow;

    public void setMsgListener(OnCustomMsgListener listener) {
        msgListener = listener;
    }

    /** null takes away whatever listener is set. */
    public void removeMsgListener(OnCustomMsgListener listener) {
        if (listener == null || listener == msgListener) {
            msgListener = null;
        }
    }

    /** Whether the chat panel is on screen. */
    public void setChatFragmentShow(boolean show) {
        chatFragmentShow = show;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public List<TUIMessageBean> getMessages() {
        return messages;
    }

    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public void sendTextMessage(String text) {
        messages.add(new TUIMessageBean(null, TUILogin.getLoginUser(), text));
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public interface OnCustomMsgListener {
        void onCustom(String msg);

        void onCustomBoard(String msg);

        void onMemberKicked(String groupId, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList);
    }
}
