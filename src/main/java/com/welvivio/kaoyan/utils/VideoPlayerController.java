/*
 * Plays a video URL with ExoPlayer and, once ExoPlayer reports an error, replays the same URL
 * through Android's MediaPlayer. State is pushed to one PlaybackListener, tagged with a
 * caller-supplied index. initPlayer builds the ExoPlayer over a caching data source, setVideoUrl
 * prepares it without starting, and resume, replay, pause, seekTo and stop drive whichever engine
 * the useMediaPlayer flag selects. Progress for ExoPlayer comes from the self-reposting
 * progressUpdater on handler. For MediaPlayer it comes from a CountDownTimer that estimates
 * positionMs in 1000 ms steps from durationMs. stop pauses both engines and switches back to
 * ExoPlayer mode, and release frees both.
 */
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

public class VideoPlayerController {


    List<com.google.android.exoplayer2.source.MediaSource> mediaSources = new ArrayList<>();
    /**
     * Mirrors the last state sent through setPlayingState; progressUpdater and the timer's onTick
     * push progress only while it is true, and it changes only when a listener is set.
     */
    private boolean playing = false;
    private Context context;
    /**
     * Passed to Util.getUserAgent for both the media data source factory and the DRM license HTTP
     * factory.
     */
    private String userAgent = "com.welvivio.kaoyan";
    private PlaybackListener listener;
    private com.google.android.exoplayer2.SimpleExoPlayer player;
    private CustomDataSourceFactory dataSourceFactory;
    private String currentUrl;
    private com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory mediaSourceFactory;
    private CountDownTimer progressTimer;
    /**
     * Kept so releaseDrmSession can release the previous FrameworkMediaDrm before
     * createDrmSessionManager makes another.
     */
    private com.google.android.exoplayer2.drm.FrameworkMediaDrm drmSession;

    /**
     * Selects the engine the public methods drive; set by prepareMediaPlayer and cleared only by
     * stop, and the MediaPlayer callbacks ignore events while it is false.
     */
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

    /**
     * Shared buffer and formatter for Util.getStringForTime; created in initPlayer, so they stay
     * null when the context is null.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;



    private MediaPlayer mediaPlayer;
    /**
     * Runs progressUpdater; when the caller gives none, initPlayer creates a Handler on the
     * constructing thread's looper.
     */
    Handler handler;

