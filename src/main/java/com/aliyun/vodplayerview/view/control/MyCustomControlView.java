/*
 * Shows a video player's overlay controls: a top bar with back, title, download, settings, line
 * switch and cast buttons, a bottom bar with play state, seek bar, times, quality, speed and
 * episode select, and a resume tip with a center play button. The host player pushes state in
 * through setters such as setMediaInfo, setVideoPosition, setPlayState and setScreenModeStatus.
 * Each setter stores a field and re-runs the matching update methods, and updateAllViews re-runs
 * all of them. Taps are forwarded to optional listener interfaces, each null-checked before the
 * call. Becoming visible starts a 3000 ms timer on HideHandler that hides the overlay again, and a
 * seek-bar drag pauses that timer.
 */
package com.aliyun.vodplayerview.view.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.utils.TimeFormater;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements ViewAction so the player can show, hide and reset it, and ITheme so the seek bar
 * drawables can follow the player theme.
 */
public class MyCustomControlView extends RelativeLayout implements ViewAction, ITheme {

    private static final String TAG = MyCustomControlView.class.getSimpleName();

    private TextView mDurationText;
    private TextView mPositionText;
    private SeekBar mSeekbar;

    private ImageView mTitlebarBackBtn;
    private TextView mTitlebarText;
    private View mTitleBar;
    /**
     * Combined with mScreenLocked in updateAllTitleBar: the title bar is visible only when this is
     * true and the screen is not locked.
     */
    private boolean mTitleBarCanShow = true;
    private View mControlBar;
    private ImageView mProjection;
    private ImageView mPlayNextVideo;
    private LinearLayout mSeekBarParent;
    private ImageView mTitleDownload;
    /**
     * Combined with mScreenLocked in updateAllControlBar the same way as mTitleBarCanShow is for
     * the title bar.
     */
    private boolean mControlBarCanShow = true;
    private ImageView mScreenModeBtn;
    private ImageView mPlayStateBtn;
    private LinearLayout mTitleChangeResource;
    private ImageView mScreenLockBtn;
    private TextView mChangeQualityBtn;
    private TextView mVideoSelect;
    /**
     * Only Playing and NotPlaying exist; updatePlayStateBtn picks the bottom play/pause icon from
     * this value.
     */
    private PlayState mPlayState = PlayState.NotPlaying;
    private ImageView mTitleMore;
    private TextView mSpeedType;
    private ImageView ivCenterPlay, ivContinueTip;
    private RelativeLayout relContinueTip;
    private TextView tvContinueTip, tvCurrentTime;
    private ImageView ivBattery;
    private LinearLayout linBattery;
    /**
     * When true, both bars are made INVISIBLE whatever their can-show flags say, and the lock
     * button shows the locked icon.
     */
    private boolean mScreenLocked = false;
    private AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.Small;
    private MediaInfo mAliyunMediaInfo;
    private String mCurrentQuality;
    private String mVideoTitle;
    /**
     * Current playback position, used as seek bar progress and formatted with
     * TimeFormater.formatMs, so it is taken to be in milliseconds like the duration it is compared
     * against.
     */
    private int mVideoPosition = 0;
    /**
     * Shown as the seek bar's secondary progress; it is only pushed to the bar when the user is
     * not dragging.
     */
    private int mVideoBufferPosition;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, position updates from
     * the player do not move the bar and HideHandler does not hide the overlay.
     */
    private boolean isSeekbarTouching = false;
    /**
     * Auto-hide delay in milliseconds, used both after the view becomes visible and after a seek
     * drag ends.
     */
    private static final int DELAY_TIME = 3000;
    private static final int WHAT_HIDE = 0;
    /**
     * Null means no hide reason is recorded. Once it is HideType.End, hide() will not overwrite it
     * and show() keeps the view GONE, until reset() or setHideType() changes it.
     */
    private ViewAction.HideType mHideType = null;
    /**
     * When true, the quality button is hidden regardless of the source type.
     */
    private boolean mForceQuality = false;
    /**
     * Created with the view, so its Handler binds to the Looper of the thread that constructs the
     * view, normally the UI thread.
     */
    private HideHandler mHideHandler = new HideHandler(this);
    private boolean isLocalSource; //是否为本地视频源
    private boolean isAuditionSource; //是否为试看视频源
    private boolean isMtsSource; //是否为mts视频源
    private OnBackClickListener mOnBackClickListener;
    private OnPlayStateClickListener mOnPlayStateClickListener;
    private OnScreenModeClickListener mOnScreenModeClickListener;
    private OnScreenLockClickListener mOnScreenLockClickListener;
    private OnSeekListener mOnSeekListener;
    private OnQualityBtnClickListener mOnQualityBtnClickListener;
    private OnShowMoreClickListener mOnShowMoreClickListener;
    private OnControlSpeedClickListener mOnSpeedClickListener;
    private boolean isForceFullScreen;
    private OnProjectionClickListener mOnProjectionClickListener;
    private OnPlayLineClickListener mOnPlayLineClickListener;
    private OnPlayNextVideoClickListener mOnPlayNextVideoClickListener;
    private OnVideoSelectClickListener mOnVideoSelectClickListener;
    private OnDownloadClickListener onDownloadClickListener;
    /**
     * Simple mode hides the title text, quality, settings, download, next-video, cast, episode
     * select and line switch controls.
     */
    private boolean mIsSimpleModel;

