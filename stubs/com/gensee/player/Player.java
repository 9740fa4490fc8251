// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. A live room: join() lets the
// user in (there is no Gensee server to refuse) and reports it with code 6 (joined); leave()
// reports code 1 (left). No audio or video arrives; requests that the host answers (chat, roll
// call, invitations, hand up, microphone) are accepted.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSChatView;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;
import com.gensee.view.GSVoteView;

public class Player {
    public static final int JOIN_OK = 6;
    public static final int LEAVE_NORMAL = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private UserInfo self;

    // the views the host would draw into
    public void setGSVideoView(GSVideoView view) {
    }

    public void setGSDocViewGx(GSDocViewGx view) {
    }

    public void setGSChatView(GSChatView view) {
        if (view != null) {
            view.setPlayer(this);
        }
    }

    public void setGSQaView(GSQaView view) {
    }

    public void setGSVoteView(GSVoteView view) {
    }

    public void setOnChatListener(OnChatListener listener) {
        chatListener = listener;
    }

    public void join(Context context, InitParam param, OnPlayListener listener) {
        playListener = listener;
        self = new UserInfo(System.currentTimeMillis(), param.getNickName(), 1);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null) {
                    playListener.onJoin(JOIN_OK);
                }
            }
        });
    }

    public UserInfo getSelfInfo() {
        return self;
    }

    public void chatToPublic(ChatMsg msg, OnTaskRet ret) {
        answer(ret, self != null);
    }

    public void rollCallAck(boolean response, OnTaskRet ret) {
        answer(ret, self != null);
    }

    public void inviteAck(int inviteId, boolean accept, OnTaskRet ret) {
        answer(ret, self != null);
    }

    public void handUp(boolean up, OnTaskRet ret) {
        answer(ret, self != null);
    }

    public void openMic(Context context, boolean open, OnTaskRet ret) {
        answer(ret, self != null);
    }

    /** No sensitive-word list is loaded: the text passes unchanged. */
    public String textFilter(String text) {
        return text;
    }

    private void answer(OnTaskRet ret, boolean ok) {
        if (ret != null) {
            ret.onTaskRet(ok, ok ? 0 : -1, ok ? null : "not joined");
        }
    }

    public void leave() {
        if (self == null) {
            return;
        }
        self = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null) {
                    playListener.onLeave(LEAVE_NORMAL);
                }
            }
        });
    }

    public void release(Context context) {
        self = null;
        playListener = null;
        chatListener = null;
        main.removeCallbacksAndMessages(null);
    }
}
