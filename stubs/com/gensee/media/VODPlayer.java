// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. Plays a recording: it decodes
// nothing, keeps the play state and the position (ms) with the clock and the speed, and reports
// them as the host would.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

public class VODPlayer {
    private static final long TICK_MS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;
    private boolean playing;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing && listener != null) {
                listener.onPosition((int) position());
                main.postDelayed(this, TICK_MS);
            }
        }
    };

    private long position() {
        return playing ? basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : basePosition;
    }

    /**
     * The view is ignored here, so nothing is drawn into it, unlike the Gensee SDK, which renders
     * the recording's video in this view.
     */
    public void setGSVideoView(GSVideoView view) {
    }

    /**
     * Ignored as well: no document pages appear, whereas the SDK shows the recording's shared
     * pages in this view.
     */
    public void setGSDocViewGx(GSDocViewGx view) {
    }

    /**
     * vodId, password and isLocal are ignored, so no recording is opened, while the SDK uses them
     * to find and load the recording before calling onInit.
     */
    public void play(String vodId, OnVodPlayListener listener, String password, boolean isLocal) {
        this.listener = listener;
        basePosition = 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (VODPlayer.this.listener == null) {
                    return;
                }
                // length unknown (0): no host tells it
                VODPlayer.this.listener.onInit(0, true, 0, new ArrayList<DocInfo>());
                start();
                VODPlayer.this.listener.onVideoStart();
            }
        });
    }

    private void start() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (playing) {
            basePosition = position();
            playing = false;
            if (listener != null) {
                listener.onPlayPause();
            }
        }
    }

    public void resume() {
        if (!playing) {
            start();
            if (listener != null) {
                listener.onPlayResume();
            }
        }
    }

    public void seekTo(long position) {
        basePosition = Math.max(0, position);
        startedAt = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onSeek((int) basePosition);
        }
    }

    public void setSpeed(PlaySpeed playSpeed, OnTaskRet ret) {
        basePosition = position();
        startedAt = SystemClock.uptimeMillis();
        speed = playSpeed.value;
        if (ret != null) {
            ret.onTaskRet(true, 0, null);
        }
    }

    public void stop() {
        basePosition = 0;
        playing = false;
        main.removeCallbacks(tick);
        if (listener != null) {
            listener.onPlayStop();
        }
    }

    public void release() {
        playing = false;
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    public interface OnVodPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docs);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onVideoSize(int width, int height, int number);

        void onPageSize(int docId, int width, int height);

        void onAudioLevel(int level);

        void onCaching(boolean isCaching);

        void onSeek(int position);

        void onError(int error);

        void onVideoStart();

        void onChat(List<ChatMsg> list);

        void onDocInfo(List<DocInfo> list);

        void onChatCensor(String scope, String type);
    }
}
