package com.welvivio.kaoyan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.welvivio.kaoyan.customview.player.CustomDataSourceFactory;
import com.welvivio.kaoyan.customview.player.CustomExtractor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Plays through the ExoPlayer-based player and falls back to MediaPlayer after a player error;
 * useMediaPlayer picks the path. Progress is pushed to PlaybackListener, tagged with index, by
 * progressUpdater for the player and by a CountDownTimer for MediaPlayer.
 */
public class VideoPlayerController {


    List<com.google.android.exoplayer2.source.g0> mediaSources = new ArrayList<>();
    /**
     * Gates listener progress updates in progressUpdater and the timer. It only changes where a
     * listener is set.
     */
    private boolean playing = false;
    private Context context;
    private String userAgent = "com.welvivio.kaoyan";
    private PlaybackListener listener;
    private com.google.android.exoplayer2.j0 player;
    private CustomDataSourceFactory dataSourceFactory;
    private String currentUrl;
    private com.google.android.exoplayer2.s0.q0.f_2 mediaSourceFactory;
    private CountDownTimer progressTimer;
    private com.google.android.exoplayer2.drm.u drmSession;

    private boolean useMediaPlayer = false;

    public StringBuilder getTimeBuilder() {
        return timeBuilder;
    }

    public Formatter getTimeFormatter() {
        return timeFormatter;
    }

    public int getIndex() {
        return index;
    }

    private StringBuilder timeBuilder;
    private Formatter timeFormatter;



    private MediaPlayer mediaPlayer;
    Handler handler;

