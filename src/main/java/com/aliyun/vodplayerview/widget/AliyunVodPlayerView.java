/*
 * Builds a self-contained video player widget in one RelativeLayout: a SurfaceView and cover image
 * at the bottom, then the control bar, seven option panels, three tip overlays and a casting
 * overlay on top. Each load goes through playUrl, which stops the player, queues a seek and
 * prepares a UrlSource; onPrepared then applies that seek and starts if auto-play or a retry asked
 * for it. mPrepared decides whether seeks and position reads go to the player or to the stored
 * fields. A main-thread handler polls the position every second and runs the timed-close pause,
 * while the host drives the lifecycle through onResume, onPause, onStop and onDestroy.
 */
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.utils.ZYIsLiuHaiScreenUtils;
import com.aliyun.vodplayerview.utils.ZYTranslucentStatus;
import com.aliyun.vodplayerview.view.control.MyCustomControlView;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.view.more.CustomMoreView;
import com.aliyun.vodplayerview.view.moreaudio.CustomMoreAudioView;
import com.aliyun.vodplayerview.view.moreplaymodel.CustomMorePlayModelView;
import com.aliyun.vodplayerview.view.moreshare.CustomMoreShareView;
import com.aliyun.vodplayerview.view.moretimingclose.CustomMoreTimingCloseView;
import com.aliyun.vodplayerview.view.projection.ProjectionView;
import com.aliyun.vodplayerview.view.quality.CustomQualityView;
import com.aliyun.vodplayerview.view.speed.CustomSpeedView;
import com.aliyun.vodplayerview.view.tipsview.CustomErrorView;
import com.aliyun.vodplayerview.view.tipsview.CustomNetChangeView;
import com.aliyun.vodplayerview.view.tipsview.CustomReplayView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播播放器控件：阿里播放器 + 控制栏 + 更多/倍速/清晰度/音频/循环/分享/定时关闭面板 + 提示层 + 投屏。
 * 位置与时长单位均为毫秒。
 */
public class AliyunVodPlayerView extends RelativeLayout implements ITheme {

    /**
     * 主题
     */
    public enum Theme {
        Blue, Green, Orange, Red
    }

    /**
     * 交给宿主处理的点击
     */
    public enum PlayViewType {
        /**
         * Actions reported to the host through clickView, always together with the current screen
         * mode.
         */
        Download, PlayNextVideo, Evaluate, IsContinue4GPlay, IsVoiceStronger
    }

    /**
     * from is true when the previous mode was small.
     */
    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(float brightness);
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnPlayerShareListener {
        void onShare(CustomMoreShareView.ShareValue shareValue);
    }

    /**
     * isCompletion is true when a video ended in a looping mode and false when the user picked a
     * mode in the panel.
     */
    public interface OnPlayerModelListener {
        void onPlayModel(CustomMorePlayModelView.PlayModelValue mode, boolean isCompletion);
    }

    /**
     * PlayerSelect opens the host's picker; hidePlayerSelectView is called on every confirmed
     * single tap.
     */
    public interface OnPlayerSelectListener {
        void PlayerSelect();

        void hidePlayerSelectView();
    }

    public interface OnPlayLineListener {
        void onPlayLine(int playLine);
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();

        void onWifiTo4G();

        void on4GToWifi();
    }

    /**
     * Fires from the progress poll roughly every 30 seconds of uninterrupted playback.
     */
    public interface OnPlayTimerListener {
        void playTimer();
    }

    public interface OnBackChangeListener {
        void onClick();
    }

    public interface OnPlayerBackListener {
        void onBack();
    }

    /**
     * 播放中每隔这么久回调一次 OnPlayTimerListener
     */
    private static final int PLAY_TIMER_INTERVAL = 30 * 1000;
    /**
     * Polling period of mProgressTask; it also bounds how late the play timer can fire, so timer
     * callbacks land about 30 to 31 seconds apart.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    /**
     * Public so the host can reach the casting overlay; onResume reads its mIsForScreen flag.
     */
    public ProjectionView mProjectionView;

    /**
     * Shared by the progress poll and the timed-close task; onDestroy removes all of its callbacks
     * at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SurfaceView mSurfaceView;
    private ImageView mCoverView;
    private MyCustomControlView mControlView;
    private CustomMoreView mMoreView;
    private CustomSpeedView mSpeedView;
    private CustomQualityView mQualityView;
    private CustomMoreAudioView mAudioView;
    private CustomMorePlayModelView mPlayModelView;
    private CustomMoreShareView mShareView;
    private CustomMoreTimingCloseView mTimingCloseView;
    private CustomErrorView mErrorView;
    private CustomNetChangeView mNetChangeView;
    private CustomReplayView mReplayView;
    /**
     * Every child that implements ITheme, added in init order; setTheme passes the theme to each
     * of them.
     */
    private final List<ITheme> mThemeViews = new ArrayList<>();

