/*
 * Wraps an ijk player in a view with its own controls. The host hands it URLs and lesson titles,
 * and the view builds a fresh player for each non-empty URL it opens. User actions either act on
 * the player directly or go back to the host as Handler messages. Shared fields such as url,
 * prepared and startPosition tie the steps together: before preparation a wanted position is
 * parked in startPosition and applied in the prepared callback. A one-second runnable refreshes
 * the seek bar until release stops it and drops the player. Fullscreen is only requested through
 * the activity's orientation, and the flag itself changes when onConfigurationChanged is called.
 */
package com.welvivio.kaoyan.zytv.danmaku.ijk.media.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.TimeFormater;
import com.aliyun.vodplayerview.utils.ZYTranslucentStatus;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYBaseVideoPlayerActivity;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ForScreenView;
import com.welvivio.kaoyan.fragment.ZYCourseDetailFragment;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.MediaPlayerService;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * ijk 内核的播放控件：播放/暂停、进度、全屏、清晰度、倍速、线路、音频模式、选集、下载、评价、投屏。
 * 与宿主之间通过 setHandler 传入的 Handler 发消息：
 * 6 选集（arg1 为下标），7 评价（arg1 1 小屏 2 全屏），8 记录小屏高度（arg1 1），9 切换线路（arg1 线路号），
 * 99 播放完成（随后按播放模式切到下一节或重播），101 下载（arg1 为下标），102 提示文字（obj）。位置与时长单位均为毫秒。
 */
public class VideoPlayView extends RelativeLayout implements View.OnClickListener {

    /**
     * These are the msg.what values sent to the host Handler. arg1 carries the index, line or
     * mode, and arg2 is always 0.
     */
    public static final int MSG_SELECT_LESSON = 6;
    public static final int MSG_EVALUATE = 7;
    public static final int MSG_SMALL_HEIGHT = 8;
    public static final int MSG_SWITCH_LINE = 9;
    public static final int MSG_COMPLETE = 99;
    public static final int MSG_DOWNLOAD = 101;
    public static final int MSG_TOAST = 102;

    /**
     * The speed button cycles through these in order, so from 2.0 the next tap goes to 0.75 and
     * then back to 1.0. speedIndex indexes this array, and createPlayer applies the speed to each
     * new player.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};

    public interface ErrorListener {
        void onError(int what, String desc);
    }

    public interface LoadMoreListener {
        void requestLoadMore(int flag);
    }

    public interface RefreshListener {
        void requestRefresh(int flag);
    }

    public ForScreenView forScreenView;
    public ImageView castImage;

    private SurfaceView surfaceView;
    private View topBar;
    private View bottomBar;
    private ImageView playButton;
    private ImageView centerPlayButton;
    private ImageView fullScreenButton;
    private SeekBar seekBar;
    private TextView timeText;
    private TextView qualityText;
    private TextView speedText;
    private TextView lineText;
    private TextView audioText;
    private View downloadButton;
    private View nextButton;
    private View xuanJiButton;
    private ListView xuanJiList;

    private IMediaPlayer mediaPlayer;
    private Handler hostHandler;
    private ErrorListener errorListener;
    private LoadMoreListener loadMoreListener;
    private RefreshListener refreshListener;
    private Dialog jieXiDialog;
    /**
     * Runs progressTask on the thread that created the view, and release removes everything posted
     * to it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the lesson titles shown in the selection list. The adapter reads this same list, so it
     * is only changed in place and each change is followed by notifyDataSetChanged.
     */
    private final ArrayList<String> playlist = new ArrayList<>();
    private ArrayAdapter<String> playlistAdapter;
    /**
     * Registered on ZYBaseVideoPlayerActivity's static field in init. It turns the lessons into
     * their names and replaces the playlist, keeping the given current index.
     */
    private final ZYCourseDetailFragment.OnLessonsChangedListener lessonsChangedListener = new ZYCourseDetailFragment.OnLessonsChangedListener() {
        @Override
        public void onLessonsChanged(List<ZYMyCourse.ResultDataBean.LessonListBean> lessons, int currentIndex, boolean isEnd) {
            ArrayList<String> titles = new ArrayList<>();
            for (ZYMyCourse.ResultDataBean.LessonListBean lesson : lessons) {
                titles.add(lesson.getLessonName());
            }
            setPlaylist(titles, currentIndex);
        }
    };

