// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The chat panel: a title bar,
// the message list and the input row. Only the given user ids (the teacher's, when the room is set
// to show only them) are shown, when such a list is set.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

import java.util.List;

public class ChatView extends LinearLayout {
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private GroupChatPresenter presenter;
    private String teacherId;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initDefault() {
        titleBar.setVisibility(VISIBLE);
        inputLayout.setVisibility(VISIBLE);
    }

    public View getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    /** null: everybody's messages show. */
    public void setChatPermissionsId(List<String> userIds) {
        messageLayout.setShownSenders(userIds);
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
        inputLayout.setPresenter(presenter);
        messageLayout.setPresenter(presenter);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setText(chatInfo.getChatName());
        inputLayout.setChatInfo(chatInfo);
    }

    public void exitChat() {
        inputLayout.setDraft();
    }
}