    public VideoPlayerController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        initPlayer();
    }

    /**
     * Leaves handler null so initPlayer builds one for the current thread.
     */
    public VideoPlayerController(Context context) {
        this.context = context;
        initPlayer();
    }

    /**
     * Turns the percent into milliseconds, dividing before multiplying: a 123456 ms video at 50
     * percent gives 1234 * 50 = 61700.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (null != listener && useMediaPlayer) {
                listener.setBufferedPosition(index, (mp.getDuration() / 100) * percent);
            }
        }
    };
    /**
     * MediaPlayer duration in ms, written in onPrepared and read by restartProgressTimer to size
     * the countdown.
     */
    private long durationMs;

    /**
     * Does nothing; the end of MediaPlayer playback is reported by the progress timer's onFinish.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {

        }
    };
    /**
     * Caller-supplied item index echoed in every listener call; set by resume, replay and stop.
     */
    private int index;


    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Without a context nothing is built, so player, seekHelper and the formatter stay null.
        if (context == null)
            return;
        if (handler == null) {
            handler = new Handler();
        }
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        // Cue arrays start empty and are grown by doubling inside progressUpdater.
        cueTimes = new long[0];
        cuePlayed = new boolean[0];
        // Used for play/pause and seeks; the public methods treat a non-null seekHelper together
        // with player as an initialized ExoPlayer.
        seekHelper = new com.google.android.exoplayer2.DefaultControlDispatcher();
        // Scratch objects refilled by timeline.getPeriod and getWindow, so each progress tick
        // allocates none.
        period = new com.google.android.exoplayer2.Timeline.Period();
        window = new com.google.android.exoplayer2.Timeline.Window();

        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory factory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        // 利用工厂来构建TrackSelector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(factory);

        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        dataSourceFactory = new CustomDataSourceFactory(context, com.google.android.exoplayer2.util.Util.getUserAgent(context, userAgent));
        // Wraps the custom factory in a cache over VideoCacheHolder.getCache(), so every source
        // from buildMediaSource reads through that cache.
        mediaSourceFactory = new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(VideoCacheHolder.getCache(), dataSourceFactory);
        new com.google.android.exoplayer2.source.ConcatenatingMediaSource().addMediaSources(mediaSources);
        // Preparing a URL loads media but does not start it; playback waits for resume or replay.
        player.setPlayWhenReady(false);
        addPlayerListeners();
    }


    private void addPlayerListeners() {
        player.addListener(new com.google.android.exoplayer2.Player.EventListener() {
            @Override
            public void onPositionDiscontinuity(int playbackState) {

            }

            @Override
            public void onSeekProcessed() {

            }

            // Restarts the progress loop each time playback begins; the loop stops itself when the
            // player goes idle or ends.
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    handler.post(progressUpdater);
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
                // ExoPlayer 出错时改用 MediaPlayer 播放
                handler.removeCallbacks(progressUpdater);
                // The pending updater is removed first so ExoPlayer progress stops reaching the
                // listener, then currentUrl is reloaded in MediaPlayer, which sets useMediaPlayer
                // for the later controls.
                prepareMediaPlayer(currentUrl);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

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

    /**
     * Builds an HTTP license callback, applies key request headers given as name/value pairs, and
     * replaces any earlier FrameworkMediaDrm with a new one for the scheme uuid.
     */
    private com.google.android.exoplayer2.drm.DefaultDrmSessionManager createDrmSessionManager(UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray, boolean multiSession) throws com.google.android.exoplayer2.drm.UnsupportedDrmException {

        com.google.android.exoplayer2.upstream.HttpDataSource.Factory httpDataSourceFactory = buildDataSourceFactory();

        com.google.android.exoplayer2.drm.HttpMediaDrmCallback drmCallback = new com.google.android.exoplayer2.drm.HttpMediaDrmCallback(licenseUrl,
                httpDataSourceFactory);

        if (keyRequestPropertiesArray != null) {
            // Walks the array in pairs with the bound length - 1, so a trailing name without a
            // value is dropped: {"a", "1", "b"} sets only a=1.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }

        // The old session is released before the new instance is stored, so only one
        // FrameworkMediaDrm is held.
        releaseDrmSession();

        drmSession = com.google.android.exoplayer2.drm.FrameworkMediaDrm.newInstance(uuid);

        return new com.google.android.exoplayer2.drm.DefaultDrmSessionManager(uuid, drmSession, drmCallback, null, multiSession);
    }

    /**
     * Returns an HTTP data source factory, or null when there is no context.
     */
    private com.google.android.exoplayer2.upstream.HttpDataSource.Factory buildDataSourceFactory() {
        if (context == null) {
            return null;
        }
        return new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory(com.google.android.exoplayer2.util.Util.getUserAgent(context, userAgent));
    }

    /**
     * 根据url中的后缀，获取不同的Source
     *
     * @param uri       　播放地址
     * @param extension 　后缀
     */
    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(Uri uri, @Nullable String extension) {
        // DASH, SS, HLS and other (a plain file) are handled; any other value throws
        // IllegalStateException.
        int type = com.google.android.exoplayer2.util.Util.inferContentType(uri, extension);
        switch (type) {
            case 0: // DASH
                return new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(mediaSourceFactory).createMediaSource(uri);
            case 1: // SmoothStreaming
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory(mediaSourceFactory).createMediaSource(uri);
            case 2: // HLS
                return new com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory(mediaSourceFactory).createMediaSource(uri);
            case com.google.android.exoplayer2.C.TYPE_OTHER: // 普通视频
                // The array order is the sniffing order, so Mp4Extractor is tried first, then
                // CustomExtractor, then the MP3, Ogg and WAV extractors.
                return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(mediaSourceFactory).setExtractorsFactory(new com.google.android.exoplayer2.extractor.ExtractorsFactory() {
                    @Override
                    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
                        return new com.google.android.exoplayer2.extractor.Extractor[]{new com.google.android.exoplayer2.extractor.mp4.Mp4Extractor(),
                                new CustomExtractor(), new com.google.android.exoplayer2.extractor.mp3.Mp3Extractor(), new com.google.android.exoplayer2.extractor.ogg.OggExtractor(),
                                new com.google.android.exoplayer2.extractor.wav.WavExtractor()};
                    }
                }).createMediaSource(uri);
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
        // For ExoPlayer this reports the play-when-ready intent rather than actual rendering, so
        // it is also true while buffering.
        if (useMediaPlayer) {
            return null != mediaPlayer && mediaPlayer.isPlaying();
        } else if (null != seekHelper && null != player && player.getPlayWhenReady()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // The MediaPlayer branch returns only when that player was playing; otherwise control
        // falls through and ExoPlayer is paused as well.
        if (useMediaPlayer) {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (null != progressTimer) {
                    progressTimer.cancel();
                }
                // playing is cleared only together with the listener notification, so with no
                // listener it keeps its old value.
                if (null != listener) {
                    listener.setPlayingState(index, false);
                    playing = false;
                }
                return;
            }
        }
        if (null != seekHelper && null != player) {
            seekHelper.dispatchSetPlayWhenReady(player, false);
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
        // Repeating the current URL is a no-op, so ExoPlayer is not re-prepared; a null videoUrl
        // throws NullPointerException from equals.
        if (videoUrl.equals(currentUrl)) {
            return;
        }

        currentUrl = videoUrl;
        Uri uri = Uri.parse(videoUrl);
        // buildMediaSource会根据uri后缀判断流媒体加载的类型，
        // 目前支持ss、dash、m3u8、普通视频
        com.google.android.exoplayer2.source.MediaSource mediaSource = buildMediaSource(uri, null);
        if (null != player) {
            player.prepare(mediaSource);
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
                // Restarts the countdown from the current positionMs, so it covers only durationMs
                // - positionMs.
                progressTimer = restartProgressTimer();
                progressTimer.start();
                if (null != listener) {
                    listener.setPlayingState(index, true);
                    playing = true;
                }
            }
        } else {
            if (null != seekHelper && null != player) {
                // 4: 播放结束
                if (player.getPlaybackState() == 4) {
                    // At the ended state it seeks to the time-unset value, which the dispatcher
                    // treats as the window's default start, so resume restarts an ended video.
                    seekHelper.dispatchSeekTo(player, player.getCurrentWindowIndex(), -9223372036854775807L);
                }
                seekHelper.dispatchSetPlayWhenReady(player, true);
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
            // The condition reduces to state 4: an ended player is rewound, while idle (1),
            // buffering or ready players keep their position.
            if (null != seekHelper && null != player) {
                // 1: 空闲状态, 4: 播放结束
                if (player.getPlaybackState() != 1
                        && player.getPlaybackState() == 4) {
                    seekHelper.dispatchSeekTo(player, player.getCurrentWindowIndex(), -9223372036854775807L);
                }
                seekHelper.dispatchSetPlayWhenReady(player, true);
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
        // Returns true whenever a context exists, even if setDataSource or prepareAsync threw;
        // success shows up only later through preparedListener.
        if (context == null)
            return false;
        // Set before creating the player so the buffering and prepared callbacks accept its
        // events.
        useMediaPlayer = true;
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
        }
        if (null != mediaPlayer) {
            // reset returns a reused player to the idle state, the only state in which
            // setDataSource may be called.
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
        return true;
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback starts automatically on prepare only when a listener is set; without one
            // the prepared player stays silent.
            if (null != listener && useMediaPlayer) {
                listener.setPlayingState(index, true);
                playing = true;

                mp.start();

                listener.setDurationMs(index, mp.getDuration());
                listener.setDurationText(index, "" + com.google.android.exoplayer2.util.Util.getStringForTime(timeBuilder, timeFormatter, mp.getDuration()));
                // durationMs and positionMs must be set before restartProgressTimer, because the
                // timer length is read from them.
                durationMs = mp.getDuration();
                // Zeroing positionMs makes the timer cover the full duration, e.g. 90000 ms gives
                // 90 ticks.
                positionMs = 0;
                progressTimer = restartProgressTimer();
                progressTimer.start();
            }
        }
    };

    /**
     * 释放
     */
    public void release() {
        // Releases both engines and cancels the timer; the MediaPlayer reference is cleared, so a
        // later prepareMediaPlayer builds a new one.
        if (null != player)
            player.release();
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (null != progressTimer) {
            progressTimer.cancel();
        }
    }

    /**
     * Estimated MediaPlayer position in ms, advanced by the progress timer and reset by stop,
     * onPrepared and onFinish.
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
                // API 26 and up seek to the closest sync frame; older releases only have the int
                // overload, so the position is narrowed.
                if (Build.VERSION.SDK_INT >= 26) {
                    mediaPlayer.seekTo(positionMsec, MediaPlayer.SEEK_CLOSEST_SYNC);
                } else {
                    mediaPlayer.seekTo((int) positionMsec);
                }
                // Moves the estimate to the target so later ticks count on from there; the running
                // timer's remaining length is not recomputed.
                positionMs = positionMsec;
            }
        } else {
            int windowIndex;
            // This local shadows the positionMs field, so the ExoPlayer branch leaves the
            // MediaPlayer estimate alone.
            long positionMs = positionMsec;
            com.google.android.exoplayer2.Timeline timeline = player.getCurrentTimeline();

            if (timeline.isEmpty()) {
                // Current timeline is empty, only valid position is the start.
                windowIndex = player.getCurrentWindowIndex();
            } else {
                // Get the chosen window index and position.
                windowIndex = 0;
                // Walks the windows subtracting durations: with windows of 60000 and 30000 ms,
                // 75000 lands in window 1 at 15000, and 100000 is clamped to window 1 at 30000.
                int windowCount = timeline.getWindowCount();
                while (true) {
                    long windowDurationMs = timeline.getWindow(windowIndex, window).getDurationMs();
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

            // dispatchSeekTo returns false when it did not dispatch the seek, so the updater is
            // reposted to restore the progress display.
            if (!seekHelper.dispatchSeekTo(player, windowIndex, positionMs)) {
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
        // Same steps as seekTo, for either engine.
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
            com.google.android.exoplayer2.Timeline timeline = player.getCurrentTimeline();

            if (timeline.isEmpty()) {
                // Current timeline is empty, only valid position is the start.
                windowIndex = player.getCurrentWindowIndex();
            } else {
                // Get the chosen window index and position.
                windowIndex = 0;
                int windowCount = timeline.getWindowCount();
                while (true) {
                    long windowDurationMs = timeline.getWindow(windowIndex, window).getDurationMs();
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

            if (!seekHelper.dispatchSeekTo(player, windowIndex, positionMs)) {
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

        void setBufferedPosition(int index, long bufferedPosition);

        void setPlayingState(int index, boolean playing);

        void setProgress(int index, long progress);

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
        // Pauses rather than releases, so both players stay usable for the next resume.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (null != player) {
            player.setPlayWhenReady(false);
        }
        // Clearing the flag sends the next resume to ExoPlayer, and the MediaPlayer callbacks stop
        // reporting.
        useMediaPlayer = false;
        this.index = index;
        // Resetting the estimate makes a later MediaPlayer timer start from zero.
        positionMs = 0L;
        if (null != listener) {
            listener.setPlayingState(index, false);
            listener.setBufferedPosition(index, 0);
            listener.setProgress(index, 0);
            listener.setPositionText(index, "00:00");
            listener.setDurationMs(index, 0);
            listener.setDurationText(index, "00:00");
            playing = false;
        }
        // The timer is nulled as well as cancelled, so restartProgressTimer has nothing left to
        // cancel.
        if (null != progressTimer) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }


    // 内部变量---------------------------------------------------------------------------------------
    private long cueTimes[];
    /**
     * Parallel to cueTimes: whether the ad group at the same slot has already played.
     */
    private boolean cuePlayed[];

    private com.google.android.exoplayer2.DefaultControlDispatcher seekHelper;
    private com.google.android.exoplayer2.Timeline.Period period;
    private com.google.android.exoplayer2.Timeline.Window window;

    /**
     * Runs on handler and reposts itself until the player goes idle or ends, collecting ad cue
     * times and pushing position, buffer and duration to the listener.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // 计算当前窗口的起始偏移及广告标记位置
            com.google.android.exoplayer2.Timeline timeline = player.getCurrentTimeline();
            long position;
            if (!timeline.isEmpty()) {
                int windowIndex = player.getCurrentWindowIndex();
                long windowStartUs = 0;
                position = 0;
                int cueCount = 0;
                // The loop visits only the current window, and position is read before
                // windowStartUs grows, so position is always 0 and every time is relative to the
                // current window.
                for (int i = windowIndex; i <= windowIndex; i++) {
                    if (i == windowIndex) {
                        position = com.google.android.exoplayer2.C.usToMs(windowStartUs);
                    }
                    timeline.getWindow(i, window);
                    // -9223372036854775807L: 时间未设置
                    if (window.durationUs == -9223372036854775807L) {
                        break;
                    }
                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period);
                        int adCount = period.getAdGroupCount();
                        for (int adIndex = 0; adIndex < adCount; adIndex++) {
                            long adTimeUs = period.getAdGroupTimeUs(adIndex);
                            // A Long.MIN_VALUE ad time is replaced by period.durationUs. Any ad time that
                            // ends up outside 0..window.durationUs is dropped.
                            if (adTimeUs == Long.MIN_VALUE) {
                                if (period.durationUs == -9223372036854775807L) {
                                    // Don't show ad markers for postrolls in live streams.
                                    continue;
                                }
                                adTimeUs = period.durationUs;
                            }
                            // Shifts the ad time from period to window time: an ad at 10 s in a
                            // period starting 5 s into the window becomes 15 s.
                            adTimeUs += period.getPositionInWindowUs();
                            if (0 > adTimeUs || adTimeUs > window.durationUs) {
                                continue;
                            }
                            if (cueCount == cueTimes.length) {
                                // Capacity grows 0, 1, 2, 4, 8, and cuePlayed is copied to the
                                // same length so both arrays stay index-aligned.
                                int newLength = cueTimes.length == 0 ? 1 : cueTimes.length * 2;
                                cueTimes = Arrays.copyOf(cueTimes, newLength);
                                cuePlayed = Arrays.copyOf(cuePlayed, newLength);
                            }
                            cueTimes[cueCount] = com.google.android.exoplayer2.C.usToMs(windowStartUs + adTimeUs);
                            cuePlayed[cueCount] = period.hasPlayedAdGroup(adIndex);
                            cueCount++;
                        }
                    }


                    windowStartUs += window.durationUs;
                }
            } else {
                position = 0;
            }
            // Despite its name, this holds milliseconds, taken from whichever window was last
            // filled into the scratch object.
            long durationUs = com.google.android.exoplayer2.C.usToMs(window.durationUs);
            // Content position and buffered position leave out ad playback.
            long currentPositionMs = position + player.getContentPosition();
            long bufferedPositionMs = position + player.getContentBufferedPosition();

            // The listener is updated only while playing is true, though the loop keeps
            // rescheduling.
            if (null != listener && playing) {
                listener.setPositionText(index, "" + com.google.android.exoplayer2.util.Util.getStringForTime(timeBuilder, timeFormatter, currentPositionMs));
                listener.setDurationText(index, "" + com.google.android.exoplayer2.util.Util.getStringForTime(timeBuilder, timeFormatter, durationUs));
                listener.setBufferedPosition(index, bufferedPositionMs);
                listener.setProgress(index, currentPositionMs);
                listener.setDurationMs(index, durationUs);
            }

            // 按播放速度安排下一次刷新; 1: 空闲, 3: 就绪, 4: 播放结束
            handler.removeCallbacks(this);
            int playbackState = player == null ? 1 : player.getPlaybackState();
            if (playbackState != 1 && playbackState != 4) {
                long delayMs;
                if (player.getPlayWhenReady() && playbackState == 3) {
                    float playbackSpeed = player.getPlaybackParameters().speed;
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5) {
                        // At speed 1 the period is 1000, so position 12300 waits 700 ms and 12900
                        // gets 100, which is under 200 and becomes 1100; at 0.5 the period is 500
                        // and 12300 gives 200 / 0.5 = 400.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        delayMs = mediaTimeUpdatePeriodMs - (currentPositionMs % mediaTimeUpdatePeriodMs);
                        if (delayMs < mediaTimeUpdatePeriodMs / 5) {
                            delayMs += mediaTimeUpdatePeriodMs;
                        }
                        if (playbackSpeed != 1) {
                            delayMs = (long) (delayMs / playbackSpeed);
                        }
                    } else {
                        // Above 5x speed, the refresh is fixed at 200 ms.
                        delayMs = 200;
                    }
                } else {
                    // When paused or buffering, the refresh is once a second.
                    delayMs = 1000;
                }
                handler.postDelayed(this, delayMs);
            } else {
                // Idle or ended stops the loop; the engine is told to stop and the stopped state
                // is reported only when a listener is set.
                if (null != listener) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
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
        // Any earlier timer is cancelled so only one counts down; the new timer is stored in the
        // field and also returned, and the callers assign it again.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Runs for what remains of durationMs after positionMs, in 1000 ms ticks. durationMs is
        // set in onPrepared and is 0 until then. Each
        // tick adds exactly 1000 to positionMs rather than reading the MediaPlayer, so the
        // position shown is an estimate.
        progressTimer = new CountDownTimer(durationMs - positionMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks update the display only in MediaPlayer mode while playing, so a paused or
                // stopped state freezes the estimate.
                if (playing && useMediaPlayer) {
                    positionMs = positionMs + 1000;
                    listener.setPositionText(index, "" + com.google.android.exoplayer2.util.Util.getStringForTime(timeBuilder, timeFormatter, positionMs));
                    listener.setProgress(index, positionMs);
                }
            }

            @Override
            public void onFinish() {
                if (null != listener && useMediaPlayer) {
                    listener.setPlayingState(index, false);
                    playing = false;
                    // Resetting the estimate lets the next resume count down the full duration
                    // again.
                    positionMs = 0;
                }
            }
        };
        return progressTimer;
    }


}