    public void setOnProjectionClickListener(OnProjectionClickListener onProjectionClickListener) {
        this.mOnProjectionClickListener = onProjectionClickListener;
    }

    /**
     * 投屏按钮设置点击事件的接口
     */
    public interface OnProjectionClickListener {
        void controlProjection();
    }


    public MyCustomControlView(Context context) {
        super(context);
        init();
    }

    /**
     * Order matters: views must be inflated before findAllViews looks them up, and the listeners
     * and updateAllViews dereference those found views.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.control_video_view, this, true);
        findAllViews();
        setViewListener();
        updateAllViews();
    }

    private void findAllViews() {
        mTitleBar = findViewById(R.id.lin_video_top_control);
        mControlBar = findViewById(R.id.app_video_bottom_box);
        mTitlebarBackBtn = findViewById(R.id.alivc_video_finish);
        mTitlebarText = findViewById(R.id.alivc_video_title);
        mTitleDownload = findViewById(R.id.alivc_title_download);
        mTitleMore = findViewById(R.id.alivc_setting_view);
        mScreenModeBtn = findViewById(R.id.alivc_screen_mode);
        mScreenLockBtn = findViewById(R.id.alivc_screen_lock);
        mPlayStateBtn = findViewById(R.id.alivc_player_state);
        mTitleChangeResource = findViewById(R.id.alivc_title_change_resource);
        mPlayNextVideo = findViewById(R.id.alivc_next_video_view);
        mVideoSelect = findViewById(R.id.alivc_video_select);
        mPositionText = findViewById(R.id.alivc_video_currentTime);
        mDurationText = findViewById(R.id.alivc_video_endTime);
        mSeekbar = findViewById(R.id.alivc_video_seekBar);
        mSeekBarParent = findViewById(R.id.alivc_video_seekBar_parent);
        mChangeQualityBtn = findViewById(R.id.alivc_video_play_type);
        mSpeedType = findViewById(R.id.alivc_video_speed_type);
        mProjection = findViewById(R.id.video_projection);
        linBattery = findViewById(R.id.lin_video_battery_time);
        ivBattery = findViewById(R.id.iv_video_battery);
        tvCurrentTime = findViewById(R.id.tv_video_time);
        relContinueTip = findViewById(R.id.rel_player_continue_tip_layout);
        ivContinueTip = findViewById(R.id.iv_player_continue_tip);
        tvContinueTip = findViewById(R.id.tv_player_continue_tip);
        ivCenterPlay = findViewById(R.id.iv_player_center_play);

    }

    private void setViewListener() {
        // The center play button acts like the bottom play/pause button and then clears the tip
        // text and hides both the resume tip and itself.
        ivCenterPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateClickListener != null) {
                    mOnPlayStateClickListener.onPlayStateClick();
                }
                updateContinueTip("", false, false);
            }
        });
        // Closing the resume tip only hides that layout; the center play button keeps its
        // visibility.
        ivContinueTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relContinueTip != null && relContinueTip.getVisibility() == VISIBLE) {
                    relContinueTip.setVisibility(GONE);
                }
            }
        });
        mPlayNextVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPlayNextVideoClickListener != null) {
                    mOnPlayNextVideoClickListener.onPlayNextVideo();
                }
            }
        });
        mTitleChangeResource.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPlayLineClickListener != null) {
                    mOnPlayLineClickListener.playLine();
                }
            }
        });
        mVideoSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVideoSelectClickListener != null) {
                    mOnVideoSelectClickListener.videoSelect();
                }
            }
        });
        mProjection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnProjectionClickListener != null) {
                    mOnProjectionClickListener.controlProjection();
                }
            }
        });
        mSpeedType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSpeedClickListener != null) {
                    mOnSpeedClickListener.controlSpeed();
                }

            }
        });
        mTitlebarBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }
            }
        });
        mTitleDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadClickListener != null) {
                    onDownloadClickListener.onDownloadClick();
                }
            }
        });
        mPlayStateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateClickListener != null) {
                    mOnPlayStateClickListener.onPlayStateClick();
                }
            }
        });
        mScreenLockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScreenLockClickListener != null) {
                    mOnScreenLockClickListener.onClick();
                }
            }
        });
        mScreenModeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScreenModeClickListener != null) {
                    mOnScreenModeClickListener.onClick();
                }
            }
        });
        // Shared seek-bar callbacks: progress values are in the same unit as the media duration
        // set as the bar's max in updateLargeInfoBar.
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Only user drags update the label and notify the listener; programmatic
                // setProgress calls from updateLargeInfoBar pass fromUser as false and are ignored
                // here. The label is only changed in Full or Small mode, and both branches write
                // the same text.
                if (fromUser) {
                    if (mAliyunScreenMode == AliyunScreenMode.Full) {
                        mPositionText.setText(TimeFormater.formatMs(progress));
                    } else if (mAliyunScreenMode == AliyunScreenMode.Small) {
                        mPositionText.setText(TimeFormater.formatMs(progress));
                    }

                    if (mOnSeekListener != null) {
                        mOnSeekListener.onProgressChanged(progress);
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                // Setting the flag and dropping any pending hide message keeps the overlay on
                // screen and stops player position updates from pulling the thumb away during the
                // drag.
                isSeekbarTouching = true;
                mHideHandler.removeMessages(WHAT_HIDE);
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

                // The listener gets the final progress before the flag is cleared, then the 3000
                // ms hide timer is restarted from the end of the drag.
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;
                mHideHandler.removeMessages(WHAT_HIDE);
                mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
            }
        };

        mSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        initSeekbarTouch();
        // Passes the stored quality string, which may be null if none has been set yet.
        mChangeQualityBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnQualityBtnClickListener != null) {
                    mOnQualityBtnClickListener.onQualityBtnClick(mCurrentQuality);
                }
            }
        });
        mTitleMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShowMoreClickListener != null) {
                    mOnShowMoreClickListener.showMore();
                }

            }
        });

    }

    /**
     * 扩大seekbar touch响应区域
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initSeekbarTouch() {
        // Enlarges the seek bar's touch area: touches on the parent layout near the bar are
        // rewritten into events inside the bar and fed to its onTouchEvent.
        mSeekBarParent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                mSeekbar.getHitRect(rect);
                // getHitRect gives the bar's bounds in its parent's coordinates; any touch within
                // 500 px above its top or below its bottom is accepted, whatever its x.
                if (event.getY() >= (rect.top - 500) && event.getY() <= (rect.bottom + 500)) {
                    // The vertical coordinate is pinned to the bar's middle, while x is shifted by
                    // the bar's left edge.
                    float y = rect.top + (rect.height() / 2);
                    float x = (event.getX() - rect.left);

                    // Clamping keeps x inside the bar; for example, with rect.left 40 and width
                    // 600, a touch at x 20 gives -20 and becomes 0, and a touch at 700 gives 660
                    // and becomes 600, the two ends of the track.
                    if (x < 0) {
                        x = 0;
                    } else if (x > rect.width()) {
                        x = rect.width();
                    }
                    // A new event keeps the original timing, action and meta state but uses the
                    // rewritten coordinates; it is recycled right after dispatch because
                    // MotionEvent.obtain draws from a shared pool.
                    MotionEvent me = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y,
                            event.getMetaState());
                    boolean handled = mSeekbar.onTouchEvent(me);
                    me.recycle();
                    return handled;
                }
                // Touches outside the band are not consumed, so the parent's other handling still
                // sees them.
                return false;
            }
        });
    }

    private void getElectTime() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery broadcast just returns the last
        // battery Intent without keeping any receiver registered.
        Intent intent = getContext().registerReceiver(null, intentFilter);
        //当前电量
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        //手机充电状态
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // While charging, the charging icon replaces the level icon; any other status, including
        // unknown, shows the level icon.
        if (status != BatteryManager.BATTERY_STATUS_CHARGING) {//未充电
            setBatteryImg(level);
        } else {//充电
            ivBattery.setImageResource(R.drawable.ic_battry_charging);
        }
        //获取系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // The clock shows the time of the last show() call in 24-hour HH:mm form and is not
        // refreshed while the overlay stays visible.
        String currentTime = sdf.format(new Date(System.currentTimeMillis()));
        tvCurrentTime.setText(currentTime);
    }

    /**
     * Picks the first bucket whose upper bound the level does not exceed; for example, 35 fails 10
     * and 20 and matches 40, so ic_battery_40 is shown. A level above 100 matches no branch and
     * leaves the previous image.
     */
    private void setBatteryImg(int status) {
        if (status <= 10) {
            ivBattery.setImageResource(R.drawable.ic_battery_5);
        } else if (status <= 20) {
            ivBattery.setImageResource(R.drawable.ic_battery_10);
        } else if (status <= 40) {
            ivBattery.setImageResource(R.drawable.ic_battery_40);
        } else if (status <= 50) {
            ivBattery.setImageResource(R.drawable.ic_battery_50);
        } else if (status <= 60) {
            ivBattery.setImageResource(R.drawable.ic_battery_60);
        } else if (status <= 80) {
            ivBattery.setImageResource(R.drawable.ic_battery_80);
        } else if (status <= 100) {
            ivBattery.setImageResource(R.drawable.ic_battery_100);
        }
    }

