// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The chat panel: the app's
// subclass gives the layout and its ids; mute changes reach the subclass. Sending posts the typed
// text to the room as this user and lists it.
package com.gensee.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;

import java.util.List;
import java.util.UUID;

public abstract class GSChatView extends FrameLayout {
    public GSChatView(Context context) {
        this(context, null);
    }

    public GSChatView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public GSChatView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        View root = getView(context);
        addView(root);
        chatAdapter = getChatAdapter(context);
        ((ListView) root.findViewById(getChatLvId())).setAdapter(chatAdapter);
        final ChatEditText edit = (ChatEditText) root.findViewById(getChatEditId());
        root.findViewById(getSendBtnId()).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send(edit);
            }
        });
    }

    private AbsChatAdapter chatAdapter;
    private Player player;

    /** The room this view chats in (Player.setGSChatView). */
    public void setPlayer(Player player) {
        this.player = player;
    }

    private void send(ChatEditText edit) {
        String text = edit.getChatText();
        UserInfo self = player == null ? null : player.getSelfInfo();
        if (TextUtils.isEmpty(text) || self == null) {
            Toast.makeText(getContext(), TextUtils.isEmpty(text) ? getSendMsgNotNullId() : getSelfInfoNullId(), Toast.LENGTH_SHORT).show();
            return;
        }
        ChatMsg msg = new ChatMsg(text, edit.getRichText(), 0, UUID.randomUUID().toString());
        msg.setSender(self.getName());
        msg.setSenderId(self.getUserId());
        msg.setSenderRole(self.getRole());
        player.chatToPublic(msg, null);
        chatAdapter.append(msg);
        edit.setText("");
    }

    protected abstract View getView(Context context);

    protected abstract int getTvTipId();
    protected abstract int getRelTipId();
    protected abstract int getRelTipStrId();
    protected abstract int getTvChatToId();
    protected abstract int getChatPublicTvId();
    protected abstract int getExpressionBtnId();
    protected abstract int getChatEditId();
    protected abstract int getSendBtnId();
    protected abstract int getChatLvId();
    protected abstract int getSelfChatLvId();
    protected abstract int getSelfChatRlId();
    protected abstract int getQuerySelfTvId();
    protected abstract int getChatLvHeadViewId();
    protected abstract int getExpressionVpId();
    protected abstract int getExpressionLyId();
    protected abstract int getExpressionIndexLyId();
    protected abstract int getExpressionIndexSelectIvId();
    protected abstract int getExpressionIndexUnSelectIvId();
    protected abstract int getExpressionGvId();
    protected abstract int getExpressionPagerId();
    protected abstract int getChatEnableStrId();
    protected abstract int getChatDisableStrId();
    protected abstract int getChatToSelfStrId();
    protected abstract int getSendMsgNotNullId();
    protected abstract int getSelfInfoNullId();
    protected abstract int getPublishPlayingStrId();
    protected abstract int getPublishPauseStrId();

    protected abstract AbsChatAdapter getChatAdapter(Context context);

    protected abstract AbsGridViewAvatarAdapter getGvAvatarAdapter(Context context, SelectAvatarInterface avatarInterface, int gridSize, int position);

    protected abstract AbsChatToPopView createChatToPopView(View anchor, AbsChatToPopView.InterfaceSelarctorName selector, List<UserInfo> userList);

    /** The whole room is muted or not; the app's subclass shows it. */
    public void onRoomMute(boolean mute) {
    }

    /** This user is muted or not; the app's subclass shows it. */
    public void onMute(boolean mute) {
    }
}