    public VideoPlayerController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        initPlayer();
    }

    public VideoPlayerController(Context context) {
        this.context = context;
        initPlayer();
    }

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (null != listener && useMediaPlayer) {
                // The duration is divided before multiplying, so the result is truncated. Example:
                // 123456 ms at 50 % gives 1234 * 50 = 61700.
                listener.setBufferedPosition2(index, (mp.getDuration() / 100) * percent);
            }
        }
    };
    private long durationMs;

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {

        }
    };
    /**
     * The index last passed to resume, replay or stop; every listener call echoes it.
     */
    private int index;


    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Without a context nothing is built, so player, handler and seekHelper stay null. The
        // null checks in the public methods rely on this.
        if (context == null)
            return;
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so the one-argument constructor
            // must run on a thread that has one.
            handler = new Handler();
        }
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        // Empty cue arrays are grown on demand by progressUpdater.
        cueTimes = new long[0];
        cuePlayed = new boolean[0];
        seekHelper = new com.google.android.exoplayer2.f_2();
        period = new com.google.android.exoplayer2.k0.b_2();
        window = new com.google.android.exoplayer2.k0.c_2();

        com.google.android.exoplayer2.trackselection.a_2.a_3 factory = new com.google.android.exoplayer2.trackselection.a_2.a_3();
        // 利用工厂来构建TrackSelector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(factory);

        player = com.google.android.exoplayer2.l.p(context, trackSelector);
        dataSourceFactory = new CustomDataSourceFactory(context, com.google.android.exoplayer2.t0.m0.b0(context, userAgent));
        mediaSourceFactory = new com.google.android.exoplayer2.s0.q0.f_2(VideoCacheHolder.getCache(), dataSourceFactory);
        new com.google.android.exoplayer2.source.v().Z(mediaSources);
        player.s(false);
        addPlayerListeners();
    }


    private void addPlayerListeners() {
        player.Z(new com.google.android.exoplayer2.a0.d_2() {
            @Override
            public void A(int playbackState) {

            }

            @Override
            public void E() {

            }

            @Override
            public void g(boolean isPlaying) {
                if (isPlaying) {
                    // Starting playback starts the progressUpdater loop, which then reschedules
                    // itself.
                    handler.post(progressUpdater);
                }
            }

            @Override
            public void u(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.h_2 trackSelections) {

            }

            @Override
            public void m(boolean isLoading) {

            }

            @Override
            public void L(com.google.android.exoplayer2.k0 timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void e(com.google.android.exoplayer2.y playbackParameters) {

            }

            @Override
            public void C(com.google.android.exoplayer2.j_2 error) {
                // ExoPlayer 出错时改用 MediaPlayer 播放
                handler.removeCallbacks(progressUpdater);
                // The fallback plays currentUrl, the last URL passed to setVideoUrl. Progress
                // posting is stopped first so progressUpdater stops reading the failed player.
                prepareMediaPlayer(currentUrl);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void I(boolean playWhenReady, int playbackState) {

            }

        });
    }

    private void releaseDrmSession() {
        if (drmSession == null) {
            return;
        }
        drmSession.release();
        drmSession = null;
    }

    private com.google.android.exoplayer2.drm.n<com.google.android.exoplayer2.drm.t> createDrmSessionManager(UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray, boolean multiSession) throws com.google.android.exoplayer2.drm.a0 {

        com.google.android.exoplayer2.s0.d0.b_2 httpDataSourceFactory = buildDataSourceFactory();

        com.google.android.exoplayer2.drm.v drmCallback = new com.google.android.exoplayer2.drm.v(licenseUrl,
                httpDataSourceFactory);

        if (keyRequestPropertiesArray != null) {
            // Entries are read as key/value pairs. With an odd length the last entry is skipped,
            // so length 5 uses (0,1) and (2,3) and ignores index 4.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.g(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }

        // Any earlier drmSession is released before a new one is created, so this class holds at
        // most one at a time.
        releaseDrmSession();

        drmSession = com.google.android.exoplayer2.drm.u.z(uuid);

        return new com.google.android.exoplayer2.drm.n<>(uuid, drmSession, drmCallback, null, multiSession);
    }

    /**
     * Returns an HTTP data source factory, or null when there is no context.
     */
    private com.google.android.exoplayer2.s0.d0.b_2 buildDataSourceFactory() {
        if (context == null) {
            return null;
        }
        return new com.google.android.exoplayer2.s0.x(com.google.android.exoplayer2.t0.m0.b0(context, userAgent));
    }

    /**
     * 根据url中的后缀，获取不同的Source
     *
     * @param uri       　播放地址
     * @param extension 　后缀
     */
    private com.google.android.exoplayer2.source.g0 buildMediaSource(Uri uri, @Nullable String extension) {
        // Types 0 to 3 are handled; any other value throws IllegalStateException.
        int type = com.google.android.exoplayer2.t0.m0.e0(uri, extension);
        switch (type) {
            case 0: // DASH
                return new com.google.android.exoplayer2.source.v0.g_2.d_2(mediaSourceFactory).b(uri);
            case 1: // SmoothStreaming
                return new com.google.android.exoplayer2.source.x0.g_2.b_2(mediaSourceFactory).b(uri);
            case 2: // HLS
                return new com.google.android.exoplayer2.source.w0.m.b_2(mediaSourceFactory).b(uri);
            case 3: // 普通视频
                return new com.google.android.exoplayer2.source.c0.d_2(mediaSourceFactory).g(new com.google.android.exoplayer2.p0.l() {
                    @Override
                    public com.google.android.exoplayer2.p0.i_2[] a() {
                        return new com.google.android.exoplayer2.p0.i_2[]{new com.google.android.exoplayer2.p0.w.e_2(),
                                new CustomExtractor(), new com.google.android.exoplayer2.p0.v.e_2(), new com.google.android.exoplayer2.p0.x.i_2(),
                                new com.google.android.exoplayer2.p0.b0.b_2()};
                    }
                }).b(uri);
            default: {
                throw new IllegalStateException("不支持格式: " + type);
            }
        }
    }

    /**
     * 是否处于播放状态
     * 判断播放器两种类型的播放器状态
     */
    public boolean isPlaying() {
        // The MediaPlayer is only consulted on its own path; otherwise the answer comes from
        // player.
        if (useMediaPlayer && null != mediaPlayer && mediaPlayer.isPlaying()) {
            return true;
        } else if (null != seekHelper && null != player && player.P()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (useMediaPlayer) {
            // The early return happens only if the MediaPlayer was actually playing. Otherwise
            // control falls through and pauses player too.
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (null != listener) {
                    listener.setPlayingState(index, false);
                    playing = false;
                }
                return;
            }
        }
        if (null != seekHelper && null != player) {
            seekHelper.e(player, false);
            if (null != listener) {
                listener.setPlayingState(index, false);
                playing = false;
            }
        }
    }

    /**
     * 为播放器设置播放地址
     *
     * @param videoUrl 网络视频url
     */
    public void setVideoUrl(String videoUrl) {
        // A repeated URL is ignored, so the player is not rebuilt. A null URL throws
        // NullPointerException.
        if (videoUrl.equals(currentUrl)) {
            return;
        }

        currentUrl = videoUrl;
        Uri uri = Uri.parse(videoUrl);
        // buildMediaSource会根据uri后缀判断流媒体加载的类型，
        // 目前支持ss、dash、m3u8、普通视频
        com.google.android.exoplayer2.source.g0 mediaSource = buildMediaSource(uri, currentUrl);
        if (null != player) {
            player.y(mediaSource);
        }
    }

    /**
     * 继续播放
     */
    public void resume(int index) {
        this.index = index;
        if (useMediaPlayer) {
            if (null != mediaPlayer) {
                mediaPlayer.start();
                progressTimer = restartProgressTimer();
                progressTimer.start();
                if (null != listener) {
                    listener.setPlayingState(index, true);
                    playing = true;
                }
            }
        } else {
            if (null != seekHelper && null != player) {
                // 1: 空闲状态
                if (player.getPlaybackState() != 1) {
                    seekHelper.a(player, player.q(), -9223372036854775807L);
                }
                seekHelper.e(player, true);
                if (null != listener) {
                    listener.setPlayingState(index, true);
                    playing = true;
                }
            }
        }

    }

    /**
     * 从头开始播放
     */
    public void replay(int index) {
        this.index = index;
        if (useMediaPlayer) {
            if (null != mediaPlayer) {
                mediaPlayer.start();
                progressTimer = restartProgressTimer();
                progressTimer.start();
                if (null != listener) {
                    listener.setPlayingState(index, true);
                    playing = true;
                }
            }
        } else {
            if (null != seekHelper && null != player) {
                // 1: 空闲状态, 4: 播放结束
                if (player.getPlaybackState() != 1
                        && player.getPlaybackState() == 4) {
                    seekHelper.a(player, player.q(), -9223372036854775807L);
                }
                seekHelper.e(player, true);
                if (null != listener) {
                    listener.setPlayingState(index, true);
                    playing = true;
                }
            }
        }
    }

    /**
     * 初始化MediaPlayer
     */
    public boolean prepareMediaPlayer(String videoUrl) {
        if (context == null)
            return false;
        // The flag is set before preparing, so isPlaying, pause and seekTo route to the
        // MediaPlayer from now on.
        useMediaPlayer = true;
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
        }
        if (null != mediaPlayer) {
            // The same instance is reused for each URL; reset is needed before setDataSource can
            // be called again.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse(videoUrl));
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            // 错误被忽略
        }
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // 错误被忽略
        }
        // Returns false only when there is no context; failures in setDataSource or prepareAsync
        // still return true.
        return true;
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (null != listener && useMediaPlayer) {
                listener.setPlayingState(index, true);
                playing = true;

                // Playback starts as soon as preparation ends, but only when a listener is set and
                // the MediaPlayer path is active.
                mp.start();

                listener.setDurationMs(index, mp.getDuration());
                listener.setDurationText(index, "" + com.google.android.exoplayer2.t0.m0.a0(timeBuilder, timeFormatter, mp.getDuration()));
                // durationMs must be stored before restartProgressTimer, because the timer length
                // is read from it.
                durationMs = mp.getDuration();
                progressTimer = restartProgressTimer();
                progressTimer.start();
            }
        }
    };

    /**
     * 释放
     */
    public void release() {
        if (null != player)
            player.release();
        // mediaPlayer is nulled so a later prepareMediaPlayer builds a new one; player is released
        // but kept.
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (null != progressTimer) {
            progressTimer.cancel();
        }
    }

    /**
     * Estimated MediaPlayer position in ms, advanced by the progress timer and reset by stop and
     * onFinish.
     */
    long positionMs = 0L;

    /**
     * 播放进度跳转
     *
     * @param positionMsec 毫秒
     */
    @SuppressLint("WrongConstant")
    public void seekTo(long positionMsec) {
        if (useMediaPlayer) {
            if (null != mediaPlayer) {
                // From API 26 the seek goes to the closest sync frame, so the landing point can
                // differ from positionMsec. Below 26 the value is cast to int and must stay within
                // Integer.MAX_VALUE ms.
                if (Build.VERSION.SDK_INT >= 26) {
                    mediaPlayer.seekTo(positionMsec, MediaPlayer.SEEK_CLOSEST_SYNC);
                } else {
                    mediaPlayer.seekTo((int) positionMsec);
                }
                // The progress timer counts on from this field, so a seek moves its estimate as
                // well.
                positionMs = positionMsec;
            }
        } else {
            int windowIndex;
            // This local shadows the positionMs field, so the field is only changed on the
            // MediaPlayer path.
            long positionMs = positionMsec;
            com.google.android.exoplayer2.k0 timeline = player.A();

            if (timeline.r()) {
                // Current timeline is empty, only valid position is the start.
                windowIndex = player.q();
            } else {
                // Get the chosen window index and position.
                windowIndex = 0;
                int windowCount = timeline.q();
                // Walks the windows, subtracting each duration until the position fits. Example
                // with windows of 60000 and 30000 ms: 75000 lands in window 1 at 15000, and 100000
                // is clamped to 30000 at the end of the last window.
                while (true) {
                    long windowDurationMs = timeline.n(windowIndex, window).c();
                    if (positionMs < windowDurationMs) {
                        break;
                    } else if (windowIndex == windowCount - 1) {
                        // The seek position equals the end of the last window. Seek to the end of the
                        // last window.
                        positionMs = windowDurationMs;
                        break;
                    }
                    positionMs -= windowDurationMs;
                    windowIndex++;
                }
            }

            if (!seekHelper.a(player, windowIndex, positionMs)) {
                // The seek wasn't successful so update the progress views to their previous states.
                handler.post(progressUpdater);
            }
        }
    }

    /**
     * 播放进度跳转
     *
     * @param positionMsec 毫秒
     */
    @SuppressLint("WrongConstant")
    public void seekToPosition(long positionMsec) {
        // Same steps as seekTo; a change to one belongs in the other.
        if (useMediaPlayer) {
            if (null != mediaPlayer) {
                if (Build.VERSION.SDK_INT >= 26) {
                    mediaPlayer.seekTo(positionMsec, MediaPlayer.SEEK_CLOSEST_SYNC);
                } else {
                    mediaPlayer.seekTo((int) positionMsec);
                }
                positionMs = positionMsec;
            }
        } else {
            int windowIndex;
            long positionMs = positionMsec;
            com.google.android.exoplayer2.k0 timeline = player.A();

            if (timeline.r()) {
                // Current timeline is empty, only valid position is the start.
                windowIndex = player.q();
            } else {
                // Get the chosen window index and position.
                windowIndex = 0;
                int windowCount = timeline.q();
                while (true) {
                    long windowDurationMs = timeline.n(windowIndex, window).c();
                    if (positionMs < windowDurationMs) {
                        break;
                    } else if (windowIndex == windowCount - 1) {
                        // The seek position equals the end of the last window. Seek to the end of the
                        // last window.
                        positionMs = windowDurationMs;
                        break;
                    }
                    positionMs -= windowDurationMs;
                    windowIndex++;
                }
            }

            if (!seekHelper.a(player, windowIndex, positionMs)) {
                // The seek wasn't successful so update the progress views to their previous states.
                handler.post(progressUpdater);
            }
        }
    }

    /**
     * 播放器播放状态回调
     */
    public interface PlaybackListener {

        void setDurationText(int index, String s);

        void setPositionText(int index, String s);

        void setBufferedPosition2(int index, long bufferedPosition);

        void setPlayingState(int index, boolean playing);

        void setProgress2(int index, long progress);

        void setDurationMs(int index, long durationMs);

    }

    /**
     * 设置播放状态回调
     */
    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * 停止播放并重置进度显示
     */
    public void stop(int index) {
        // Clearing the flag sends later calls back to the player path.
        useMediaPlayer = false;
        this.index = index;
        positionMs = 0L;
        if (null != listener) {
            listener.setPlayingState(index, false);
            listener.setBufferedPosition2(index, 0);
            listener.setProgress2(index, 0);
            listener.setPositionText(index, "00:00");
            listener.setDurationMs(index, 0);
            listener.setDurationText(index, "00:00");
            playing = false;
        }
        if (null != progressTimer) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }


    // 内部变量---------------------------------------------------------------------------------------
    private long cueTimes[];
    private boolean cuePlayed[];

    private com.google.android.exoplayer2.f_2 seekHelper;
    private com.google.android.exoplayer2.k0.b_2 period;
    private com.google.android.exoplayer2.k0.c_2 window;

    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // 计算当前窗口的起始偏移及广告标记位置
            com.google.android.exoplayer2.k0 timeline = player.A();
            long position;
            if (!timeline.r()) {
                int windowIndex = player.q();
                long windowStartUs = 0;
                position = 0;
                int cueCount = 0;
                for (int i = windowIndex; i <= windowIndex; i++) {
                    if (i == windowIndex) {
                        position = com.google.android.exoplayer2.d_2.c(windowStartUs);
                    }
                    timeline.n(i, window);
                    // -9223372036854775807L: 时间未设置
                    if (window.i == -9223372036854775807L) {
                        break;
                    }
                    for (int j = window.f; j <= window.g; j++) {
                        timeline.f(j, period);
                        int adCount = period.c();
                        for (int adIndex = 0; adIndex < adCount; adIndex++) {
                            long adTimeUs = period.f(adIndex);
                            // A Long.MIN_VALUE ad time is replaced by period.d. Any ad time that
                            // ends up outside 0..window.i is dropped.
                            if (adTimeUs == Long.MIN_VALUE) {
                                if (period.d == -9223372036854775807L) {
                                    // Don't show ad markers for postrolls in live streams.
                                    continue;
                                }
                                adTimeUs = period.d;
                            }
                            adTimeUs += period.m();
                            if (0 > adTimeUs || adTimeUs > window.i) {
                                continue;
                            }
                            // cueTimes and cuePlayed grow together by doubling (0 → 1 → 2 → 4) so
                            // they always keep the same length. cueCount restarts at 0 on every
                            // run and the arrays never shrink.
                            if (cueCount == cueTimes.length) {
                                int newLength = cueTimes.length == 0 ? 1 : cueTimes.length * 2;
                                cueTimes = Arrays.copyOf(cueTimes, newLength);
                                cuePlayed = Arrays.copyOf(cuePlayed, newLength);
                            }
                            cueTimes[cueCount] = com.google.android.exoplayer2.d_2.c(windowStartUs + adTimeUs);
                            cuePlayed[cueCount] = period.n(adIndex);
                            cueCount++;
                        }
                    }


                    windowStartUs += window.i;
                }
            } else {
                position = 0;
            }
            long durationUs = com.google.android.exoplayer2.d_2.c(window.i);
            long currentPositionMs = position + player.g0();
            long bufferedPositionMs = position + player.u0();

            if (null != listener && playing) {
                listener.setPositionText(index, "" + com.google.android.exoplayer2.t0.m0.a0(timeBuilder, timeFormatter, currentPositionMs));
                listener.setDurationText(index, "" + com.google.android.exoplayer2.t0.m0.a0(timeBuilder, timeFormatter, durationUs));
                listener.setBufferedPosition2(index, bufferedPositionMs);
                listener.setProgress2(index, currentPositionMs);
                listener.setDurationMs(index, durationUs);
            }

            // 按播放速度安排下一次刷新; 1: 空闲, 3: 就绪, 4: 播放结束
            handler.removeCallbacks(this);
            int playbackState = player == null ? 1 : player.getPlaybackState();
            // In the idle (1) or ended (4) state the loop stops rescheduling itself. A listener
            // must be set for playing to be cleared here.
            if (playbackState != 1 && playbackState != 4) {
                long delayMs;
                if (player.P() && playbackState == 3) {
                    float playbackSpeed = player.b().a;
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5) {
                        // Worked example at speed 0.5: Math.round(2) = 2, so the period is 500 ms.
                        // At position 12345 the delay is 500 - 345 = 155 ms, which is divided by
                        // 0.5 to give 310 ms. At speed 1 the period is 1000 ms and position 12345
                        // gives 655 ms.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        delayMs = mediaTimeUpdatePeriodMs - (currentPositionMs % mediaTimeUpdatePeriodMs);
                        // A delay under a fifth of the period gets one more period added. At speed
                        // 1 and position 12900 the delay is 100 ms, under 200, so 1100 ms is used.
                        // This avoids an update almost right after the last one.
                        if (delayMs < mediaTimeUpdatePeriodMs / 5) {
                            delayMs += mediaTimeUpdatePeriodMs;
                        }
                        if (playbackSpeed != 1) {
                            delayMs = (long) (delayMs / playbackSpeed);
                        }
                        String playBackSpeed = "playBackSpeed<=5:" + delayMs;
                    } else {
                        delayMs = 200;
                    }
                } else {
                    delayMs = 1000;
                }
                handler.postDelayed(this, delayMs);
            } else {
                if (null != listener) {
                    if (player != null) {
                        player.s(false);
                    }
                    listener.setPlayingState(index, false);
                    playing = false;
                }
            }
        }
    };

    /**
     * 开启进度条计时器回调
     */
    private CountDownTimer restartProgressTimer() {
        // Cancelling the old timer first keeps only one timer adding to positionMs.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Runs for durationMs in 1000 ms ticks. It is set in onPrepared and is 0 until then. Each
        // tick adds exactly 1000 to positionMs rather than reading the MediaPlayer, so the
        // position shown is an estimate.
        progressTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (playing && useMediaPlayer) {
                    positionMs = positionMs + 1000;
                    listener.setPositionText(index, "" + com.google.android.exoplayer2.t0.m0.a0(timeBuilder, timeFormatter, positionMs));
                    listener.setProgress2(index, positionMs);
                    String onTick = "onTick: " + positionMs;
                }
            }

            @Override
            public void onFinish() {
                if (null != listener && useMediaPlayer) {
                    listener.setPlayingState(index, false);
                    playing = false;
                    // The estimate starts again from 0 when the countdown ends.
                    positionMs = 0;
                }
            }
        };
        return progressTimer;
    }


}
