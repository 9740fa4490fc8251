// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The input row: a text box and
// a send button; the text left unsent is kept as the draft.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

public class InputLayout extends LinearLayout {
    private final EditText input;
    private GroupChatPresenter presenter;
    private ChatInfo chatInfo;

    public InputLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (presenter != null && !TextUtils.isEmpty(text.trim())) {
                    presenter.sendTextMessage(text);
                    input.setText("");
                }
            }
        });
    }

    void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo.getDraft() != null && chatInfo.getDraft().getDraftText() != null) {
            input.setText(chatInfo.getDraft().getDraftText());
        }
    }

    // voice and "more" (pictures, files) inputs are not built here, so there is nothing to hide
    public void disableAudioInput(boolean disable) {
    }

    public void disableMoreInput(boolean disable) {
    }

    /** "@name " addressed to a user. */
    public void addInputText(String name, String id) {
        input.getText().append("@").append(name).append(" ");
    }

    /** Keeps the unsent text as the conversation's draft. */
    public void setDraft() {
        if (chatInfo == null) {
            return;
        }
        DraftInfo draft = new DraftInfo();
        draft.setDraftText(input.getText().toString());
        draft.setDraftTime(System.currentTimeMillis() / 1000);
        chatInfo.setDraft(draft);
    }
}
