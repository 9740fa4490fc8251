/*
 * Plays back a recorded session with a VOD player SDK: requestVodInfo asks VodSite for the
 * session, onVodObject hands the play path to startPlayback, and the VODPlayer then reports init,
 * position, seek, pause, resume, stop and error through callbacks. Those callbacks mostly post
 * MessageCodes messages to uiHandler, which updates the seek bar, time labels, play button and
 * overlays on the main thread. Touch drags on the player layout are read by GestureListener:
 * horizontal drags stage a seek target, and vertical drags change the music-stream volume on the
 * right half of the screen or the window brightness on the left. The finger-up handler in onCreate
 * then applies the staged seek and schedules the overlays to hide. Shared fields such as
 * playPosition, duration, pendingSeekPosition and the volume and brightness start values tie the
 * gesture code, the handler and the player callbacks together.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.IGSDocView;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.loadingIndicator.AVLoadingIndicatorView;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.List;

/**
 * Acts as its own listener for the document view, the player, the seek bar and VodSite, so every
 * SDK and widget event arrives in one of the overrides below.
 */
public class ZYGeesenRePlayActivity extends FragmentActivity implements OnDocViewEventListener, VODPlayer.OnVodPlayListener, SeekBar.OnSeekBarChangeListener, VodSite.OnVodListener {

    private static final String TAG = "ZYGeesenRePlayActivity";
    private static final String DURATION_KEY = "DURATION";
    /**
     * Milliseconds. It is read from preferences in onCreate, kept current by onPosition, and set
     * by MSG_APPLY_SEEK. adjustSeek uses it as the start point, and MSG_INIT seeks to it.
     */
    private int playPosition = 0; // 播放位置
    /**
     * True while the user holds the seek-bar thumb, so that MSG_POSITION updates don't move the
     * thumb under the finger. The next MSG_SEEK clears it.
     */
    private boolean seeking = false;
    /**
     * Changed only by MSG_PAUSE and MSG_RESUME, which come from the player's callbacks, so the
     * button toggles on the state the player last confirmed.
     */
    private int playState = 0 ;    // 播放状态，0为在播放，1为暂停
    private String vodPath;
    private VODPlayer player;
    private Context context;

    private VodSite vodSite;
    private String vodPassword;
    private String domain;
    private String roomNumber;
    private String serviceType;
    private String nickName;
    private String title;