    /**
     * Created once in initPlayer and set to null in onDestroy; several public methods call it
     * without a null check, so they must not run after onDestroy.
     */
    private AliPlayer mAliPlayer;
    /**
     * True from onPrepared until the next playUrl or error; while it is false, seeks are queued in
     * mPendingSeek and positions come from mCurrentPosition.
     */
    private boolean mPrepared;
    private boolean mAutoPlay;
    /**
     * Starts as true, so the mobile-data prompt appears only after the host turns it off.
     */
    private boolean mAllow4GPlay = true;
    /**
     * A local source skips every mobile-network check in playUrl and onNetChanged.
     */
    private boolean mIsLocal;
    /**
     * When false, the download button shows a toast instead of notifying the host.
     */
    private boolean mIsAllow = true;
    /**
     * Audio-only mode hides the surface, keeps the cover visible, and lets playback continue
     * through onPause and onStop.
     */
    private boolean mIsAudioPlay;
    private boolean mIsForceFullScreen;
    /**
     * Blocks double-tap play/pause and brightness swipes; single taps still toggle the control
     * bar.
     */
    private boolean mScreenLocked;
    /**
     * Set when onPause or onStop paused playback, so onResume restarts only what the lifecycle
     * itself stopped.
     */
    private boolean mPausedByLifecycle;
    /**
     * One-shot request from reTry to start on the next onPrepared even without auto-play;
     * onPrepared clears it.
     */
    private boolean mStartOnPrepared;
    /**
     * Set by the FinishCurrent timed-close option: on completion, playback stops instead of
     * replaying or moving on, and the panel resets.
     */
    private boolean mStopAfterCurrent;
    private boolean mIsVoiceStronger;
    private boolean mIsDoubleVoiceStronger;
    private boolean mHasNotch;
    /**
     * -1 means no queued seek; any other value is a millisecond position applied in onPrepared.
     */
    private int mPendingSeek = -1;
    /**
     * Last known position, refreshed by the poll and by getCurrentPosition while prepared; retries
     * and the mobile-data continue path resume from it.
     */
    private int mCurrentPosition;
    /**
     * Layout height saved on entering full screen; 0 means nothing was saved, so leaving full
     * screen keeps the current height.
     */
    private int mSmallHeight;
    /**
     * Number of alternate lines; the line button cycles mVideoLineSelect through 1 to this count.
     */
    private int mVideoLineCount;
    private int mVideoLineSelect = 1;
    /**
     * Time of the last play-timer callback or start() call; because start resets it, the first
     * callback comes a full interval after playback begins.
     */
    private long mLastTimerAt;
    private String mUrl = "";
    private String mTitle = "";
    private String mNormalUrl = "";
    private String mHighUrl = "";
    private String mSuperUrl = "";
    /**
     * Quality currently playing; setUrlOrLocalSource resets it to Normal.
     */
    private CustomQualityView.QualityValue mQuality = CustomQualityView.QualityValue.Normal;
    private CustomMorePlayModelView.PlayModelValue mPlayModel = CustomMorePlayModelView.PlayModelValue.Normal;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    /**
     * Network type seen at the previous broadcast; null when disconnected or before the first
     * broadcast, so the first connect after either never reports a Wi-Fi/mobile switch.
     */
    private Boolean mWasMobile;

    private OnOrientationChangeListener mOrientationChangeListener;
    private OnScreenBrightnessListener mScreenBrightnessListener;
    private OnPlayerViewClickListener mOnPlayerViewClickListener;
    private OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;
    private OnPlayerShareListener mOnPlayerShareListener;
    private OnPlayerModelListener mOnPlayerModelListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnErrorListener mOnErrorListener;
    private OnPlayerSelectListener mOnPlayerSelectListener;
    private OnPlayLineListener mOnPlayLineListener;
    private NetConnectedListener mNetConnectedListener;
    private OnPlayTimerListener mOnPlayTimerListener;
    private OnBackChangeListener mOnBackChangeListener;
    private OnPlayerBackListener mOnPlayerBackListener;