    /**
     * 是否是精简模式(精简模式没有标题、没有换画质、没有更多功能按钮)
     */
    public void setIsSimpleModel(boolean isSimpleModel) {
        // Re-runs every update so all simple-mode-dependent buttons change immediately.
        mIsSimpleModel = isSimpleModel;
        updateAllViews();
    }


    /**
     * 更新所有视图
     */
    private void updateAllViews() {
        // Rebuilds the whole overlay from the stored fields, in the same way for construction,
        // reset, simple-mode changes and each show().
        updateTitleView();
        updateScreenLockBtn();
        updatePlayStateBtn();
        updateLargeInfoBar();
        updateChangeQualityBtn();
        updateScreenModeBtn();
        updateAllTitleBar();
        updateAllControlBar();
        updateShowMoreBtn();
        updateDownloadBtn();
        updateProjectionView();
        updatePlayNextVideoView();
        // Passing true shows the line-switch control unless the source is local or simple mode is
        // on.
        setmTitleChangeResourceStatus(true);
    }


    private void updateScreenLockBtn() {
        if (mScreenLocked) {
            mScreenLockBtn.setImageResource(R.drawable.video_control_lock_ic);
        } else {
            mScreenLockBtn.setImageResource(R.drawable.video_control_unlock_ic);
        }
    }