    //回放操作ui
    @BindView(R.id.pauseresumeplay)
    ImageButton mPauseScreenplay;
    @BindView(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    @BindView(R.id.palynowtime)
    TextView mNowTimeTextview;
    @BindView(R.id.palyalltime)
    TextView mAllTimeTextView;
    @BindView(R.id.gsvideoview)
    GSVideoView mGSVideoView;
    @BindView(R.id.playGlDocView)
    GSDocViewGx mGlDocView;
    @BindView(R.id.lin_live_replay)
    LinearLayout liveLayout;
    @BindView(R.id.tvNoWifiRemind)
    TextView tvNoWifiRemind;

    @BindView(R.id.unclose_control_view)
    ImageView uncloseControlView;
    @BindView(R.id.close_control_view)
    ImageView closeControlView;
    @BindView(R.id.close_control_layout)
    RelativeLayout closeControlLayout;

    @BindView(R.id.llTips)
    LinearLayout llTips;


    //播放顶部音量，进度，亮度布局
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_fastForward_box)
    LinearLayout appVideoFastForwardBox;
    @BindView(R.id.app_video_fastForward)
    TextView appVideoFastForward;
    @BindView(R.id.app_video_fastForward_all)
    TextView appVideoFastForwardAll;
    @BindView(R.id.app_video_fastForward_target)
    TextView appVideoFastForwardTarget;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_volume_view)
    View appVideoVolumeView;
    @BindView(R.id.app_video_finish)
    ImageView appVideoFinish;
    @BindView(R.id.app_video_loading)
    AVLoadingIndicatorView appVideoLoading;
    @BindView(R.id.app_video_title)
    TextView appVideoTitle;

    private AudioManager audioManager;
    private int maxVolume;
    /**
     * -1 means no gesture has captured a start brightness yet. adjustBrightness sets it on first
     * use, and the finger-up handler resets it to -1.
     */
    private float brightness = -1;

    /**
     * Tracks whether the top and bottom control bars are shown, so a single tap can toggle them.
     */
    private boolean controlsVisible;
    private int initialValue = 100;

    @BindView(R.id.app_live_top_box_layout)
    LinearLayout videoTopBox;
    @BindView(R.id.app_live_bottom_box_layout)
    LinearLayout videoBottomBox;

    //直播提示
    @BindView(R.id.view_jky_player_tip_back)
    ImageView viewJkyPlayerTipBack;
    @BindView(R.id.view_jky_player_tip_control)
    RelativeLayout viewJkyPlayerTipControl;
    @BindView(R.id.view_jky_player_tip_text)
    TextView viewJkyPlayerTipText;
    @BindView(R.id.view_jky_player_tv_continue)
    TextView viewJkyPlayerTvContinue;

    //直播循环
    @BindView(R.id.view_jky_player_repeat_back)
    ImageView viewJkyPlayerRepeatBack;
    @BindView(R.id.view_jky_player_repeat_control)
    RelativeLayout viewJkyPlayerRepeatControl;
    @BindView(R.id.view_jky_player_center_play)
    ImageView viewJkyPlayerCenterPlay;
    @BindView(R.id.view_jky_player_center_control)
    LinearLayout viewJkyPlayerCenterControl;

    private boolean initialized;
    /**
     * Created during field initialisation, when the activity is built on the main thread, so it
     * runs on the main looper. The SDK callbacks post here so that view changes happen on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    protected Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCodes.MSG_INIT:
                    // The duration travels in the Bundle in milliseconds and becomes the seek-bar
                    // max, so progress and seekTo share one unit. It is divided down to seconds
                    // only for the label.
                    Bundle data = msg.getData();
                    int duration = data.getInt(DURATION_KEY);
                    mSeekBarPlayViedo.setMax(duration);
                    duration /= 1000; // convert into second
                    mAllTimeTextView.setText(formatSeconds(duration));
                    // Resumes at the position restored in onCreate. onInit has already reset it to
                    // 0 if it was within the last second.
                    if (player != null) player.seekTo(playPosition);
                    mPauseScreenplay.setImageResource(R.drawable.class_player_bottom);
                    break;
                case MessageCodes.MSG_PAGE_SIZE:
                    break;
                case MessageCodes.MSG_ERROR:
                    // obj is the Integer error code from onError. Only codes 1 to 5 show a toast,
                    // and any other code is dropped silently.
                    int err = (Integer) msg.obj;
                    String msgStr = "播放失败";
                    switch (err) {
                        case 1:
                            msgStr = "播放失败";
                            ToastUtils.showToast(getApplicationContext(), msgStr);
                            break;
                        case 2:
                            msgStr = "暂停失败";
                            ToastUtils.showToast(getApplicationContext(), msgStr);
                            break;
                        case 3:
                            msgStr = "恢复失败";
                            ToastUtils.showToast(getApplicationContext(), msgStr);
                            break;
                        case 4:
                            msgStr = "停止失败";
                            ToastUtils.showToast(getApplicationContext(), msgStr);
                            break;
                        case 5:
                            msgStr = "进度变化失败";
                            ToastUtils.showToast(getApplicationContext(), msgStr);
                            break;
                        default:
                            break;
                    }

                    break;
                case MessageCodes.MSG_PAUSE:
                    playState = 1;
                    mPauseScreenplay.setImageResource(R.drawable.class_puse_bottom);
                    break;
                case MessageCodes.MSG_RESUME:
                    playState = 0;
                    mPauseScreenplay.setImageResource(R.drawable.class_player_bottom);
                    break;
                case MessageCodes.MSG_STOP:
                    // Empties the seek bar, resets the video surface, and shows the repeat
                    // overlay, whose replay button restarts playback in onViewClicked.
                    mSeekBarPlayViedo.setMax(0);
                    mGSVideoView.renderDefault();
                    viewJkyPlayerRepeatControl.setVisibility(View.VISIBLE);
                    break;
                case MessageCodes.MSG_POSITION:
                    // While the thumb is held, position updates are dropped, and return skips
                    // super.handleMessage. Otherwise execution falls through into MSG_SEEK, so
                    // both cases share the progress and label update.
                    if (seeking) return;
                case MessageCodes.MSG_SEEK:
                    // Cleared here because a seek result, or a position update that arrives after
                    // a drag, ends the user's seek.
                    seeking = false;
                    Integer seekPos = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(seekPos);
                    seekPos /= 1000;
                    mNowTimeTextview.setText(formatSeconds(seekPos));
                    break;
                case MessageCodes.MSG_VIDEO_SIZE:
                    break;
                case MessageCodes.MSG_AUDIO_LEVEL:
                    break;
                case MessageCodes.MSG_RESERVED_15:
                case MessageCodes.MSG_RESERVED_11: {
                    break;
                }
                case MessageCodes.MSG_HIDE_CONTROLS:
                    // The volume box is not hidden here. MSG_HIDE_FAST_FORWARD hides it after each
                    // gesture instead.
                    videoBottomBox.setVisibility(View.GONE);
                    videoTopBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    appVideoFastForwardBox.setVisibility(View.GONE);
                    controlsVisible = false;
                    break;

                case MessageCodes.MSG_APPLY_SEEK:
                    // A value of -1 means nothing is staged. playPosition is set to the target
                    // before seeking so that the next drag measures from it rather than from the
                    // stale position.
                    if (pendingSeekPosition >= 0) {
                        if (player != null) {
                            playPosition = pendingSeekPosition;
                            player.seekTo(pendingSeekPosition);
                            mGSVideoView.renderDefault();
                        }
                        // Cleared even when there is no player, so a stale target is never applied
                        // by a later finger-up.
                        pendingSeekPosition = -1;
                    }
                    break;
                case MessageCodes.MSG_HIDE_FAST_FORWARD:
                    // Posted 500 ms after each finger-up to remove the volume, brightness and seek
                    // feedback boxes, along with the top bar.
                    videoVolumeBox.setVisibility(View.GONE);
                    videoTopBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    appVideoFastForwardBox.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Turns drags on the player layout into seek, volume or brightness changes, and single taps
     * into showing or hiding the controls.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Set on each down event, so the first onScroll of a gesture can fix the gesture's
         * direction and screen side.
         */
        private boolean firstTouch;
        private boolean startedOnRightHalf; // adjust volume or brightness
        /**
         * Decided once per gesture. A drag that starts horizontal keeps seeking even if it later
         * turns vertical.
         */
        private boolean horizontalScroll = false;

        /**
         * Marks the start of a new gesture, so that the next onScroll re-decides the direction and
         * side.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            firstTouch = true;
            return super.onDown(e);
        }

        /**
         * When the controls are shown, a hide is scheduled 3 s later. Any earlier pending hide is
         * removed first, so it can't cut that time short.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (controlsVisible) {
                videoBottomBox.setVisibility(View.GONE);
                videoTopBox.setVisibility(View.GONE);
                controlsVisible = false;
            } else {

                videoBottomBox.setVisibility(View.VISIBLE);
                videoTopBox.setVisibility(View.VISIBLE);
                controlsVisible = true;

                uiHandler.removeMessages(MessageCodes.MSG_HIDE_CONTROLS);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MessageCodes.MSG_HIDE_CONTROLS), 3 * 1000);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        /**
         * x and y are measured from the gesture's down point, not from the last move. Each call
         * therefore recomputes the total change against the start values: e1 minus e2 is positive
         * for a drag left or up.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            float mOldX = e1.getX();
            float y = e1.getY() - e2.getY();
            float x = e1.getX() - e2.getX();



            if (firstTouch) {
                // Compares only the first scroll step. For example, distanceX 12 and distanceY 5
                // make the whole gesture a horizontal seek.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                // Uses the down point's x against half the display width. On a 1080-pixel-wide
                // screen, a start past 540 adjusts volume and any other start adjusts brightness.
                startedOnRightHalf = mOldX > context.getResources().getDisplayMetrics().widthPixels * 0.5f;
                firstTouch = false;
            }

            if (horizontalScroll) { // seek video
                //调整播放位置
                adjustSeek(-x / mGSVideoView.getWidth());
            } else {
                // An upward drag gives a positive percent. Dragging up half the view's height
                // gives 0.5.
                float percent = y / mGSVideoView.getHeight();
                if (startedOnRightHalf) { // adjust volume
                    adjustVolume(percent);
                } else { // adjust brightness
                    adjustBrightness(percent);
                }
            }

            // The superclass returns false here, so move events stay unconsumed and also reach the
            // touch listener's switch, which ignores them.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    //调整播放位置
    private int pendingSeekPosition = -1;

    /**
     * Recomputed on every scroll event from the total drag fraction. Only the on-screen feedback
     * and pendingSeekPosition change here, and the player is not touched until finger-up.
     */
    private void adjustSeek(float percent) {

        long cur = playPosition;
        long all = duration;

        // The step is the drag fraction times at most 100 s, or times the time left (the time
        // played, when rewinding) if that is less. Example: cur 60,000 ms, all 3,600,000 ms and
        // percent 0.5 give 50,000 ms and a target of 110,000 ms. With 10,000 ms left, the same
        // drag moves only 5,000 ms.
        long step = (long) (Math.min(100 * 1000, percent < 0 ? cur : all - cur) * percent);
        pendingSeekPosition = (int) (cur + step);
        // Clamps to the end. For example, cur 3,590,000 ms and all 3,600,000 ms cannot pass
        // 3,600,000.
        if (pendingSeekPosition > all) {
            pendingSeekPosition = (int) all;
        } else if (pendingSeekPosition <= 0) {
            // The shown step becomes the full rewind, so cur 8,000 ms shows "-8s" while the target
            // is the value set next.
            step = -cur;
            pendingSeekPosition = 200; // seek slightly past the start instead of to 0
        }

        // The int division truncates toward zero, so a step under one second (for example 900 ms)
        // leaves the feedback box unchanged.
        int sec = (int) step / 1000;
        if (sec != 0) {
            appVideoFastForwardBox.setVisibility(View.VISIBLE);
             String str_step = sec > 0 ? ("+" + sec) : ("" + sec);
            appVideoFastForward.setText(str_step + "s");
            String targe= formatMillis(pendingSeekPosition)+"/";
            appVideoFastForwardTarget.setText(targe);
            String  all_duration = formatMillis(all);
            appVideoFastForwardAll.setText(all_duration);
        }

    }
    /**
     * The music-stream volume at the start of the current vertical drag. -1 means not yet
     * captured, and the finger-up handler resets it.
     */
    private int startVolume = -1;
    /**
     * Sets an absolute volume from the start value plus the drag fraction, so repeated move events
     * don't add up.
     */
    private void adjustVolume(float percent) {
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) startVolume = 0;
        }

        // just ajust volume
        int volume = startVolume + (int) (percent * maxVolume);
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        // change volume
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // show volume ui
        int volumePercentage = (int) (volume * 1.0 / maxVolume * 100);
        String text = volumePercentage + "%";
        if (volumePercentage == 0) text = "off";
        videoVolumeIcon.setImageResource(volumePercentage == 0 ? R.drawable.ic_volume_off_white_36dp : R.drawable.ic_volume_up_white_36dp);
        videoBrightnessBox.setVisibility(View.GONE);
        appVideoFastForwardBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(text);
    }
    /**
     * Total length in milliseconds, set in onInit. Until then it is 0, and adjustSeek uses it as
     * the upper bound.
     */
    private int duration;

    /**
     * Brightness is the captured start value plus the drag fraction, written to this window only,
     * so the system setting is left as it is.
     */
    private void adjustBrightness(float percent) {
        // The window's default screenBrightness is negative (no override), so that case and 0
        // start from 0.5. Values between 0 and 0.01 are raised to 0.01.
        if (this.brightness < 0) {
            this.brightness = getWindow().getAttributes().screenBrightness;
            if (this.brightness <= 0.00f) {
                this.brightness = 0.50f;
            } else if (this.brightness < 0.01f) {
                this.brightness = 0.01f;
            }
        }
        this.getClass().getSimpleName();
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // For example, a start of 0.5 and percent 0.3 give 0.8, shown as "80%". The result is kept
        // between 0.01 and 1.0.
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        videoBrightness.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * Binds the views, restores the saved position, reads the session parameters from the intent,
     * wires the gesture handling, and starts the VOD lookup.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        //应用运行时，保持屏幕高亮，不锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Android requires requestWindowFeature before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        setContentView(R.layout.activity_geesen_replay_layout);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        SharedPreferences pref = getPreferences(MODE_PRIVATE);
        // Reads "lastPos" from this activity's own preferences file in milliseconds. The default
        // is 0 when nothing is stored.
        playPosition = pref.getInt("lastPos", 0); // restore last play position
        mGlDocView.setBackgroundColor(Color.WHITE);

        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The upper bound that adjustVolume scales the drag fraction by.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        context = ZYGeesenRePlayActivity.this;

        // These extras fill the InitParam in requestVodInfo. A null ServiceType falls back to the
        // training type there.
        vodPassword = getIntent().getStringExtra("Code");
        domain = getIntent().getStringExtra("Domain");
        roomNumber = getIntent().getStringExtra("Num");
        serviceType = getIntent().getStringExtra("ServiceType");

        nickName = getIntent().getStringExtra("UserName");

        // The intent's name wins, and the stored user name is used only when the intent has none.
        // requestVodInfo supplies a fixed name if both are empty.
        if (TextUtils.isEmpty(nickName)) {
            if (!TextUtils.isEmpty(AppPrefs.getUserName())) {
                nickName = AppPrefs.getUserName();
            }
        }


        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            appVideoTitle.setText(title);
        }

        loadingView = new LoadingDialog(this);
        // One detector and one GestureListener serve every touch on the player layout, so the
        // gesture flags persist between the events of one drag.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());

        liveLayout.setClickable(true);
        liveLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Events the detector consumes, such as a single tap, stop here. The finger-up
                // that ends a drag is normally not consumed, so it reaches the switch below.
                if (gestureDetector.onTouchEvent(event))
                    return true;
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // Clears the captured start values, so the next drag reads the current
                        // volume and brightness again.
                        startVolume = -1;
                        brightness = -1f;
                        if (pendingSeekPosition >= 0) {
                            // Any earlier apply message is removed first, so one target is applied
                            // once per gesture.
                            uiHandler.removeMessages(MessageCodes.MSG_APPLY_SEEK);
                            uiHandler.sendEmptyMessage(MessageCodes.MSG_APPLY_SEEK);
                        }
                        uiHandler.removeMessages(MessageCodes.MSG_HIDE_FAST_FORWARD);
                        // The overlays are removed after 500 ms, so the final value stays visible
                        // briefly.
                        uiHandler.sendEmptyMessageDelayed(MessageCodes.MSG_HIDE_FAST_FORWARD, 500);
                        break;
                }
                // Returning false lets the clickable layout handle the event as well.
                return false;
            }
        });
        requestVodInfo();
    }

    /**
     * Uses hh:mm:ss only for an hour or more. For example, 3,725,000 ms gives "01:02:05" and
     * 125,000 ms gives "02:05".
     */
    private String formatMillis(long millis) {
        int seconds = (int) (millis / 1000);
        int secondsU = seconds % 60;
        int minutes = seconds / 60;
        int minutesU = minutes % 60;
        int hoursU = minutes / 60;
        return hoursU > 0 ? String.format("%02d:%02d:%02d", hoursU, minutesU, secondsU) : String.format("%02d:%02d", minutesU, secondsU);
    }

    /**
     * Always returns hh:mm:ss. For example, 125 gives "00:02:05" and 3,725 gives "01:02:05".
     */
    private String formatSeconds(int seconds) {
        String hourStr = String.format("%02d", seconds / 3600);
        String minuteStr = String.format("%02d", seconds % 3600 / 60);
        String secondStr = String.format("%02d", seconds % 60);
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    /**
     * The player is stopped and released first. Pending handler messages are then removed, so
     * delayed hides or seeks do not reach this activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        ZYApplication.getInstance().removeActivity(this);
        releasePlayer();
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The document-view listener methods return false, leaving the doc view's own handling of taps
     * and swipes unchanged.
     */
    @Override
    public boolean onSingleClicked(IGSDocView view) {
        return false;
    }

    @Override
    public boolean onDoubleClicked(IGSDocView view) {
        return false;
    }

    @Override
    public boolean onEndHDirection(IGSDocView view, int direction, int offset) {
        return false;
    }

    /**
     * Stores the latest position for adjustSeek and MSG_INIT before posting, because this callback
     * is not relied on to run on the main thread.
     */
    @Override
    public void onPosition(int pos) {
        playPosition = pos;
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_POSITION, pos));
    }

    @Override
    public void onAudioLevel(int level) {
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_AUDIO_LEVEL, level));
    }

    /**
     * For example, with totalTime 3,600,000 a saved 3,599,500 restarts at 0, while 3,598,000 is
     * kept.
     */
    @Override
    public void onInit(int result, boolean haveVideo, int totalTime, List<DocInfo> docs) {
        // start over when the saved position is at the very end
        if (playPosition >= totalTime - 1000) playPosition = 0;
        duration = totalTime;
        // From here on onResume may call resume.
        initialized = true;
        Message msg = new Message();
        msg.what = MessageCodes.MSG_INIT;
        msg.obj = docs;
        Bundle data = new Bundle();
        data.putInt(DURATION_KEY, totalTime);
        msg.setData(data);
        // docs ride along in obj, but MSG_INIT reads only the duration from the Bundle.
        uiHandler.sendMessage(msg);
        setLoadingVisible(false);
        uiHandler.removeMessages(MessageCodes.MSG_HIDE_CONTROLS);
        // Controls start visible, and are hidden 3 s after the session is ready.
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MessageCodes.MSG_HIDE_CONTROLS), 3 * 1000);

    }

    @Override
    public void onVideoStart() {

    }

    /**
     * Sets seeking, so position updates no longer move the thumb while it is held.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        seeking = true;
    }

    /**
     * Progress is already in milliseconds, since the max is the duration. seeking stays true until
     * the player's MSG_SEEK arrives.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            int pos = seekBar.getProgress();
            player.seekTo(pos);
        }
    }

    @Override
    public void onQaHistory(String nextId, List<QAMsg> list, int total, boolean isEnd) {

    }

    @Override
    public void onChat(List<ChatMsg> list) {

    }

    @Override
    public void onChatHistory(String nextId, List<ChatMsg> list, int total, boolean isEnd) {

    }

    @Override
    public void onDocInfo(List<DocInfo> list) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onChatCensor(String badWord, String replacement) {

    }

    /**
     * Guarded by initialized, so resume is not sent before onInit has reported the session.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (player != null && initialized)
            player.resume();
        MobclickAgent.onResume(this);
    }

    /**
     * Pauses the player whenever the activity leaves the foreground. The resulting onPlayPause
     * callback updates playState.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.pause();
        MobclickAgent.onPause(this);
    }

    /**
     * Starts the lookup chain. getVodObject reports back through onVodObject, which leads to
     * startPlayback, or through onVodErr on failure.
     */
    public void requestVodInfo() {
        InitParam initParam = new InitParam();
        initParam.setDomain(ZYGeesenRePlayActivity.this.domain);
        initParam.setNumber(ZYGeesenRePlayActivity.this.roomNumber);
        if (TextUtils.isEmpty(ZYGeesenRePlayActivity.this.nickName)) nickName = "vod_viewer";
        initParam.setNickName(nickName);
        initParam.setVodPwd(ZYGeesenRePlayActivity.this.vodPassword);
        // Only the exact string "webcast" selects the webcast type. Any other value, including
        // null, selects training.
        if (TextUtils.equals(ZYGeesenRePlayActivity.this.serviceType, "webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }
        // The loading dialog stays up until onInit hides it, or until onVodErr or onError does.
        setLoadingVisible(true);

        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getVodObject(initParam);

        // On a mobile connection, a notice is shown and removed 30 s later by a delayed runnable.
        if (CommonUtils.isMobileNetworkConnected(context)) {

            tvNoWifiRemind.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    tvNoWifiRemind.setVisibility(View.GONE);
                }
            }, 30000);
        }


    }

    /**
     * Maps VodSite error codes to user messages.
     */
    private String getVodErrorMessage(int errorCode) {
        String errMessage = "";
        switch (errorCode) {
            case -104:
                errMessage = "暂无网络，请稍后重试";
                break;

            case 14:
                errMessage = "调用getVodObject失败";
                break;
            case 15:
                errMessage = "点播编号不存在或点播不存在";
                break;
            case 16:
                errMessage = "点播密码错误";
                break;
            case 17:
                errMessage = "登录帐号或登录密码错误";
                break;
            case 18:
                errMessage = "不支持移动设备";
                break;
            case -103:
                errMessage = "站点不可用";
                break;
            case -101:
                errMessage = "超时";
                break;
            case -105:
                errMessage = "数据过期";
                break;
            case -201:
                errMessage = "请先调用getVodObject";
                break;
            case -106:
                errMessage = "请检查填写的serviceType";
                break;
            case -107:
                errMessage = "请检查参数";
                break;
            case -100:
                errMessage = "domain 不正确";
                break;
            // Unknown codes give an empty string, which onVodErr treats as "show nothing".
            default:
                break;
        }
        return errMessage;
    }

    /**
     * playPath is the location the player opens. startPlayback creates the player only once.
     */
    @Override
    public void onVodObject(String playPath) {
        this.vodPath = playPath;
        startPlayback();
    }

    @Override
    public void onVodDetail(VodObject vo) {
        if (vo != null) {
            vo.getDuration();
            vo.getEndTime();
            vo.getStartTime();
            vo.getStorage();
        }
    }

    /**
     * Error callbacks are moved to the UI thread before touching the dialog or showing a toast.
     */
    @Override
    public void onVodErr(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                loadingView.hide();
                String errMessage = getVodErrorMessage(errorCode);
                if (!"".equals(errMessage)) {
                    ToastUtils.showToast(ZYGeesenRePlayActivity.this, errMessage);
                }
            }
        });
    }

    /**
     * Builds and starts the player the first time only, because a non-null player skips this
     * block. releasePlayer sets it back to null.
     */
    private void startPlayback() {
        if (null == vodPath) {
            Toast.makeText(this, "路径不对", Toast.LENGTH_SHORT).show();
            return;
        }
        if (null == player) {
            // Draws a placeholder image on the video surface until real frames arrive.
            mGSVideoView.renderDrawble(BitmapFactory.decodeResource(getResources(), R.drawable.video_geesen_replay_bg), false);
            player = new VODPlayer();
            player.setGSVideoView(mGSVideoView);
            player.setGSDocViewGx(mGlDocView);
            // This activity is passed as the OnVodPlayListener, so every player event lands in the
            // callbacks of this class.
            player.play(vodPath, this, "", false);
        }
    }

    /**
     * One click handler covers the close buttons, play and pause, replay, and the tips links.
     */
    @OnClick({R.id.app_video_finish, R.id.view_jky_player_repeat_back, R.id.tv_jky_player_replay, R.id.pauseresumeplay, R.id.tvTips,R.id.ivTipsClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_video_finish:
                onBackPressed();
                break;
            case R.id.view_jky_player_repeat_back:
                onBackPressed();
                break;
            case R.id.pauseresumeplay:
                if (player == null) {
                    return;
                }
                // The click only sends the command, and the icon changes when the player confirms
                // through MSG_PAUSE or MSG_RESUME.
                if (playState==0)
                    player.pause();
                else if (playState==1)
                    player.resume();
                break;
            case R.id.tvTips:
                showTipDialog();
                break;
            // Replays on the existing player after a stop. The speed is reset to normal and the
            // video and document views are bound again before play is called with the same path.
            case R.id.tv_jky_player_replay:
                viewJkyPlayerRepeatControl.setVisibility(View.GONE);
                player.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                player.setGSVideoView(mGSVideoView);
                player.setGSDocViewGx(mGlDocView);
                player.play(vodPath, this, "", false);
                break;
            case R.id.ivTipsClose:
                llTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the reminder dialog at the top of the screen. Outside taps do not cancel it, so only
     * the close button dismisses it.
     */
    private void showTipDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.live_play_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvContent = (TextView) holder.findViewById(R.id.tvContent);

                        try {
                            String dialogText = getString(R.string.play_live_remind_dialog);
                            SpannableStringBuilder builder = new SpannableStringBuilder(dialogText);
                            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#F85959"));
                            // Colours characters 91 to 101 of the string. If the string is
                            // shorter, setSpan throws, and the catch leaves the dialog's text view
                            // unchanged.
                            builder.setSpan(yellowSpan, 91, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvContent.setText(builder);
                        } catch (Exception e) {

                        }
                        holder.setOnClickListener(R.id.ivLivePlayClose, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });

                    }
                })
                .setGravity(Gravity.TOP)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * The player is released before the activity finishes, so playback stops at once.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        super.onBackPressed();

    }

    /**
     * Stops, releases and clears the player, so startPlayback would build a new one.
     */
    private void releasePlayer() {
        stopPlayer();
        if (player != null) player.release();
        player = null;
    }

    /**
     * Shows the buffering spinner while the player caches, on the UI thread.
     */
    @Override
    public void onCaching(final boolean start) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (start) {
                    appVideoLoading.setVisibility(View.VISIBLE);
                } else {
                    appVideoLoading.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * These state callbacks post only the message code. The 0 in obj is unused by the handler.
     */
    @Override
    public void onPlayResume() {
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_RESUME, 0));
    }

    @Override
    public void onPlayPause() {
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_PAUSE, 0));
    }

    @Override
    public void onPlayStop() {
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_STOP, 0));
    }

    /**
     * The error code goes to MSG_ERROR for the toast, and the loading dialog is hidden so a failed
     * start does not leave it showing.
     */
    @Override
    public void onError(int error) {
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_ERROR, error));
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.hide();
            }
        });
    }

    /**
     * The confirmed position in milliseconds. MSG_SEEK updates the bar and clears seeking.
     */
    @Override
    public void onSeek(int pos) {
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_SEEK, pos));
    }

    @Override
    public void onVideoSize(int width, int height, int number) {
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_VIDEO_SIZE, 0));
    }

    private LoadingDialog loadingView;

    /**
     * Posted to the UI thread because onInit, a player callback, calls this too.
     */
    private void setLoadingVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible)
                    loadingView.showSafely();
                else
                    loadingView.hide();
            }
        });
    }

    private void stopPlayer() {
        if (player != null) player.stop();
    }

    /**
     * Posts the document id, and the handler takes no action for this message.
     */
    @Override
    public void onPageSize(int docid, int w, int h) {
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_PAGE_SIZE, docid));
    }

    /**
     * Message codes shared by the callbacks and uiHandler. Codes 11 and 15 are handled with no
     * action.
     */
    interface MessageCodes {
        int MSG_INIT = 1;
        int MSG_STOP = 2;
        int MSG_POSITION = 3;
        int MSG_VIDEO_SIZE = 4;
        int MSG_PAGE_SIZE = 5;
        int MSG_SEEK = 6;
        int MSG_AUDIO_LEVEL = 7;
        int MSG_ERROR = 8;
        int MSG_PAUSE = 9;
        int MSG_RESUME = 10;
        int MSG_RESERVED_11 = 11;
        int MSG_HIDE_CONTROLS = 12;
        int MSG_APPLY_SEEK = 13;
        int MSG_HIDE_FAST_FORWARD = 14;
        int MSG_RESERVED_15 = 15;
    }
}