    /**
     * Runs every second from init until onDestroy; it reposts itself even while unprepared, so the
     * loop survives source changes and errors.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mAliPlayer != null && mPrepared) {
                mCurrentPosition = (int) mAliPlayer.getCurrentPosition();
                mControlView.setVideoPosition(mCurrentPosition);
                long now = System.currentTimeMillis();
                // Time counts toward the timer only when a tick finds the player started.
                if (isPlaying() && now - mLastTimerAt >= PLAY_TIMER_INTERVAL) {
                    mLastTimerAt = now;
                    if (mOnPlayTimerListener != null) {
                        mOnPlayTimerListener.playTimer();
                    }
                }
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    /**
     * Posted by the timed-close panel; it only pauses and leaves the source loaded.
     */
    private final Runnable mTimingCloseTask = new Runnable() {
        @Override
        public void run() {
            pause();
        }
    };

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so network
     * changes are handled only while the view is attached.
     */
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChanged();
        }
    };

    public AliyunVodPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Child order sets the z-order: surface, cover, control bar, panels, tips, and the casting
     * view last, so later views draw above earlier ones.
     */
    private void init() {
        setBackgroundColor(0xFF000000);
        mSurfaceView = new SurfaceView(getContext());
        addView(mSurfaceView, matchParent());
        // The display is bound whenever a surface is created and cleared when it is destroyed, so
        // the player does not keep a destroyed surface.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mAliPlayer != null) {
                    mAliPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mAliPlayer != null) {
                    mAliPlayer.setDisplay(null);
                }
            }
        });
        mCoverView = new ImageView(getContext());
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, matchParent());
        // initPlayer runs before the control bar and tips exist; its listeners touch them only
        // when they fire after a prepare, by which time every view below has been built.
        initPlayer();
        initControlView();
        initPanels();
        initTipsViews();
        mProjectionView = new ProjectionView(getContext());
        mProjectionView.setVideoPlayView(this);
        // Closing the casting overlay resumes local playback, while its back button only hides it
        // and leaves the player paused.
        mProjectionView.setOnProjectionClickListener(new ProjectionView.OnProjectionClickListener() {
            @Override
            public void onCloseClick() {
                mProjectionView.hide();
                start();
            }

            @Override
            public void onbackClick() {
                mProjectionView.hide();
            }

            @Override
            public void onHide() {
            }
        });
        addView(mProjectionView, matchParent());
        initGesture();
        // Starts the one-second progress loop, which keeps running until onDestroy clears the
        // handler.
        mHandler.post(mProgressTask);
    }

    private static LayoutParams matchParent() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initPlayer() {
        mAliPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Order matters: media info first, so the control bar knows the duration, then the
                // queued seek, then start; the seek is reset so a later prepare does not repeat
                // it.
                mPrepared = true;
                mControlView.setMediaInfo(mAliPlayer.getMediaInfo(), qualityName(mQuality), mTitle);
                if (mPendingSeek >= 0) {
                    mAliPlayer.seekTo(mPendingSeek);
                    mPendingSeek = -1;
                }
                if (mAutoPlay || mStartOnPrepared) {
                    start();
                }
                // Cleared after every prepare, so a forced start from a retry happens only once.
                mStartOnPrepared = false;
            }
        });
        mAliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Once frames render, the cover hides unless audio-only mode still needs it as the
                // backdrop.
                mCoverView.setVisibility(mIsAudioPlay ? VISIBLE : GONE);
            }
        });
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                onPlayCompletion();
            }
        });
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Dropping mPrepared sends the next play tap to reTry, which reloads from the last
                // known position.
                mPrepared = false;
                updatePlayState(false);
                mErrorView.updateTips(CustomErrorView.ERROE_CODE_NET_FAIL, "重试", errorInfo.getMsg());
                mErrorView.setVisibility(VISIBLE);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(errorInfo);
                }
            }
        });
    }

    private void initControlView() {
        mControlView = new MyCustomControlView(getContext());
        addView(mControlView, matchParent());
        mThemeViews.add(mControlView);
        mControlView.setOnPlayStateClickListener(new MyCustomControlView.OnPlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                // A tap pauses while playing, starts when prepared but paused, and otherwise
                // reloads the current URL through reTry.
                if (isPlaying()) {
                    pause();
                } else if (mPrepared) {
                    start();
                } else {
                    reTry();
                }
            }
        });
        mControlView.setOnSeekListener(new MyCustomControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int position) {
            }

            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onSeekEnd(int position) {
                seekTo(position);
            }
        });
        mControlView.setOnBackClickListener(new MyCustomControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                // Back first tries to leave full screen; only when the view did not handle it does
                // the host's back listener, or failing that the Activity, receive the press.
                if (!onBackPressed()) {
                    if (mOnPlayerBackListener != null) {
                        mOnPlayerBackListener.onBack();
                    } else if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                }
            }
        });
        mControlView.setOnScreenModeClickListener(new MyCustomControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                changeScreenMode(mScreenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small);
            }
        });
        mControlView.setOnScreenLockClickListener(new MyCustomControlView.OnScreenLockClickListener() {
            @Override
            public void onClick() {
                // The lock state lives here and is mirrored to the control bar; the gesture
                // handlers read it.
                mScreenLocked = !mScreenLocked;
                mControlView.setScreenLockStatus(mScreenLocked);
            }
        });
        mControlView.setOnQualityBtnClickListener(new MyCustomControlView.OnQualityBtnClickListener() {
            @Override
            public void onQualityBtnClick(String quality) {
                // The panel's selection is synced to the quality actually playing before it is
                // shown.
                mQualityView.setQuality(mQuality);
                mQualityView.show(mScreenMode);
            }

            @Override
            public void onHideQualityView() {
            }
        });
        mControlView.setOnShowMoreClickListener(new MyCustomControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {
                mMoreView.show(mScreenMode);
            }
        });
        mControlView.setOnControlSpeedClickListener(new MyCustomControlView.OnControlSpeedClickListener() {
            @Override
            public void controlSpeed() {
                mSpeedView.show(mScreenMode);
            }
        });
        mControlView.setOnPlayLineClickListener(new MyCustomControlView.OnPlayLineClickListener() {
            @Override
            public void playLine() {
                // 依次切换到下一条线路（1 起算）
                if (mVideoLineCount <= 0) {
                    Toast.makeText(getContext(), "暂无其他线路", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cycles 1 to count: with a count of 3, the selection goes 1 to 2, 2 to 3, and 3
                // to 1. The view reports the new line to the listener but does not change the
                // source itself.
                mVideoLineSelect = mVideoLineSelect % mVideoLineCount + 1;
                if (mOnPlayLineListener != null) {
                    mOnPlayLineListener.onPlayLine(mVideoLineSelect);
                }
            }
        });
        mControlView.setOnPlayNextVideoClickListener(new MyCustomControlView.OnPlayNextVideoClickListener() {
            @Override
            public void onPlayNextVideo() {
                playNextVideo();
            }
        });
        mControlView.setOnVideoSelectClickListener(new MyCustomControlView.OnVideoSelectClickListener() {
            @Override
            public void videoSelect() {
                if (mOnPlayerSelectListener != null) {
                    mOnPlayerSelectListener.PlayerSelect();
                }
            }
        });
        mControlView.setOnDownloadClickListener(new MyCustomControlView.OnDownloadClickListener() {
            @Override
            public void onDownloadClick() {
                // With downloads disallowed, the host never hears about the click.
                if (!mIsAllow) {
                    Toast.makeText(getContext(), "该课程暂不支持下载", Toast.LENGTH_SHORT).show();
                    return;
                }
                clickView(PlayViewType.Download);
            }
        });
        mControlView.setOnProjectionClickListener(new MyCustomControlView.OnProjectionClickListener() {
            @Override
            public void controlProjection() {
                // Local playback pauses before the casting overlay opens and begins searching for
                // devices.
                pause();
                mProjectionView.show();
                mProjectionView.browse();
            }
        });
    }

    private void initPanels() {
        mMoreView = new CustomMoreView(getContext());
        mSpeedView = new CustomSpeedView(getContext());
        mQualityView = new CustomQualityView(getContext());
        mAudioView = new CustomMoreAudioView(getContext());
        mPlayModelView = new CustomMorePlayModelView(getContext());
        mShareView = new CustomMoreShareView(getContext());
        mTimingCloseView = new CustomMoreTimingCloseView(getContext());
        // Each panel is stacked at full size and registered for theming; the cast requires every
        // panel class to implement ITheme.
        View[] panels = {mMoreView, mSpeedView, mQualityView, mAudioView, mPlayModelView, mShareView, mTimingCloseView};
        for (View panel : panels) {
            addView(panel, matchParent());
            mThemeViews.add((ITheme) panel);
        }
        mMoreView.setOnMoreClickListener(new CustomMoreView.OnMoreClickListener() {
            @Override
            public void onMoreSpeedClick() {
                mSpeedView.show(mScreenMode);
            }

            @Override
            public void onMoreAudioClick() {
                mAudioView.show(mScreenMode);
            }

            @Override
            public void onMoreShareClick() {
                mShareView.show(mScreenMode);
            }

            @Override
            public void onMoreEvaluateClick() {
                clickView(PlayViewType.Evaluate);
            }

            @Override
            public void onMoreSettingClick() {
                mPlayModelView.setPlayModel(mPlayModel);
                mPlayModelView.show(mScreenMode);
            }

            @Override
            public void onMoreTimingCloseClick() {
                mTimingCloseView.show(mScreenMode);
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onVoiceStrongerClick(boolean isVoiceStronger, boolean isDoubleVoiceStronger) {
                updateVolume(isVoiceStronger, isDoubleVoiceStronger);
                clickView(PlayViewType.IsVoiceStronger);
            }
        });
        mSpeedView.setOnSpeedClickListener(new CustomSpeedView.OnSpeedClickListener() {
            @Override
            public void onSpeedClick(CustomSpeedView.SpeedValue value) {
                // Any value not matched below, including normal speed, falls through to 1.0.
                float speed = 1.0f;
                String text = "1.0";
                if (value == CustomSpeedView.SpeedValue.Slow) {
                    speed = 0.75f;
                    text = "0.75";
                } else if (value == CustomSpeedView.SpeedValue.OneQuartern) {
                    speed = 1.25f;
                    text = "1.25";
                } else if (value == CustomSpeedView.SpeedValue.OneHalf) {
                    speed = 1.5f;
                    text = "1.5";
                } else if (value == CustomSpeedView.SpeedValue.Twice) {
                    speed = 2.0f;
                    text = "2.0";
                }
                // The speed goes to the player first; the speed panel, the more panel and the
                // control bar's label are then synced to it.
                mAliPlayer.setSpeed(speed);
                mSpeedView.setSpeed(value);
                mMoreView.updateSpeedBtnTheme(value);
                mControlView.updateSpeedView(text);
            }

            @Override
            public void onHide() {
            }
        });
        mQualityView.setOnQualityClickListener(new CustomQualityView.OnQualityClickListener() {
            @Override
            public void onQualityClick(CustomQualityView.QualityValue value) {
                // Super maps to mSuperUrl, High to mHighUrl, and any other value to the normal URL
                // set by setUrlOrLocalSource.
                String url = value == CustomQualityView.QualityValue.Super ? mSuperUrl
                        : value == CustomQualityView.QualityValue.High ? mHighUrl : mNormalUrl;
                // An empty URL leaves the current quality and playback untouched.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), "暂无该清晰度", Toast.LENGTH_SHORT).show();
                    return;
                }
                mQuality = value;
                mQualityView.setQuality(value);
                // The new URL is loaded at the current position, so playback continues from the
                // same point; playUrl stops and re-prepares, and playback restarts on its own only
                // when mAutoPlay is on.
                int position = getCurrentPosition();
                playUrl(url, position);
            }

            @Override
            public void onHide() {
            }
        });
        mAudioView.setOnChangeAudioClickListener(new CustomMoreAudioView.OnChangeAudioClickListener() {
            @Override
            public void onChangeAudioClick(CustomMoreAudioView.ChangeAudioValue value) {
                // Audio-only mode hides the surface and shows the cover; switching back reverses
                // both.
                mIsAudioPlay = value == CustomMoreAudioView.ChangeAudioValue.AudioPlay;
                mAudioView.setChangeVideo(value);
                mSurfaceView.setVisibility(mIsAudioPlay ? INVISIBLE : VISIBLE);
                mCoverView.setVisibility(mIsAudioPlay ? VISIBLE : GONE);
            }

            @Override
            public void onViewTouch() {
            }

            @Override
            public void onHide() {
            }
        });
        mPlayModelView.setOnPlayModelClickListener(new CustomMorePlayModelView.OnPlayModelClickListener() {
            @Override
            public void onPlayModelClick(CustomMorePlayModelView.PlayModelValue value) {
                // updateLoop must follow so native looping matches the new mode; the listener gets
                // false to mark a manual choice rather than the end of a video.
                mPlayModel = value;
                mPlayModelView.setPlayModel(value);
                updateLoop();
                if (mOnPlayerModelListener != null) {
                    mOnPlayerModelListener.onPlayModel(value, false);
                }
            }

            @Override
            public void onHide() {
            }
        });
        mShareView.setOnShareClickListener(new CustomMoreShareView.OnShareClickListener() {
            @Override
            public void onShareClick(CustomMoreShareView.ShareValue shareValue) {
                if (mOnPlayerShareListener != null) {
                    mOnPlayerShareListener.onShare(shareValue);
                }
            }

            @Override
            public void onHide() {
            }
        });
        mTimingCloseView.setOnTimingCloseClickListener(new CustomMoreTimingCloseView.OnTimingCloseClickListener() {
            @Override
            public void onTimingCloseClick(CustomMoreTimingCloseView.TimingCloseValue value) {
                mTimingCloseView.setTimingClose(value);
                // Any earlier countdown is cancelled first, so a new choice replaces the timer
                // rather than adding a second one.
                mHandler.removeCallbacks(mTimingCloseTask);
                mStopAfterCurrent = value == CustomMoreTimingCloseView.TimingCloseValue.FinishCurrent;
                // HalfHour and Hour schedule a single pause after 30 or 60 minutes; every other
                // value only sets or clears the finish-current flag.
                if (value == CustomMoreTimingCloseView.TimingCloseValue.HalfHour) {
                    mHandler.postDelayed(mTimingCloseTask, 30 * 60 * 1000L);
                } else if (value == CustomMoreTimingCloseView.TimingCloseValue.Hour) {
                    mHandler.postDelayed(mTimingCloseTask, 60 * 60 * 1000L);
                }
            }

            @Override
            public void onHide() {
            }
        });
    }

    private void initTipsViews() {
        mErrorView = new CustomErrorView(getContext());
        mNetChangeView = new CustomNetChangeView(getContext());
        mReplayView = new CustomReplayView(getContext());
        // Tips start hidden and sit above the panels in the z-order.
        View[] tips = {mErrorView, mNetChangeView, mReplayView};
        for (View tip : tips) {
            tip.setVisibility(GONE);
            addView(tip, matchParent());
            mThemeViews.add((ITheme) tip);
        }
        mErrorView.setOnRetryClickListener(new CustomErrorView.OnRetryClickListener() {
            @Override
            public void onRetryClick(int errorCode) {
                reTry();
            }

            @Override
            public void onBackClick() {
                backFromTips();
            }
        });
        mNetChangeView.setOnNetChangeClickListener(new CustomNetChangeView.OnNetChangeClickListener() {
            @Override
            public void onContinuePlay() {
                // Continuing lifts the mobile-data block until the host turns it off again; a
                // prepared player resumes, while a load that playUrl had blocked is retried from
                // the saved position.
                mNetChangeView.setVisibility(GONE);
                mAllow4GPlay = true;
                clickView(PlayViewType.IsContinue4GPlay);
                if (mPrepared) {
                    start();
                } else {
                    playUrl(mUrl, mCurrentPosition);
                }
            }

            @Override
            public void onStopPlay() {
                backFromTips();
            }
        });
        mReplayView.setOnReplayClickListener(new CustomReplayView.OnReplayClickListener() {
            @Override
            public void onReplay() {
                rePlay();
            }

            @Override
            public void onBack() {
                backFromTips();
            }
        });
    }

    /**
     * Same fallback chain as the back button, except that without a back listener a small-screen
     * Activity is finished outright; in forced full screen with no listener, nothing happens.
     */
    private void backFromTips() {
        boolean handled = onBackPressed();
        if (!handled && mOnPlayerBackListener != null) {
            mOnPlayerBackListener.onBack();
        } else if (!handled && getContext() instanceof Activity && mScreenMode == AliyunScreenMode.Small) {
            ((Activity) getContext()).finish();
        }
    }

    private void initGesture() {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the view go on receiving the rest of the
                // gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The host's picker is closed first, then the control bar toggles; confirmed
                // single taps wait out the double-tap window.
                if (mOnPlayerSelectListener != null) {
                    mOnPlayerSelectListener.hidePlayerSelectView();
                }
                if (mControlView.getVisibility() == VISIBLE) {
                    mControlView.hide(ViewAction.HideType.Normal);
                } else {
                    mControlView.show();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // While the screen is locked, double taps are consumed but do nothing.
                if (!mScreenLocked) {
                    if (isPlaying()) {
                        pause();
                    } else {
                        start();
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // 左半屏上下滑动调节亮度
                if (mScreenLocked || e1 == null || mScreenBrightnessListener == null || !(getContext() instanceof Activity)
                        || e1.getX() > getWidth() / 2f || Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return false;
                }
                float current = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
                // A negative window brightness means the system default is in effect, so 0.5 is
                // used as the base.
                if (current < 0) {
                    current = 0.5f;
                }
                // distanceY is positive when the finger moves up, so dragging up brightens, and a
                // drag across the full view height changes brightness by 1.0; for example, a base
                // of 0.5 and 100 px up on a 400 px view gives 0.75. The value is passed on without
                // clamping, and Math.max prevents division by zero before layout.
                mScreenBrightnessListener.onScreenBrightness(current + distanceY / Math.max(1, getHeight()));
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    private void clickView(PlayViewType type) {
        if (mOnPlayerViewClickListener != null) {
            mOnPlayerViewClickListener.onClick(mScreenMode, type);
        }
    }

    /**
     * Maps Super, High and anything else to three string resources used as the control bar's
     * quality label.
     */
    private String qualityName(CustomQualityView.QualityValue value) {
        int res = value == CustomQualityView.QualityValue.Super ? R.string.alivc_hd_definition
                : value == CustomQualityView.QualityValue.High ? R.string.alivc_sd_definition : R.string.alivc_ld_definition;
        return getContext().getString(res);
    }

    /**
     * Returns false when there is no connected network, so callers treat no network as not mobile.
     */
    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private boolean isNetConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The listener hears a disconnect or a reconnect on every broadcast, and a reconnect says
     * whether the error overlay is showing. Switch callbacks fire only when this broadcast and the
     * previous one were both connected and the network type differs.
     */
    private void onNetChanged() {
        boolean connected = isNetConnected();
        boolean mobile = isMobileNetwork();
        if (mNetConnectedListener != null) {
            if (!connected) {
                mNetConnectedListener.onNetUnConnected();
            } else {
                mNetConnectedListener.onReNetConnected(mErrorView.getVisibility() == VISIBLE);
                if (mWasMobile != null && mWasMobile != mobile) {
                    if (mobile) {
                        mNetConnectedListener.onWifiTo4G();
                    } else {
                        mNetConnectedListener.on4GToWifi();
                    }
                }
            }
        }
        // Auto-pauses only a network source that is actually playing on mobile data with mobile
        // playback disallowed; paused or local playback is left alone.
        if (connected && mobile && !mAllow4GPlay && !mIsLocal && isPlaying()) {
            pause();
            showNetChangeTip();
        }
        // Remembers the type for the next broadcast; null after a disconnect means the next
        // connect is not treated as a switch.
        mWasMobile = connected ? mobile : null;
    }

    private void showNetChangeTip() {
        mNetChangeView.setVisibility(VISIBLE);
        mNetChangeView.updateNetChangeVisible(false);
    }

    /**
     * Records the URL, hides the error and replay tips, marks the player unprepared and stops it
     * before anything else, so a blocked or empty load still leaves the old stream stopped.
     */
    private void playUrl(String url, int position) {
        mUrl = url == null ? "" : url;
        mErrorView.setVisibility(GONE);
        mReplayView.setVisibility(GONE);
        mPrepared = false;
        mAliPlayer.stop();
        // An empty URL ends here, with the player stopped and nothing prepared.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // A position of 0 or less queues no seek; a position of 65000, for example, is applied in
        // onPrepared.
        mPendingSeek = position > 0 ? position : -1;
        // On mobile data with mobile playback disallowed, the prompt is shown instead of
        // preparing; nothing loads until the user continues from the tip.
        if (!mIsLocal && !mAllow4GPlay && isMobileNetwork()) {
            showNetChangeTip();
            return;
        }
        UrlSource source = new UrlSource();
        source.setUri(mUrl);
        mAliPlayer.setDataSource(source);
        mAliPlayer.prepare();
    }

    /**
     * Resets the play-timer baseline and switches the control bar to playing at once, without
     * waiting for the player to report a state; double taps call it even when the player is not
     * prepared.
     */
    private void start() {
        if (mAliPlayer == null) {
            return;
        }
        mAliPlayer.start();
        mLastTimerAt = System.currentTimeMillis();
        updatePlayState(true);
    }

    /**
     * Reads the native player state rather than a flag, so it is false while preparing, paused,
     * stopped, or after onDestroy.
     */
    private boolean isPlaying() {
        return mAliPlayer != null && mAliPlayer.getPlayerState() == IPlayer.started;
    }

    private void updatePlayState(boolean playing) {
        mControlView.setPlayState(playing ? MyCustomControlView.PlayState.Playing : MyCustomControlView.PlayState.NotPlaying);
    }

    /**
     * The host's completion listener is notified first; a finish-current stop then takes priority
     * over the play model, a non-normal mode with a model listener hands the next step to the
     * host, and every other case shows the replay tip.
     */
    private void onPlayCompletion() {
        updatePlayState(false);
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
        if (mStopAfterCurrent) {
            // The flag is one-shot: the flag and the panel both reset after this single stop.
            mStopAfterCurrent = false;
            mTimingCloseView.setTimingClose(CustomMoreTimingCloseView.TimingCloseValue.Normal);
            return;
        }
        if (mPlayModel != CustomMorePlayModelView.PlayModelValue.Normal && mOnPlayerModelListener != null) {
            mOnPlayerModelListener.onPlayModel(mPlayModel, true);
        } else {
            mControlView.hide(ViewAction.HideType.End);
            mReplayView.setVisibility(VISIBLE);
        }
    }

    /**
     * Requests the new orientation and applies the mode at once instead of waiting for
     * onConfigurationChanged; applyScreenMode then ignores the repeat when the configuration
     * change arrives.
     */
    private void changeScreenMode(AliyunScreenMode mode) {
        // Forced full screen refuses to go back to small.
        if (mIsForceFullScreen && mode == AliyunScreenMode.Small) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        applyScreenMode(mode);
    }

    /**
     * A call with the current mode returns early, so the layout and the listener change only on a
     * real switch.
     */
    private void applyScreenMode(AliyunScreenMode mode) {
        if (mode == mScreenMode) {
            return;
        }
        boolean fromPort = mScreenMode == AliyunScreenMode.Small;
        mScreenMode = mode;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            if (mode == AliyunScreenMode.Full) {
                // The small height is saved before switching to MATCH_PARENT and restored only if
                // one was saved.
                mSmallHeight = lp.height;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (mSmallHeight != 0) {
                lp.height = mSmallHeight;
            }
            setLayoutParams(lp);
        }
        // In full screen on a notched screen inside an Activity, the status bar height is applied
        // as the control bar's left padding; otherwise the padding is 0.
        int top = mode == AliyunScreenMode.Full && mHasNotch && getContext() instanceof Activity
                ? ZYTranslucentStatus.getStatusBarHeight((Activity) getContext()) : 0;
        mControlView.setPadding(top, 0, 0, 0);
        // Each panel that has setScreenMode receives the new mode so its layout matches.
        mControlView.setScreenModeStatus(mode);
        mSpeedView.setScreenMode(mode);
        mQualityView.setScreenMode(mode);
        mAudioView.setScreenMode(mode);
        mPlayModelView.setScreenMode(mode);
        mShareView.setScreenMode(mode);
        mTimingCloseView.setScreenMode(mode);
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.orientationChange(fromPort, mode);
        }
    }

    // ---------------------------------------------------------------- 宿主调用

    @Override
    public void setTheme(Theme theme) {
        for (ITheme view : mThemeViews) {
            view.setTheme(theme);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /**
     * @param isGif 封面是否为 gif 动图
     */
    public void setCoverResource(int resId, boolean isGif) {
        // A GIF cover loads through Glide and a static one is set directly; the cover stays
        // visible until rendering starts.
        mCoverView.setVisibility(VISIBLE);
        if (isGif) {
            Glide.with(getContext()).asGif().load(resId).into(mCoverView);
        } else {
            mCoverView.setImageResource(resId);
        }
    }

    public void setAllow4GPlay(boolean allow) {
        mAllow4GPlay = allow;
    }

    /**
     * 高清/标清以外的两个地址：high 为超清，mid 为高清，后两个参数不用
     */
    public void setPlayTypeUrl(String high, String mid, String unused1, String unused2) {
        // Null URLs become empty strings, which the quality panel treats as not available.
        mSuperUrl = high == null ? "" : high;
        mHighUrl = mid == null ? "" : mid;
        mProjectionView.setPlayTypeUrl(mHighUrl, mSuperUrl);
    }

    /**
     * 设置播放地址（网络地址或本地文件）并开始准备
     */
    public void setUrlOrLocalSource(String url, String title) {
        // Quality resets to Normal and the URL is published process-wide through PlayParameter.
        mNormalUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        mQuality = CustomQualityView.QualityValue.Normal;
        PlayParameter.PLAY_PARAM_URL = mNormalUrl;
        // Passing mPendingSeek means a seekTo made before this call becomes the start position; -1
        // starts from the beginning.
        playUrl(mNormalUrl, mPendingSeek);
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Negative positions clamp to 0; before prepare the seek is queued for onPrepared, and the
     * control bar moves at once either way.
     */
    public void seekTo(int position) {
        mCurrentPosition = Math.max(0, position);
        if (mPrepared) {
            mAliPlayer.seekTo(mCurrentPosition);
        } else {
            mPendingSeek = mCurrentPosition;
        }
        mControlView.setVideoPosition(mCurrentPosition);
    }

    /**
     * Only updates the stored position and the progress bar, with no player seek and no queued
     * seek, but retries and the mobile-data continue path resume from this value.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        mControlView.setVideoPosition(position);
    }

    /**
     * Returns the live position while prepared and otherwise the last stored value, which is how
     * reTry resumes after an error.
     */
    public int getCurrentPosition() {
        if (mAliPlayer != null && mPrepared) {
            mCurrentPosition = (int) mAliPlayer.getCurrentPosition();
        }
        return mCurrentPosition;
    }

    /**
     * Returns 0 until the source is prepared.
     */
    public int getDuration() {
        return mAliPlayer == null || !mPrepared ? 0 : (int) mAliPlayer.getDuration();
    }

    /**
     * Reports IPlayer.idle once onDestroy has released the player.
     */
    public int getPlayerState() {
        return mAliPlayer == null ? IPlayer.idle : mAliPlayer.getPlayerState();
    }

    public void setIsAllow(boolean isAllow) {
        mIsAllow = isAllow;
    }

    public void setIsLocal(boolean isLocal) {
        mIsLocal = isLocal;
        mControlView.setIsLocalSource(isLocal);
        mProjectionView.setIsLocal(isLocal);
    }

    public void setIsAudition(boolean isAudition) {
        mControlView.setIsAudition(isAudition);
        mMoreView.setIsAudition(isAudition);
    }

    public void setIsSimpleModel(boolean isSimpleModel) {
        mControlView.setIsSimpleModel(isSimpleModel);
    }

    public void setmIsForceFullScreen(boolean isForceFullScreen) {
        mIsForceFullScreen = isForceFullScreen;
        mControlView.setmIsForceFullScreen(isForceFullScreen);
        mMoreView.setmIsForceFullScreen(isForceFullScreen);
        // Turning it on switches to full screen at once; turning it off does not return to small.
        if (isForceFullScreen) {
            changeScreenMode(AliyunScreenMode.Full);
        }
    }

    /**
     * @param playModel 0 列表循环，1 单个循环，其他为正常播放
     */
    public void setDefaultPlayModel(int playModel) {
        // 0 and 1 select list and single looping, and any other value, such as 2, selects Normal;
        // unlike the panel, this does not notify mOnPlayerModelListener.
        mPlayModel = playModel == 0 ? CustomMorePlayModelView.PlayModelValue.List
                : playModel == 1 ? CustomMorePlayModelView.PlayModelValue.Single : CustomMorePlayModelView.PlayModelValue.Normal;
        mPlayModelView.setPlayModel(mPlayModel);
        updateLoop();
    }

    /**
     * The player loops by itself only in single mode and only when no listener takes over the
     * end of a video.
     */
    private void updateLoop() {
        // Re-evaluated from setDefaultPlayModel, the play-model panel and
        // setOnPlayerModelListener, so all three stay consistent.
        mAliPlayer.setLoop(mPlayModel == CustomMorePlayModelView.PlayModelValue.Single && mOnPlayerModelListener == null);
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, int maxSize) {
        CacheConfig config = new CacheConfig();
        config.mEnable = enable;
        config.mDir = saveDir;
        config.mMaxDurationS = maxDuration;
        config.mMaxSizeMB = maxSize;
        mAliPlayer.setCacheConfig(config);
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        mAliPlayer.setScaleMode(scaleMode);
    }

    /**
     * 人声增强：普通 1.5 倍音量，双重 2 倍
     */
    public void updateVolume(boolean isVoiceStronger, boolean isDoubleVoiceStronger) {
        mIsVoiceStronger = isVoiceStronger;
        // The double boost requires the single boost: (false, true) gives volume 1.0 with both
        // flags false, and the more panel is synced to the result.
        mIsDoubleVoiceStronger = isVoiceStronger && isDoubleVoiceStronger;
        mAliPlayer.setVolume(mIsDoubleVoiceStronger ? 2.0f : mIsVoiceStronger ? 1.5f : 1.0f);
        mMoreView.updateIsVoiceStronger(mIsVoiceStronger, mIsDoubleVoiceStronger);
    }

    public boolean getIsVoiceStronger() {
        return mIsVoiceStronger;
    }

    public boolean getIsDoubleVoiceStronger() {
        return mIsDoubleVoiceStronger;
    }

    public boolean getIsAudioPlay() {
        return mIsAudioPlay;
    }

    public AliyunScreenMode getScreenMode() {
        return mScreenMode;
    }

    /**
     * @param count 可选线路数
     */
    public void setVideoLine(int count) {
        mVideoLineCount = count;
    }

    /**
     * @param select 当前线路（1 起算）
     */
    public void setVideoLineSelect(int select) {
        mVideoLineSelect = select;
    }

    public void initAllCast() {
        mProjectionView.initAllCast();
    }

    /**
     * Read by applyScreenMode on the next switch to full screen; outside an Activity context it is
     * always false.
     */
    public void UpdateLiuHaiScreen() {
        mHasNotch = getContext() instanceof Activity && ZYIsLiuHaiScreenUtils.hasNotchScreen((Activity) getContext());
    }

    /**
     * The control bar shows paused even when the player has been released.
     */
    public void pause() {
        if (mAliPlayer != null) {
            mAliPlayer.pause();
        }
        updatePlayState(false);
    }

    /**
     * Resets the control bar, then seeks to 0 and starts while still prepared; otherwise it
     * reloads from 0, which starts only when auto-play is on.
     */
    public void rePlay() {
        mReplayView.setVisibility(GONE);
        mControlView.reset();
        if (mPrepared) {
            mAliPlayer.seekTo(0);
            start();
        } else {
            playUrl(mUrl, 0);
        }
    }

    /**
     * The position is captured before playUrl clears mPrepared, then a start is forced on the next
     * prepare even without auto-play.
     */
    public void reTry() {
        int position = getCurrentPosition();
        mStartOnPrepared = true;
        playUrl(mUrl, position);
    }

    public void playNextVideo() {
        clickView(PlayViewType.PlayNextVideo);
    }

    /**
     * @return true 表示返回键已由播放器处理（退出全屏）
     */
    public boolean onBackPressed() {
        // Requests small mode, then notifies the back-change listener.
        if (mScreenMode == AliyunScreenMode.Full && !mIsForceFullScreen) {
            changeScreenMode(AliyunScreenMode.Small);
            if (mOnBackChangeListener != null) {
                mOnBackChangeListener.onClick();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotations from the system or from changeScreenMode both arrive here; the mode follows
        // the new orientation and is skipped if changeScreenMode already applied it.
        applyScreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? AliyunScreenMode.Full : AliyunScreenMode.Small);
    }

    public void onResume() {
        // Restarts only when a lifecycle pause happened, auto-play is on and casting is not
        // active; the flag clears in every case.
        if (mPausedByLifecycle && mAutoPlay && !mProjectionView.mIsForScreen) {
            start();
        }
        mPausedByLifecycle = false;
    }

    public void onPause() {
        // Audio-only playback keeps running in the background; only a video that is actually
        // playing is paused and remembered.
        if (!mIsAudioPlay && isPlaying()) {
            pause();
            mPausedByLifecycle = true;
        }
    }

    /**
     * Same rule as onPause, so whichever callback runs first records the lifecycle pause.
     */
    public void onStop() {
        if (!mIsAudioPlay && isPlaying()) {
            pause();
            mPausedByLifecycle = true;
        }
    }

    public void onDestroy() {
        // Removes the progress poll and any timed-close task before releasing; no method creates
        // the player again, so this view cannot play afterwards.
        mHandler.removeCallbacksAndMessages(null);
        if (mAliPlayer != null) {
            mAliPlayer.stop();
            mAliPlayer.release();
            mAliPlayer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so every attach registers the
        // receiver exactly once.
        getContext().registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mNetReceiver);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- 监听

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mScreenBrightnessListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        mOnPlayerViewClickListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        mOnTimeExpiredErrorListener = listener;
    }

    public void setOnPlayerShareListener(OnPlayerShareListener listener) {
        mOnPlayerShareListener = listener;
    }

    public void setOnPlayerModelListener(OnPlayerModelListener listener) {
        mOnPlayerModelListener = listener;
        // Looping is re-evaluated: with a listener set, single mode no longer loops natively, and
        // completion goes to the listener instead.
        updateLoop();
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPlayerSelectListener(OnPlayerSelectListener listener) {
        mOnPlayerSelectListener = listener;
    }

    public void setOnPlayLineListener(OnPlayLineListener listener) {
        mOnPlayLineListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void setOnPlayTimerListener(OnPlayTimerListener listener) {
        mOnPlayTimerListener = listener;
    }

    public void setOnBackListener(OnBackChangeListener listener) {
        mOnBackChangeListener = listener;
    }

    public void setOnPlayerBackListener(OnPlayerBackListener listener) {
        mOnPlayerBackListener = listener;
    }
}