    private void updatePlayStateBtn() {
        // Any value other than the two known states leaves the current icon unchanged.
        if (mPlayState == PlayState.NotPlaying) {
            mPlayStateBtn.setImageResource(R.drawable.class_puse_bottom);
        } else if (mPlayState == PlayState.Playing) {
            mPlayStateBtn.setImageResource(R.drawable.class_player_bottom);
        }
    }

    private void updateScreenModeBtn() {
        // In Full mode the screen-mode button is hidden and the battery and clock block appears;
        // the episode select shows only outside simple mode. Any other mode shows the full-screen
        // button and hides episode select and battery.
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            mScreenModeBtn.setImageResource(R.drawable.alivc_screen_mode_small);
            mScreenModeBtn.setVisibility(View.GONE);
            mVideoSelect.setVisibility(mIsSimpleModel ? View.GONE : View.VISIBLE);
            linBattery.setVisibility(VISIBLE);

        } else {
            mScreenModeBtn.setImageResource(R.drawable.player_fullscreen);
             mScreenModeBtn.setVisibility(View.VISIBLE);
            mVideoSelect.setVisibility(GONE);
            linBattery.setVisibility(GONE);
        }
    }

    private void updateTitleView() {
        if (mIsSimpleModel) {
            mTitlebarText.setVisibility(INVISIBLE);
            return;
        }
        mTitlebarText.setVisibility(VISIBLE);
        // The media info title wins unless it is empty or the literal text "null"; otherwise the
        // title passed to setMediaInfo is used, and an empty value clears the text.
        if (mAliyunMediaInfo != null && !TextUtils.isEmpty(mAliyunMediaInfo.getTitle())
                && !"null".equals(mAliyunMediaInfo.getTitle())) {
            mTitlebarText.setText(mAliyunMediaInfo.getTitle());
        } else {
            mTitlebarText.setText(TextUtils.isEmpty(mVideoTitle) ? "" : mVideoTitle);
        }
    }

    /**
     * 更新全屏控制栏中视图内容
     */
    private void updateLargeInfoBar() {
        // Without media info the duration reads as zero and the bar's max is 0, so the bar cannot
        // show progress. The duration is cast to int for SeekBar.setMax.
        if (mAliyunMediaInfo != null) {
            mDurationText.setText(TimeFormater.formatMs(mAliyunMediaInfo.getDuration()));
            mSeekbar.setMax((int) mAliyunMediaInfo.getDuration());

        } else {
            mDurationText.setText(TimeFormater.formatMs(0));
            mSeekbar.setMax(0);
        }
        // Skipped during a drag so incoming positions do not override the thumb or the label the
        // user is moving.
        if (!isSeekbarTouching) {
            mSeekbar.setSecondaryProgress(mVideoBufferPosition);
            mSeekbar.setProgress(mVideoPosition);
            mPositionText.setText(TimeFormater.formatMs(mVideoPosition));
        }
        mChangeQualityBtn.setText(mCurrentQuality);
    }

    /**
     * 更新控制bar
     */
    private void updateAllControlBar() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        boolean canShow = mControlBarCanShow && !mScreenLocked;
        if (mControlBar != null) {
            mControlBar.setVisibility(canShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 更新所有头bar
     */
    private void updateAllTitleBar() {
        // Uses INVISIBLE like the control bar, so hiding the title bar does not shift other views.
        boolean canShow = mTitleBarCanShow && !mScreenLocked;
        if (mTitleBar != null) {
            mTitleBar.setVisibility(canShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 更改清晰度按钮
     */
    private void updateChangeQualityBtn() {
        // Simple mode returns before the source and force checks, so the button stays GONE however
        // those flags are set.
        if (mIsSimpleModel) {
            mChangeQualityBtn.setVisibility(GONE);
            return;
        }
        if (mChangeQualityBtn != null) {
            VcPlayerLog.d(TAG, "mCurrentQuality = " + mCurrentQuality);
            mChangeQualityBtn.setText(mCurrentQuality);
            // Visible only when quality is not forced and the source is not local; either flag
            // hides it.
            mChangeQualityBtn.setVisibility(!mForceQuality && !isLocalSource ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新续播显示
     */
    private void updateContinueTip(String tips, boolean isShow, boolean isCenterPlayShow) {
        // Each view is null-checked before use, and the text is set even when the tip is being
        // hidden.
        if (tvContinueTip != null)
            tvContinueTip.setText(tips);
        if (relContinueTip != null)
            relContinueTip.setVisibility(isShow ? VISIBLE : GONE);
        if (ivCenterPlay != null)
            ivCenterPlay.setVisibility(isCenterPlayShow ? VISIBLE : GONE);
    }


    /**
     * 更新seekbar 位置
     */
    private void updateSeekBarPosition() {
        // Performs the same steps as updateLargeInfoBar; it is the path used when only the buffer
        // position changes.
        if (mAliyunMediaInfo != null) {
            mDurationText.setText(TimeFormater.formatMs(mAliyunMediaInfo.getDuration()));
            mSeekbar.setMax((int) mAliyunMediaInfo.getDuration());

        } else {
            mDurationText.setText(TimeFormater.formatMs(0));
            mSeekbar.setMax(0);
        }
        if (!isSeekbarTouching) {
            mSeekbar.setSecondaryProgress(mVideoBufferPosition);
            mSeekbar.setProgress(mVideoPosition);
            mPositionText.setText(TimeFormater.formatMs(mVideoPosition));
        }
        mChangeQualityBtn.setText(mCurrentQuality);
    }

    /**
     * 修改seekbar的theme
     */
    private void updateSeekBarTheme(AliyunVodPlayerView.Theme theme) {
        // Blue is also the default for a null or unlisted theme, though the explicit Blue branch
        // chooses a different thumb drawable. Orange and Red share the red drawables.
        int seekbarDrawable = R.drawable.alivc_info_seekbar_bg_blue;
        int thumbDrawable = R.drawable.alivc_info_seekbar_thumb_blue;
        if (theme == AliyunVodPlayerView.Theme.Blue) {
            seekbarDrawable = R.drawable.alivc_info_seekbar_bg_blue;
            thumbDrawable = R.drawable.alivc_seekbar_thumb_blue;
        } else if (theme == AliyunVodPlayerView.Theme.Green) {
            seekbarDrawable = R.drawable.alivc_info_seekbar_bg_green;
            thumbDrawable = R.drawable.alivc_info_seekbar_thumb_green;
        } else if (theme == AliyunVodPlayerView.Theme.Orange) {
            seekbarDrawable = R.drawable.alivc_info_seekbar_bg_red;
            thumbDrawable = R.drawable.alivc_info_seekbar_thumb_red;
        } else if (theme == AliyunVodPlayerView.Theme.Red) {
            seekbarDrawable = R.drawable.alivc_info_seekbar_bg_red;
            thumbDrawable = R.drawable.alivc_info_seekbar_thumb_red;
        }
        // Both drawables are loaded and applied together, so the track and thumb always switch as
        // a pair.
        Drawable seekDrawable = ContextCompat.getDrawable(getContext(), seekbarDrawable);
        Drawable thumbDra = ContextCompat.getDrawable(getContext(), thumbDrawable);

        mSeekbar.setProgressDrawable(seekDrawable);
        mSeekbar.setThumb(thumbDra);
    }


    /**
     * 更新更多按钮的显示隐藏
     */
    private void updateShowMoreBtn() {
        if (mIsSimpleModel) {
            mTitleMore.setVisibility(GONE);
            return;
        }
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            mTitleMore.setVisibility(View.VISIBLE);
        } else {
            mTitleMore.setVisibility(View.VISIBLE);
        }
    }


    public int getVideoPosition() {
        return this.mVideoPosition;
    }

    /**
     * 获取当前清晰度
     */
    public String getCurrentQuality() {
        // Null or empty quality returns a fixed default label instead, so callers always get a
        // non-empty string.
        if (TextUtils.isEmpty(mCurrentQuality)) {
            return "标清";
        }
        return mCurrentQuality;
    }


    @Override
    public void show() {
        // An End hide blocks showing: the view stays GONE until reset() or setHideType() clears
        // that state.
        if (mHideType == HideType.End) {
            setVisibility(View.GONE);
        } else {
            updateAllViews();
            setVisibility(View.VISIBLE);
            // Battery and clock are read only here, after the view is made visible, so they
            // reflect the moment of showing.
            getElectTime();
        }
    }

    private void hideDelayed() {
        // Removing first means only one hide message is pending, so each call restarts the full
        // 3000 ms wait.
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    @Override
    public void hide(HideType type) {
        // End is sticky: once recorded, later hide calls keep it, while any other type replaces
        // the previous one.
        if (mHideType != HideType.End) {
            mHideType = type;
        }

        setVisibility(View.GONE);
    }

    @Override
    protected void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Called for this view and for visibility changes of its ancestors, and only when
        // visibility actually changes, so calling show() on an already visible overlay does not
        // restart the timer.
        if (visibility == VISIBLE) {
            hideDelayed();

        }
    }

    /**
     * Holds the view through a WeakReference so a pending delayed message does not keep a
     * discarded view alive.
     */
    private static class HideHandler extends Handler {
        private WeakReference<MyCustomControlView> controlViewWeakReference;

        public HideHandler(MyCustomControlView controlView) {
            controlViewWeakReference = new WeakReference<>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCustomControlView controlView = controlViewWeakReference.get();
            if (controlView != null) {
                // If a drag is in progress the hide is dropped, and onStopTrackingTouch schedules
                // a new one when the drag ends.
                if (!controlView.isSeekbarTouching) {
                    controlView.hide(HideType.Normal);
                }

            }
            super.handleMessage(msg);
        }
    }

    public MyCustomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyCustomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void reset() {
        // Clears the hide reason, media info, position, play state and drag flag before redrawing;
        // buffer position, quality, title and the source flags keep their values.
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;
        updateAllViews();

    }

    public enum PlayState {
        Playing,
        NotPlaying
    }

    public void setHideType(HideType type) {
        mHideType = type;
    }

    public void setControlBarCanShow(boolean controlBarCanShow) {
        mControlBarCanShow = controlBarCanShow;
        updateAllControlBar();
    }

    public void setTitleBarCanShow(boolean titleBarCanShow) {
        mTitleBarCanShow = titleBarCanShow;
        updateAllTitleBar();
    }

    public void setPlayState(PlayState playState) {
        mPlayState = playState;
        updatePlayStateBtn();
    }

    @Override
    public void setScreenModeStatus(AliyunScreenMode status) {
        // Only mode-dependent parts are refreshed; the title bar, control bar, next-video and cast
        // visibility are left as they were.
        mAliyunScreenMode = status;
        updateLargeInfoBar();
        updateScreenLockBtn();
        updateScreenModeBtn();
        updateShowMoreBtn();
        updateDownloadBtn();
    }


    /**
     * 是否是本地视频源
     */
    public void setIsLocalSource(boolean isOutSource) {
        this.isLocalSource = isOutSource;
        // A local source hides the line-switch control, and the download and quality buttons are
        // then re-evaluated with the new flag.
        setmTitleChangeResourceStatus(!isOutSource);
        updateDownloadBtn();
        updateChangeQualityBtn();
    }

    public void setmIsForceFullScreen(boolean isForceFullScreen) {
        this.isForceFullScreen = isForceFullScreen;
        updateProjectionView();
    }


    public void setIsAudition(boolean isAudition) {
        this.isAuditionSource = isAudition;
        updateDownloadBtn();
    }

    /**
     * 是否是mts视频源
     */
    public void setIsMtsSource(boolean isMtsSource) {
        this.isMtsSource = isMtsSource;
    }

    public void setmTitleChangeResourceStatus(boolean status) {
        // Shown only when the caller asks for it and the source is not local; simple mode hides it
        // even then.
        if (status && !isLocalSource) {
            mTitleChangeResource.setVisibility(mIsSimpleModel ? GONE : VISIBLE);
        } else {
            mTitleChangeResource.setVisibility(View.GONE);
        }
    }

    public void setScreenLockStatus(boolean screenLockStatus) {
        // Locking changes both the lock icon and the bars' visibility, since each bar requires the
        // screen to be unlocked.
        mScreenLocked = screenLockStatus;
        updateScreenLockBtn();

        updateAllTitleBar();
        updateAllControlBar();

        updateShowMoreBtn();
        updateDownloadBtn();

    }

    public void setCurrentQuality(String currentQuality) {
        mCurrentQuality = currentQuality;
        updateLargeInfoBar();
        updateChangeQualityBtn();
    }

    public void setVideoPosition(int videoPosition) {
        mVideoPosition = videoPosition;
        // Moves the seek bar and position label unless the user is dragging; the stored value is
        // still updated, so the next redraw after the drag uses it.
        updateLargeInfoBar();
    }

    public void setVideoBufferPosition(int videoBufferPosition) {
        mVideoBufferPosition = videoBufferPosition;
        // Storing the buffer value alone has no effect until a redraw; this call pushes it to the
        // secondary progress right away.
        updateSeekBarPosition();
    }

    public void setContinueTipShow(String tv_tips, boolean isShow, boolean isCenterPlayShow) {
        updateContinueTip(tv_tips, isShow, isCenterPlayShow);
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        updateSeekBarTheme(theme);
    }

    /**
     * Stores all three values before any redraw so the duration, quality text and title are
     * updated from one consistent set.
     */
    public void setMediaInfo(MediaInfo info, String quality, String title) {
        mAliyunMediaInfo = info;
        mCurrentQuality = quality;
        mVideoTitle = title;
        updateLargeInfoBar();
        updateChangeQualityBtn();
        updateTitleView();
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener onPlayStateClickListener) {
        mOnPlayStateClickListener = onPlayStateClickListener;
    }

    public void setOnScreenLockClickListener(OnScreenLockClickListener onScreenLockClickListener) {
        mOnScreenLockClickListener = onScreenLockClickListener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener onScreenModeClickListener) {
        mOnScreenModeClickListener = onScreenModeClickListener;
    }

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        mOnSeekListener = onSeekListener;
    }

    public void setOnQualityBtnClickListener(OnQualityBtnClickListener onQualityBtnClickListener) {
        mOnQualityBtnClickListener = onQualityBtnClickListener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener onShowMoreClickListener) {
        mOnShowMoreClickListener = onShowMoreClickListener;
    }

    public interface OnBackClickListener {
        void onClick();
    }


    public interface OnDownloadClickListener {
        void onDownloadClick();
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    public interface OnScreenLockClickListener {
        void onClick();
    }

    public interface OnQualityBtnClickListener {
        void onQualityBtnClick(String quality);

        void onHideQualityView();
    }


    public interface OnShowMoreClickListener {
        void showMore();
    }


    public void setOnControlSpeedClickListener(OnControlSpeedClickListener onControlSpeedClickListener) {
        this.mOnSpeedClickListener = onControlSpeedClickListener;
    }

    /**
     * 设置选则倍速监听
     */
    public interface OnControlSpeedClickListener {
        void controlSpeed();
    }

    public void setOnPlayLineClickListener(OnPlayLineClickListener onPlayLineClickListener) {
        this.mOnPlayLineClickListener = onPlayLineClickListener;
    }

    /**
     * 设置线路监听
     */
    public interface OnPlayLineClickListener {
        void playLine();
    }

    /**
     * 设置下个视频监听
     */
    public interface OnPlayNextVideoClickListener {
        void onPlayNextVideo();
    }

    public void setOnPlayNextVideoClickListener(OnPlayNextVideoClickListener onPlayNextVideoClickListener) {
        this.mOnPlayNextVideoClickListener = onPlayNextVideoClickListener;
    }

    /**
     * 设置切换视频监听
     */
    public interface OnVideoSelectClickListener {
        void videoSelect();
    }

    public void setOnVideoSelectClickListener(OnVideoSelectClickListener onVideoSelectClickListener) {
        this.mOnVideoSelectClickListener = onVideoSelectClickListener;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    public interface OnSeekListener {
        void onSeekStart(int position);

        void onProgressChanged(int progress);

        void onSeekEnd(int position);
    }

    /**
     * 是否设置强制清晰度
     */
    public void setForceQuality(boolean isForce) {
        mForceQuality = isForce;
        updateChangeQualityBtn();
    }

    public void updateDownloadBtn() {
        if (mIsSimpleModel) {
            mTitleDownload.setVisibility(GONE);
            return;
        }
        // Full mode shows download only for non-local, non-audition sources. In Full mode with a
        // local or audition source neither branch runs, so the button keeps its earlier
        // visibility.
        if (mAliyunScreenMode == AliyunScreenMode.Full && !isLocalSource && !isAuditionSource) {
            mTitleDownload.setVisibility(View.VISIBLE);
        } else if (mAliyunScreenMode == AliyunScreenMode.Small) {
            mTitleDownload.setVisibility(View.GONE);
        }
    }

    public void updatePlayNextVideoView() {
        mPlayNextVideo.setVisibility(mIsSimpleModel ? GONE : VISIBLE);
    }

    public void updateProjectionView() {
        // Hidden when full screen is forced or simple mode is on; visible in all other cases.
        mProjection.setVisibility(isForceFullScreen || mIsSimpleModel ? GONE : VISIBLE);
    }

    public void updateSpeedView(String speed) {
        if (mSpeedType != null) {
            // The speed text is prefixed with "x "; for example, "1.5" is shown as "x 1.5".
            mSpeedType.setText("x " + speed);
        }
    }
}