    private String url = "";
    private String normalUrl = "";
    private String highUrl = "";
    private String superUrl = "";
    /**
     * 0 is normal, 1 high and 2 super. The value indexes both the URL array in onClick and the
     * label array in updateButtons.
     */
    private int qualityIndex;
    private int speedIndex;
    private int currentIndex;
    /**
     * Position in ms to start from once the next player is prepared. It is also what
     * getCurrentPosition reports while no player is prepared.
     */
    private int startPosition;
    private int videoLineCount;
    /**
     * Lines are numbered from 1, so with 3 lines the value runs 1, 2, 3.
     */
    private int videoLineSelect = 1;
    private int smallHeight;
    private boolean prepared;
    private boolean isLocal;
    private boolean isDownload;
    private boolean allowDownload;
    private boolean isShiTing;
    private boolean isYinPin;
    private boolean isFirst;
    private boolean netController;
    private boolean showCenterControl;
    private boolean fullScreen;
    /**
     * True while the user drags the seek bar. This stops progressTask from moving the thumb under
     * the finger.
     */
    private boolean seekTouching;
    /**
     * Width over height, used by setPlayerSize when no height is given. setScaleType replaces it.
     */
    private float aspect = 16f / 9f;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (prepared && mediaPlayer != null && !seekTouching) {
                int duration = getDuration();
                int position = getCurrentPosition();
                // The max is reset to the duration on every tick, so the progress and the max are
                // both in ms.
                seekBar.setMax(duration);
                seekBar.setProgress(position);
                timeText.setText(TimeFormater.formatMs(position) + "/" + TimeFormater.formatMs(duration));
            }
            // Reposted whatever the state, so it keeps running once a second until release removes
            // it.
            handler.postDelayed(this, 1000);
        }
    };

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_play_view, this, true);
        surfaceView = findViewById(R.id.video_play_surface);
        topBar = findViewById(R.id.video_play_top_bar);
        bottomBar = findViewById(R.id.video_play_bottom_bar);
        playButton = findViewById(R.id.video_play_state);
        centerPlayButton = findViewById(R.id.video_play_center);
        fullScreenButton = findViewById(R.id.video_play_full_screen);
        seekBar = findViewById(R.id.video_play_seek);
        timeText = findViewById(R.id.video_play_time);
        qualityText = findViewById(R.id.video_play_quality);
        speedText = findViewById(R.id.video_play_speed);
        lineText = findViewById(R.id.video_play_line);
        audioText = findViewById(R.id.video_play_audio);
        downloadButton = findViewById(R.id.video_play_download);
        nextButton = findViewById(R.id.video_play_next);
        xuanJiButton = findViewById(R.id.video_play_xuanji);
        xuanJiList = findViewById(R.id.video_play_xuanji_list);
        castImage = findViewById(R.id.video_play_cast);
        forScreenView = findViewById(R.id.video_play_for_screen);
        forScreenView.setVideoPlayView(this);
        forScreenView.setVisibility(GONE);
        // 关闭投屏页或退出投屏：停止投屏，本机继续播放
        OnClickListener closeCast = v -> {
            hideCastScreen();
            resumePlayback();
        };
        forScreenView.closeView.setOnClickListener(closeCast);
        forScreenView.closeScreenView.setOnClickListener(closeCast);
        fullScreenButton.setImageResource(R.drawable.player_fullscreen);
        centerPlayButton.setImageResource(R.drawable.class_puse_bottom);

        // Every control, the surface included, goes through onClick, which tells them apart by
        // view id.
        View[] clickable = {playButton, centerPlayButton, fullScreenButton, qualityText, speedText, lineText, audioText,
                downloadButton, nextButton, xuanJiButton, castImage, findViewById(R.id.video_play_back),
                findViewById(R.id.video_play_evaluate), surfaceView};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // While the user drags, only the time label shows the target; the actual seek
                    // waits for onStopTrackingTouch.
                    timeText.setText(TimeFormater.formatMs(progress) + "/" + TimeFormater.formatMs(getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seekTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTouching = false;
                // With play set to true, seekTo also starts a paused player. Before preparation it
                // only stores the position.
                seekTo(bar.getProgress(), true);
            }
        });
        playlistAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, playlist);
        xuanJiList.setAdapter(playlistAdapter);
        xuanJiList.setOnItemClickListener((parent, view, position, id) -> {
            xuanJiList.setVisibility(GONE);
            // Hands the choice to the host through MSG_SELECT_LESSON; the view does not open a URL
            // itself.
            selectLesson(position);
        });
        xuanJiList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for more once scrolling stops with the last row in view, so with 10 titles
                // the last visible position must be 9 or more. The isEmpty check matters because
                // an empty list gives size minus one = -1, which any position would pass.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= playlist.size() - 1
                        && loadMoreListener != null && !playlist.isEmpty()) {
                    loadMoreListener.requestLoadMore(1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // The player is attached whenever the surface appears, which covers a player
                    // created before the surface was valid.
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // Detached so the player is not left holding a destroyed surface.
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        if (getContext() instanceof ZYBaseVideoPlayerActivity) {
            // Lesson list changes only reach this view when it sits in that activity. release
            // clears the field again.
            ZYBaseVideoPlayerActivity.lessonsListener = lessonsChangedListener;
        }
        updateButtons();
        // Starts the progress loop right away; it changes nothing until a player is prepared.
        handler.post(progressTask);
    }

    private void send(int what, int arg1, Object obj) {
        if (hostHandler != null) {
            // arg2 is always 0. With no host Handler set, every message is dropped without notice.
            Message msg = hostHandler.obtainMessage(what, arg1, 0, obj);
            hostHandler.sendMessage(msg);
        }
    }

    private void createPlayer() {
        IjkMediaPlayer player = new IjkMediaPlayer();
        // Each new player takes the current speed, so the speed survives quality switches and
        // reopened URLs.
        player.setSpeed(SPEEDS[speedIndex]);
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // Uses the parked start position once: it seeks there, clears the field, then starts.
            if (startPosition > 0) {
                mp.seekTo(startPosition);
                startPosition = 0;
            }
            mp.start();
            updateButtons();
        });
        player.setOnCompletionListener(mp -> {
            updateButtons();
            send(MSG_COMPLETE, 0, null);
            // 按播放模式继续：列表播下一节（末节后回到第一节），单节重播
            if (AppPrefs.getPlayMode() == 0 && !playlist.isEmpty()) {
                // With 5 titles and currentIndex 4, this selects (4+1)%5 = 0.
                selectLesson((currentIndex + 1) % playlist.size());
            } else if (AppPrefs.getPlayMode() == 1) {
                // Replays from 0. In any other case, including mode 0 with an empty list, nothing
                // more happens after the host is told.
                seekTo(0, true);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // Marks the player unprepared, so the next play tap reopens the URL at
            // getCurrentPosition, which then returns startPosition.
            prepared = false;
            updateButtons();
            if (errorListener != null) {
                errorListener.onError(what, "播放出错(" + what + "," + extra + ")");
            } else {
                send(MSG_TOAST, 0, "播放出错");
            }
            return true;
        });
        // The display is only attached if the surface already exists; otherwise surfaceCreated
        // attaches it later.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            player.setDisplay(surfaceView.getHolder());
        }
        mediaPlayer = player;
        // 同一时间只保留一个播放器，旧的由 MediaPlayerService 停止并释放
        MediaPlayerService.setPlayer(player);
    }

    private void openUrl(String playUrl, int position) {
        // The URL is stored even when empty, so getUrl and a later play tap see it. An empty URL
        // stops here, before any player is created.
        url = playUrl == null ? "" : playUrl;
        prepared = false;
        startPosition = position;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each open builds a fresh player and prepares it asynchronously. Playback starts in the
        // prepared callback, not here.
        createPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource and prepare failures end up here, reported with code -1 to the error
            // listener or else as a toast message to the host.
            if (errorListener != null) {
                errorListener.onError(-1, e.toString());
            } else {
                send(MSG_TOAST, 0, "播放出错");
            }
        }
    }

    private void updateButtons() {
        // Rebuilds the controls from the current fields, which is why each setter that changes one
        // of those fields calls this afterwards.
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        playButton.setImageResource(playing ? R.drawable.class_player_bottom : R.drawable.class_puse_bottom);
        centerPlayButton.setVisibility(showCenterControl && !playing ? VISIBLE : GONE);
        // The download button needs all four conditions: downloads allowed, online, not yet
        // downloaded, and not a trial.
        downloadButton.setVisibility(allowDownload && !isLocal && !isDownload && !isShiTing ? VISIBLE : GONE);
        nextButton.setVisibility(isShiTing ? GONE : VISIBLE);
        xuanJiButton.setVisibility(playlist.isEmpty() ? GONE : VISIBLE);
        qualityText.setVisibility(isLocal ? GONE : VISIBLE);
        lineText.setVisibility(isLocal || videoLineCount <= 1 ? GONE : VISIBLE);
        // Trial mode only ever hides the cast button; otherwise its visibility is left as it is.
        castImage.setVisibility(isShiTing ? GONE : castImage.getVisibility());
        audioText.setText(isYinPin ? "视频" : "音频");
        speedText.setText("x" + SPEEDS[speedIndex]);
        String[] qualities = {"标清", "高清", "超清"};
        qualityText.setText(qualities[qualityIndex]);
        lineText.setText("线路" + videoLineSelect);
    }

    private void selectLesson(int index) {
        if (index < 0 || index >= playlist.size()) {
            return;
        }
        // currentIndex is updated before the message goes out, so getNowPosition already reports
        // the new lesson while the host handles it.
        currentIndex = index;
        xuanJiList.setItemChecked(index, true);
        send(MSG_SELECT_LESSON, index, null);
    }

    private void setFullScreen(boolean full) {
        // Skips when the view is already in the wanted mode, or when there is no Activity whose
        // orientation could be changed.
        if (full == fullScreen || !(getContext() instanceof Activity)) {
            return;
        }
        if (full) {
            // Sent before the orientation request, and only on the way into fullscreen.
            send(MSG_SMALL_HEIGHT, 1, null);
        }
        ((Activity) getContext()).setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // There are three cases. If playing, it pauses. If prepared but paused, it resumes.
        // Otherwise, such as after an error or before any open, it reopens the stored URL at
        // getCurrentPosition.
        if (id == R.id.video_play_state || id == R.id.video_play_center) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            } else if (prepared) {
                resumePlayback();
            } else {
                openUrl(url, getCurrentPosition());
            }
        } else if (id == R.id.video_play_surface) {
            // Tapping the picture toggles both bars together and always closes the lesson list.
            boolean show = bottomBar.getVisibility() != VISIBLE;
            bottomBar.setVisibility(show ? VISIBLE : GONE);
            topBar.setVisibility(show ? VISIBLE : GONE);
            xuanJiList.setVisibility(GONE);
        } else if (id == R.id.video_play_full_screen) {
            setFullScreen(!fullScreen);
        } else if (id == R.id.video_play_back) {
            if (!handleBackPressed() && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (id == R.id.video_play_quality) {
            String[] urls = {normalUrl, highUrl, superUrl};
            // Walks the slots after the current one and takes the first non-empty URL. With
            // qualityIndex 0, highUrl empty and superUrl set, i=1 gives slot 1 (empty) and i=2
            // gives slot 2, which is opened at the current position. At i=3 the walk comes back to
            // the current slot, so with no other URL nothing changes.
            for (int i = 1; i <= urls.length; i++) {
                int next = (qualityIndex + i) % urls.length;
                if (!TextUtils.isEmpty(urls[next])) {
                    if (next != qualityIndex) {
                        qualityIndex = next;
                        openUrl(urls[next], getCurrentPosition());
                    }
                    break;
                }
            }
            updateButtons();
        } else if (id == R.id.video_play_speed) {
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            // Only an IjkMediaPlayer is given the new speed now; any later player gets it in
            // createPlayer.
            if (mediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mediaPlayer).setSpeed(SPEEDS[speedIndex]);
            }
            updateButtons();
        } else if (id == R.id.video_play_line) {
            if (videoLineCount > 0) {
                // Cycles through 1..count: with 3 lines, 3 % 3 + 1 = 1 and 2 % 3 + 1 = 3. The host
                // does the actual switch when it receives MSG_SWITCH_LINE.
                videoLineSelect = videoLineSelect % videoLineCount + 1;
                send(MSG_SWITCH_LINE, videoLineSelect, null);
                updateButtons();
            }
        } else if (id == R.id.video_play_audio) {
            isYinPin = !isYinPin;
            // Audio mode hides the picture with INVISIBLE, which keeps its space in the layout,
            // and starts MediaPlayerService. Leaving audio mode stops the service.
            surfaceView.setVisibility(isYinPin ? INVISIBLE : VISIBLE);
            if (isYinPin) {
                MediaPlayerService.start(getContext());
            } else {
                MediaPlayerService.stop(getContext());
            }
            updateButtons();
        } else if (id == R.id.video_play_download) {
            // Sends the current lesson index; the host does the download.
            send(MSG_DOWNLOAD, currentIndex, null);
        } else if (id == R.id.video_play_next) {
            playNextVideo();
        } else if (id == R.id.video_play_xuanji) {
            boolean show = xuanJiList.getVisibility() != VISIBLE;
            xuanJiList.setVisibility(show ? VISIBLE : GONE);
            // The host is asked to refresh only when the list is being opened, not when it is
            // closed.
            if (show && refreshListener != null) {
                refreshListener.requestRefresh(1);
            }
        } else if (id == R.id.video_play_evaluate) {
            send(MSG_EVALUATE, fullScreen ? 2 : 1, null);
        } else if (id == R.id.video_play_cast) {
            // Local playback is paused before the device search starts, and initScreenManager runs
            // only when there is no screen manager yet.
            pausePlayback();
            forScreenView.setVisibility(VISIBLE);
            if (forScreenView.screenManager == null) {
                forScreenView.initScreenManager();
            }
            forScreenView.startSearch();
        }
    }

    // ---------------------------------------------------------------- 宿主调用

    /**
     * @param mode 1 为允许下载
     */
    public void playVideo(String playUrl, int mode) {
        // Only mode 1 allows downloads. The URL always becomes the normal quality, and playback
        // starts from whatever setCurrentPosition last stored.
        allowDownload = mode == 1;
        normalUrl = playUrl == null ? "" : playUrl;
        qualityIndex = 0;
        openUrl(normalUrl, startPosition);
        updateButtons();
    }

    public String getUrl() {
        return url;
    }

    public void setQualityUrls(String high, String mid, String unused1, String unused2) {
        // The first argument fills the super slot and the second fills the high slot. The last two
        // are not read, and the normal slot is only set by playVideo.
        superUrl = high == null ? "" : high;
        highUrl = mid == null ? "" : mid;
        forScreenView.setAlternateUrls(highUrl, superUrl);
    }

    public void setPlaylist(ArrayList<String> titles, int index) {
        // Cleared and refilled in place because the adapter holds this same list.
        playlist.clear();
        if (titles != null) {
            playlist.addAll(titles);
        }
        playlistAdapter.notifyDataSetChanged();
        setXuanJiSelectIndex(index);
        updateButtons();
    }

    public void setXuanJiSelectIndex(int index) {
        // currentIndex is taken as given, even when it is out of range; only the check mark needs
        // a valid index.
        currentIndex = index;
        if (index >= 0 && index < playlist.size()) {
            xuanJiList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            xuanJiList.setItemChecked(index, true);
        }
    }

    /**
     * 当前选集下标
     */
    public int getNowPosition() {
        return currentIndex;
    }

    public void playNextVideo() {
        // Unlike the completion path, this does not wrap around: on the last lesson it only sends
        // a toast message.
        if (currentIndex + 1 < playlist.size()) {
            selectLesson(currentIndex + 1);
        } else {
            send(MSG_TOAST, 0, "已经是最后一节了");
        }
    }

    public void setCurrentPosition(int position) {
        startPosition = position;
    }

    public int getCurrentPosition() {
        // Before preparation this reports the parked start position, so reopening a URL keeps the
        // place.
        return mediaPlayer == null || !prepared ? startPosition : (int) mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null || !prepared ? 0 : (int) mediaPlayer.getDuration();
    }

    public void seekTo(int position, boolean play) {
        // Before preparation the position is only stored, to be applied in the prepared callback,
        // and play is ignored.
        if (mediaPlayer == null || !prepared) {
            startPosition = position;
            return;
        }
        mediaPlayer.seekTo(position);
        if (play && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        updateButtons();
    }

    public void pausePlayback() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();
        }
        updateButtons();
    }

    public void pauseIfPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }
    }

    public void resumePlayback() {
        // While a cast is running, local playback stays paused even when resume is called.
        if (mediaPlayer != null && prepared && !forScreenView.isActive) {
            mediaPlayer.start();
        }
        updateButtons();
    }

    public boolean getIsYinPin() {
        return isYinPin;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        // Cleared only if the field still holds this view's listener, so a newer view's
        // registration is kept.
        if (ZYBaseVideoPlayerActivity.lessonsListener == lessonsChangedListener) {
            ZYBaseVideoPlayerActivity.lessonsListener = null;
        }
        if (mediaPlayer != null) {
            // The service is handed null in place of this player, and the field is cleared so
            // later calls see no player.
            MediaPlayerService.setPlayer(null);
            mediaPlayer = null;
        }
        // Audio mode started the service, so it is stopped here as well.
        if (isYinPin) {
            MediaPlayerService.stop(getContext());
        }
        prepared = false;
    }

    /**
     * @return true 表示已退出全屏或关闭投屏
     */
    public boolean handleBackPressed() {
        // Checked in order: the cast page, then fullscreen, then the dialog. Each press closes
        // only the first one that applies.
        if (forScreenView.getVisibility() == VISIBLE) {
            hideCastScreen();
            return true;
        }
        if (fullScreen) {
            setFullScreen(false);
            return true;
        }
        if (jieXiDialog != null && jieXiDialog.isShowing()) {
            jieXiDialog.dismiss();
            return true;
        }
        return false;
    }

    public void hideCastScreen() {
        forScreenView.reset();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This is the only place fullScreen changes. setFullScreen just requests an orientation
        // and relies on this call arriving afterwards.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            if (fullScreen) {
                // Saves the small height, for example 600 px, on the way into fullscreen and puts
                // it back on return. 0 means no height was saved, so the height is left alone.
                smallHeight = lp.height;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (smallHeight != 0) {
                lp.height = smallHeight;
            }
            setLayoutParams(lp);
        }
        fullScreenButton.setImageResource(fullScreen ? R.drawable.alivc_screen_mode_small : R.drawable.player_fullscreen);
    }

    public void setHandler(Handler handler) {
        hostHandler = handler;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPlayerToFatherRequestMore(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnPlayerToFatherRequestRefresh(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setIsLocal(boolean local) {
        isLocal = local;
        forScreenView.setIsLocal(local);
        updateButtons();
    }

    public void setmIsDownload(boolean download) {
        isDownload = download;
        updateButtons();
    }

    public void setIsShiTing(boolean shiTing) {
        isShiTing = shiTing;
        updateButtons();
    }

    public void setIsFirst(boolean first) {
        isFirst = first;
    }

    /**
     * 打开后提示一次移动网络播放
     */
    public void setNetController(boolean controller) {
        netController = controller;
        // Shows the notice at most once per setIsFirst(true), because isFirst is cleared
        // afterwards.
        if (netController && !isLocal && isFirst && isMobileNetwork()) {
            send(MSG_TOAST, 0, "正在使用移动网络播放");
            isFirst = false;
        }
    }

    private boolean isMobileNetwork() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_MOBILE;
    }

    public void setShowCenterControl(boolean show) {
        showCenterControl = show;
        updateButtons();
    }

    /**
     * @param scaleType 画面比例，如 "16:9"
     */
    public void setScaleType(String scaleType) {
        String[] parts = scaleType == null ? new String[0] : scaleType.split(":");
        if (parts.length == 2) {
            // "4:3" gives 4 / 3 = 1.33. A string that does not split into exactly two parts keeps
            // the old ratio.
            aspect = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
        }
        requestLayout();
    }

    /**
     * @param width 0 表示铺满父控件宽度
     * @param height 0 表示按画面比例计算
     */
    public void setPlayerSize(int width, int height) {
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        // With width 0 on a 1080 px wide screen at 16:9, the height is (int) (1080 / 1.778) = 607.
        int w = width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
        lp.height = height > 0 ? height : (int) (w / aspect);
        surfaceView.setLayoutParams(lp);
    }

    public void setTransLucentStatus(boolean translucent) {
        if (getContext() instanceof Activity) {
            // In translucent mode the top bar is padded by the status bar height, so its controls
            // sit below the status bar.
            int top = translucent ? ZYTranslucentStatus.getStatusBarHeight((Activity) getContext()) : 0;
            topBar.setPadding(topBar.getPaddingLeft(), top, topBar.getPaddingRight(), topBar.getPaddingBottom());
        }
    }

    public void updateTopViewHeight() {
        // Fullscreen removes the padding, and the small screen adds it back.
        setTransLucentStatus(!fullScreen);
    }

    public void setVideoLine(int count) {
        // The line button only shows with more than one line and only for online playback.
        videoLineCount = count;
        updateButtons();
    }

    public void setVideoLineSelect(int select) {
        videoLineSelect = select;
        updateButtons();
    }

    /**
     * 解析视频所在的对话框：返回键时关闭
     */
    public void setJieXiDialog(Dialog dialog) {
        jieXiDialog = dialog;
    }
}
