/*
 * Customizes the base chat view from the gensee library by supplying layout, view, string and
 * drawable resource ids plus adapter and popup factories, and adds a lock on the input area driven
 * by mute events. getView inflates the layout, keeps the tip label, edit box and send button in
 * fields, and applies the current lock state. onRoomMute and onMute each store their own flag and
 * pass the combined value to setChatDisabled. That method posts to updateHandler, and the handler
 * redraws the widgets through updateChatState. If setChatDisabled runs before getView, it only
 * records the flag, and getView applies it later.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.routine.UserInfo;
import com.gensee.view.AbsChatToPopView;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSChatView;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ChatAdapter;
import com.welvivio.kaoyan.adapter.ChatExpressionAdapter;
import com.welvivio.kaoyan.utils.ContextUtils;

import java.util.List;

/**
 * 聊天view
 */

public class GSImplChatView extends GSChatView {
    /**
     * Label shown only while chat is disabled; it is assigned in getView and is null before that.
     */
    private TextView tipView;
    private ChatEditText chatEdit;
    private ImageButton sendButton;
    /**
     * Combined lock state (room mute OR personal mute) that updateChatState renders.
     */
    private boolean chatDisabled;
    private boolean roomMuted;
    private boolean selfMuted;
    private Context context;

    public GSImplChatView(Context context) {
        super(context);
    }

    public GSImplChatView(Context context, AttributeSet set) {
        super(context, set);
    }

