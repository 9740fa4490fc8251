/*
 * Hosts the chat view of a live player. The player is injected through setPlayer. The chat view is
 * attached to it either in onCreateView, when the player is already set, or in setUserInfo, when
 * the view already exists. chatListener reacts to personal and room mute callbacks by turning chat
 * input off or on, switching to the UI thread first.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.entity.ChatMsg;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.GSImplChatView;

public class ZYLiveChatFragment extends Fragment{

    private View rootView;
    private Context context;
    private UserInfo userInfo;
    private GSImplChatView chatView;
    private Player player;
    /**
     * Together with muteCount, decides whether a mute callback reaches the view; the rule is
     * spelled out in onMute.
     */
    private boolean muted = true;
    private int muteCount=0;

    public static ZYLiveChatFragment newInstance(Bundle bundle) {
        ZYLiveChatFragment fragment = new ZYLiveChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Once the view exists, this attaches it to the player, so setPlayer must have been called
     * first, or player is null here.
     */
    public void setUserInfo(UserInfo userInfo){
        this.userInfo=userInfo;
        if(chatView!=null){
            player.setGSChatView(chatView);
        }
    }

    public void setPlayer(Player player){
        this.player=player;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat_layout, container, false);
        context = this.getActivity();
        chatView= (GSImplChatView) rootView.findViewById(R.id.impchatview);
        // If setPlayer has not run yet, nothing is attached here and setUserInfo must do it later.
        if(player!=null&&chatView!=null){
            player.setGSChatView(chatView);
        }
        return rootView;
    }

    OnChatListener chatListener = new OnChatListener() {
        @Override
        public void onChatcensor(String value, String extra) {
        }

        @Override
        public void onMute(final boolean isMuted) {

            // muted starts true and flips on each callback only while muteCount is 0, and the UI is
            // updated only when muted is false. The first callback flips muted to false, applies
            // the state and raises muteCount to 1. After that every callback is applied.
            if (muteCount == 0) {
                muted = !muted;
            }
            // Callbacks may come off the UI thread, so the view change is posted to it, and only
            // while this fragment is added and its activity is not finishing.
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chatView != null) {
                            if (!muted) {
                                // muteCount rises only inside the posted task, so a second
                                // callback that arrives before the task runs still sees 0 and
                                // flips muted back to true.
                                muteCount++;
                                // A true isMuted disables chat input, and false enables it.
                                chatView.setChatDisabled(isMuted);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onRoomMute(final boolean isMuted) {

            // Shares muted and muteCount with onMute, so the first callback of either kind sets
            // the state for both.
            if (muteCount == 0) {
                muted = !muted;
            }
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chatView != null) {
                            if (!muted) {
                                muteCount++;
                                chatView.setChatDisabled(isMuted);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onChatWithPublic(ChatMsg msg) {
        }

        @Override
        public void onChatWithPerson(ChatMsg msg) {
        }

        @Override
        public void onPublish(boolean isPublishing) {
        }

        @Override
        public void onReconnection() {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 结束页面
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYLiveChatFragment");
    }

    // 开始页面
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveChatFragment");
    }

    @Override
    public void onStop(){
        super.onStop();
    }
}
