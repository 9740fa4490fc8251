// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. Finds a recording from the
// join parameters: with a number or an id given, the recording is that id (there is no Gensee
// server to look it up); without either, error 15 (no such recording).
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public static void init(Context context, OnTaskRet ret) {
        if (ret != null) {
            ret.onTaskRet(true, 0, null);
        }
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam param) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String id = !TextUtils.isEmpty(param.getLiveId()) ? param.getLiveId() : param.getNumber();
                if (TextUtils.isEmpty(id)) {
                    listener.onVodErr(15);
                    return;
                }
                listener.onVodObject(id);
                listener.onVodDetail(new VodObject(0, 0, 0, 0));
            }
        });
    }

    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodErr(int errorCode);

        void onVodDetail(VodObject vodObject);

        void onChatHistory(String date, List<ChatMsg> list, int pageSize, boolean hasMore);

        void onQaHistory(String date, List<QAMsg> list, int pageSize, boolean hasMore);
    }
}