    public GSImplChatView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    // 在主线程刷新禁言状态
    private Handler updateHandler = new Handler() {
        // The no-argument Handler runs messages on the Looper of the thread that builds the view;
        // msg.what is ignored, so several queued messages all just reapply the latest chatDisabled
        // value.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateChatState();
        }
    };

    // ----------------个性化定制部分，开始（需要修改的按模块分组归类）----------------
    @Override
    protected View getView(Context context) {
        this.context = context;
        ContextUtils.init(context);
        LayoutInflater layMgr = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载聊天所有view
        View v = layMgr.inflate(R.layout.chat_view_layout, null);
        tipView = v.findViewById(R.id.tv_jinyan_info);
        // 输入框
        chatEdit = (ChatEditText) v.findViewById(R.id.edittalking);
        // 发送按钮
        sendButton = v.findViewById(R.id.sendbutton);
        // Called directly rather than through the handler so that a state recorded by
        // setChatDisabled before the views existed is shown as soon as they do.
        updateChatState();
        return v;
    }

    /**
     * This getter and the ones after it only hand resource ids to GSChatView; renaming a resource
     * in the layouts or values means updating the matching getter.
     */
    @Override
    protected int getTvTipId() {
        return R.id.tv_tip;
    }

    @Override
    protected int getRelTipId() {
        return R.id.rl_tip;
    }

    @Override
    protected int getRelTipStrId() {
        return R.string.query_self_tip;
    }

    @Override
    protected int getTvChatToId() {
        return R.id.chat_to_tv;
    }

    /**
     * Returns a string resource id, not a view id, despite the getter's name.
     */
    @Override
    protected int getChatPublicTvId() {
        return R.string.allname;
    }

    @Override
    protected int getExpressionBtnId() {
        return R.id.expressionbuttton;
    }

    @Override
    protected int getChatEditId() {
        return R.id.edittalking;
    }

    @Override
    protected int getSendBtnId() {
        return R.id.sendbutton;
    }

    @Override
    protected int getChatLvId() {
        return R.id.gs_talkingcontext;
    }

    @Override
    protected int getSelfChatLvId() {
        return R.id.gs_selftalkingcontext;
    }

    @Override
    protected int getSelfChatRlId() {
        return R.id.gs_self_rel;
    }

    @Override
    protected int getQuerySelfTvId() {
        return R.id.looktaking_tv;
    }

    /**
     * Layout resource, not a view id, for the list header.
     */
    @Override
    protected int getChatLvHeadViewId() {
        return R.layout.chat_view_header_layout;
    }

    @Override
    protected AbsChatAdapter getChatAdapter(Context context) {
        return new ChatAdapter(context);
    }

    @Override
    protected int getExpressionVpId() {
        return R.id.viewpager;
    }

    @Override
    protected int getExpressionLyId() {
        return R.id.viewpageexpressionlinear;
    }

    @Override
    protected int getExpressionIndexLyId() {
        return R.id.chatexpressaddimg;
    }

    /**
     * Selected and unselected drawables for the page indicator of the expression pager.
     */
    @Override
    protected int getExpressionIndexSelectIvId() {
        return R.drawable.chat_viewpage_fource;
    }

    @Override
    protected int getExpressionIndexUnSelectIvId() {
        return R.drawable.chat_viewpage_unfource;
    }

    @Override
    protected int getExpressionGvId() {
        return R.id.allexpressionGrid;
    }

    @Override
    protected int getExpressionPagerId() {
        return R.layout.chat_gridview_expression_layout;
    }

    @Override
    protected AbsGridViewAvatarAdapter getGvAvatarAdapter(Context context, SelectAvatarInterface mAvatarInterface, int
            gridSize, int position) {
        // A new adapter is created on every call, with gridSize and position passed through
        // unchanged.
        return new ChatExpressionAdapter(context, mAvatarInterface, gridSize, position);
    }

    @Override
    protected AbsChatToPopView createChatToPopView(View popHeght, AbsChatToPopView.InterfaceSelarctorName mAvatarInterface,
                                                   List<UserInfo> userList) {
        return new PopChatView(popHeght, mAvatarInterface, userList);
    }

    /**
     * Popup used by the base class, built over userList; it supplies only layout, view and
     * dimension resource ids.
     */
    protected class PopChatView extends AbsChatToPopView {
        public PopChatView(View popHeght, InterfaceSelarctorName mAvatarInterface,
                           List<UserInfo> userList) {
            super(popHeght, mAvatarInterface, userList);
        }

        @Override
        protected int getPopChatLayoutId() {
            return R.layout.popchat_layout;
        }

        @Override
        protected int getPopChatListItemLayoutId() {
            return R.layout.popchat_list_item;
        }

        @Override
        protected int getPopChatUserTitleTvId() {
            return R.id.chat_use_title;
        }

        @Override
        protected int getPopChatLvId() {
            return R.id.chatlist_pop_title;
        }

        @Override
        protected int getPopChatWidthId() {
            // Dimension resource ids; the base popup resolves them to actual sizes.
            return R.dimen.pop_list_pop_width;
        }

        @Override
        protected int getPopChatHeightId() {
            return R.dimen.pop_list_pop_height;
        }

        @Override
        protected int getPopChatItemHeightId() {
            return R.dimen.pop_list_item_height;
        }
    }

    @Override
    protected int getChatEnableStrId() {
        return R.string.chat_enable;
    }

    @Override
    protected int getChatDisableStrId() {
        return R.string.chat_disable;
    }

    @Override
    protected int getChatToSelfStrId() {
        return R.string.chat_not_to_self;
    }

    @Override
    protected int getSendMsgNotNullId() {
        return R.string.chat_msg_not_null;
    }

    @Override
    protected int getSelfInfoNullId() {
        return R.string.chat_self_null;
    }

    @Override
    protected int getPublishPlayingStrId() {
        return R.string.live_playing;
    }

    @Override
    protected int getPublishPauseStrId() {
        return R.string.live_pause;
    }

    // ----------------个性化定制部分，结束----------------

    @Override
    public void onRoomMute(boolean mute) {
        // Room mute and personal mute are tracked separately; input stays disabled while either
        // is on.
        super.onRoomMute(mute);
        // Example: room muted (true) and then personal unmute (false) gives true || false, so
        // input stays disabled until the room mute is lifted too.
        roomMuted = mute;
        setChatDisabled(roomMuted || selfMuted);
    }

    @Override
    public void onMute(boolean mute) {
        super.onMute(mute);
        // Same combining rule as onRoomMute, so a room unmute does not re-enable a user who is
        // still muted personally.
        selfMuted = mute;
        setChatDisabled(roomMuted || selfMuted);
    }

    /**
     * Requires getView to have run, because it dereferences tipView, chatEdit and sendButton;
     * setChatDisabled's null check on chatEdit guards the handler path.
     */
    private void updateChatState() {
        if (chatDisabled) {
            tipView.setVisibility(View.VISIBLE);
            chatEdit.setHint("老师已关闭聊天功能~");
            chatEdit.setHintTextColor(Color.parseColor("#ffe52e3a"));
            // Turning off both focus modes keeps the field from taking focus, so it cannot be
            // typed into while disabled.
            chatEdit.setFocusableInTouchMode(false);
            chatEdit.setFocusable(false);
            sendButton.setEnabled(false);
        } else {
            tipView.setVisibility(GONE);
            // Only the hint text is cleared here; the red hint color set in the disabled branch is
            // left as it is.
            chatEdit.setHint("");
            chatEdit.setFocusableInTouchMode(true);
            chatEdit.setFocusable(true);
            sendButton.setEnabled(true);
        }
    }

    /**
     * Public entry point; the visual change is always deferred through the handler, even when
     * called on the handler's own thread.
     */
    public void setChatDisabled(boolean chatDisabled) {
        this.chatDisabled = chatDisabled;
        // Before getView there are no widgets, so only the flag is kept, and getView renders it
        // later.
        if (chatEdit == null) {
            return;
        }
        updateHandler.sendEmptyMessage(0);
    }
}
