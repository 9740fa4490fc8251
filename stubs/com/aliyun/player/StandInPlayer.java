// Stand-in for the Aliyun player SDK (a native video host, not rebuilt): the player behind
// AliPlayerFactory. It decodes no video. It keeps the state the app reads back and fires the
// callbacks the app waits for: prepare() opens the URL (an m3u8 playlist gives the duration as the
// sum of its #EXTINF entries), the position runs with the clock times the speed while started, and
// the end of the media brings completion (or a loop).
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class StandInPlayer implements AliPlayer {
    private static final long TICK_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String uri;
    private int state = idle;
    private long duration;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;
    private boolean autoPlay;
    private boolean loop;
    private MediaInfo mediaInfo;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnLoadingStatusListener onLoading;
    private OnRenderingStartListener onRenderingStart;
    private OnStateChangedListener onStateChanged;
    private OnSeekCompleteListener onSeekComplete;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            long position = getCurrentPosition();
            // Each 500 ms tick reports only CurrentPosition. This stub never sends
            // BufferedPosition, which the SDK reports while it buffers.
            if (onInfo != null) {
                onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
            }
            if (duration > 0 && position >= duration) {
                if (loop) {
                    basePosition = 0;
                    startedAt = SystemClock.uptimeMillis();
                    if (onInfo != null) {
                        onInfo.onInfo(new InfoBean(InfoCode.LoopingStart, 0));
                    }
                } else {
                    basePosition = duration;
                    setState(completion);
                    if (onCompletion != null) {
                        onCompletion.onCompletion();
                    }
                    return;
                }
            }
            main.postDelayed(this, TICK_MS);
        }
    };

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) {
            onStateChanged.onStateChanged(newState);
        }
    }

    @Override
    public void setDataSource(UrlSource source) {
        uri = source.getUri();
        setState(initalized);
    }

    @Override
    public void prepare() {
        final String target = uri;
        // Only the start and end of loading are signalled. This stub never calls
        // onLoadingProgress, while the SDK reports the percent and net speed in between.
        if (onLoading != null) {
            onLoading.onLoadingBegin();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                long ms = -1;
                String failure = null;
                try {
                    ms = readDurationMs(target);
                } catch (IOException e) {
                    failure = String.valueOf(e.getMessage());
                }
                final long found = ms;
                final String message = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!target.equals(uri) || state == stopped) {
                            return;
                        }
                        if (onLoading != null) {
                            onLoading.onLoadingEnd();
                        }
                        if (message != null) {
                            setState(error);
                            // Any IOException while opening or reading, from a missing file to an
                            // HTTP status of 400 or more, is reported as ERROR_NETWORK_HTTP_404 in
                            // this stub. The SDK uses distinct error codes.
                            if (onError != null) {
                                onError.onError(new ErrorInfo(ErrorCode.ERROR_NETWORK_HTTP_404, message));
                            }
                            return;
                        }
                        duration = Math.max(found, 0);
                        basePosition = 0;
                        mediaInfo = new MediaInfo((int) duration, null);
                        setState(prepared);
                        if (onPrepared != null) {
                            onPrepared.onPrepared();
                        }
                        if (autoPlay) {
                            start();
                            if (onInfo != null) {
                                onInfo.onInfo(new InfoBean(InfoCode.AutoPlayStart, 0));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /** Duration of an m3u8 playlist (sum of #EXTINF), 0 for other media; fails when unreadable. */
    static long readDurationMs(String uri) throws IOException {
        if (uri == null) {
            throw new IOException("no data source");
        }
        InputStream in;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
            if (c.getResponseCode() >= 400) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            in = c.getInputStream();
        } else {
            in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
        }
        double seconds = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            // Other media is still opened, so a missing file fails, but its duration is 0. With
            // that, the tick never reaches completion and the position keeps growing, whereas the
            // SDK plays such files to their end.
            if (!uri.contains(".m3u8")) {
                return 0;
            }
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble((comma >= 0 ? value.substring(0, comma) : value).trim());
                }
            }
        }
        return Math.round(seconds * 1000);
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion) {
            return;
        }
        if (state == completion) {
            basePosition = 0;
        }
        boolean first = state == prepared;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        if (first && onRenderingStart != null) {
            onRenderingStart.onRenderingStart();
        }
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (state == started) {
            basePosition = getCurrentPosition();
            setState(paused);
            main.removeCallbacks(tick);
        }
    }

    @Override
    public void stop() {
        main.removeCallbacks(tick);
        basePosition = 0;
        setState(stopped);
    }

    @Override
    public void release() {
        main.removeCallbacks(tick);
        uri = null;
        state = idle;
    }

    @Override
    public void seekTo(long position) {
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        startedAt = SystemClock.uptimeMillis();
        if (onSeekComplete != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (onSeekComplete != null) {
                        onSeekComplete.onSeekComplete();
                    }
                }
            });
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        long position = basePosition;
        if (state == started) {
            position += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public int getPlayerState() {
        return state;
    }

    @Override
    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    // sound and picture: nothing is decoded, so nothing to route
    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * The cache settings are dropped and nothing is written to mDir, whereas the SDK caches played
     * media there when mEnable is set.
     */
    @Override
    public void setCacheConfig(CacheConfig config) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoading = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStart = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }
}
