/*
 * Hosts a live classroom session. onCreate reads the session details from the launching Intent,
 * attaches one live-SDK Player to the video, chat and Q&A views and to four tab fragments, then
 * joins. Join, leave, error, invite, roll-call and roster callbacks arrive through OnPlayListener
 * and become toasts and dialogs; status changes are routed as messages through uiHandler so view
 * and state work runs on the main thread. Touch gestures on the video area change volume and
 * screen brightness and toggle the control bars. The fullscreen, close and back actions force an
 * orientation that an OrientationEventListener later hands back to the sensor, and onDestroy
 * leaves and releases the player.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSChatView;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.YuYueResultBean;
import com.welvivio.kaoyan.been.ZYZhiBo;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LiveBookingContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.fragment.ZYLiveChatFragment;
import com.welvivio.kaoyan.fragment.ZYLiveDocFragment;
import com.welvivio.kaoyan.fragment.ZYLiveQaFragment;
import com.welvivio.kaoyan.fragment.ZYLiveVoteFragment;
import com.welvivio.kaoyan.presenter.LiveBroadcastPresenter;
import com.welvivio.kaoyan.utils.DialogUtils;
import com.welvivio.kaoyan.utils.HandUpCountdownTimer;

import java.util.ArrayList;
import java.util.List;

public class ZYSeedingActivity extends FragmentActivity implements OnPlayListener, View.OnClickListener, LiveBookingContract.View {
    private static final String TAG = "ZYSeedingActivity";
    /**
     * Message codes for uiHandler, posted by onJoin, onLeave, onReconnecting and the user
     * callbacks. STATUS_8 is also compared in onJoin against the join result code 8, so its value
     * ties both uses together.
     */
    static interface LiveStatusCodes {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
        int STATUS_6 = 6;
        int STATUS_7 = 7;
        int STATUS_8 = 8;
        int STATUS_14 = 14;
    }

    @BindView(R.id.app_video_title)
    TextView app_video_title;

    @BindView(R.id.app_video_current_num)
    TextView currentNum;

    @BindView(R.id.live_videoview)
    GSVideoView gsVideoView;

    @BindView(R.id.live_layout)
    LinearLayout liveLayout;

    @BindView(R.id.live_relativelayout)
    RelativeLayout liveRelativeLayout;

    @BindView(R.id.app_live_bottom_box_layout)
    LinearLayout videoBottomBox;

    @BindView(R.id.app_live_top_box_layout)
    LinearLayout videoTopBox;

    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;

    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;

    @BindView(R.id.app_video_volume)
    TextView videoVolume;

    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;

    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;

    @BindView(R.id.app_video_hand)
    TextView videoHand;

    @BindView(R.id.app_video_finish)
    ImageView videoFinish;

    @BindView(R.id.view_jky_player_fullscreen)
    ImageView playerFullscreen;

    @BindView(R.id.rl_gif_layout)
    RelativeLayout rl_gif_layout;

    @BindView(R.id.iv_cup_gif)
    ImageView iv_cup_gif;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * The single SDK player shared by the activity and all four tab fragments; it is created in
     * onCreate before joinLive and released only through leaveAndRelease in onDestroy.
     */
    private Player player;

    private TabLayout tabLayout;

    private ViewPager viewPager;
    /**
     * The same list instance is handed to LiveTabAdapter, so its order (doc, vote, Q&A, chat) must
     * match the adapter's titles array.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ZYLiveDocFragment docFragment;
    private ZYLiveVoteFragment voteFragment;
    private ZYLiveQaFragment qaFragment;
    private ZYLiveChatFragment chatFragment;

    private LiveTabAdapter pagerAdapter;

    /**
     * Created only after a join result of 6 (through the STATUS_4 message) or 11, then asked for
     * the live record of tableId; results come back through the LiveBookingContract.View methods.
     */
    private LiveBroadcastPresenter tableLoader;

    private boolean joined = false;
    private boolean screenLocked = false;
    /**
     * True when the last forced rotation went to portrait, false when it went to landscape; the
     * orientation listener uses it to pick which physical angle range ends the forced orientation.
     */
    private boolean landscapeLocked;

    private Context context;

    private LoadingDialog loadingDialog;

    private String joinPwd;
    private String domain;
    private String liveId;
    private String serviceType;
    private String nickName;
    private String tableId;
    /**
     * Holds the type from the latest onInvite; onMicNotify sends it back in inviteAck when the mic
     * opens, is refused or fails.
     */
    private int inviteSeq;

    /**
     * These codes share uiHandler's switch with LiveStatusCodes, so they must stay distinct from
     * 1–8 and 14; the ones declared here are 9–13.
     */
    private static final int MSG_LEAVE_CONTROLS_HIDE = 9;
    private static final int MSG_HIDE_CONTROLS = 10;
    private static final int MSG_GESTURE_POSITION = 11;
    private static final int MSG_HIDE_VOLUME_BRIGHTNESS = 12;
    private static final int MSG_JOINED_DELAY = 13;

    private OrientationEventListener orientationListener;
    private AudioManager audioManager;

    private int maxVolume;
    /**
     * startBrightness and startVolume hold the level at the start of the current vertical swipe,
     * with a negative value meaning not yet captured. scheduleHideControls resets both to -1 when
     * the finger lifts, so each swipe adjusts relative to its own starting level.
     */
    private float startBrightness = -1f;
    private int startVolume = -1;
    private long hideTimeStart = -1L;
    /**
     * Tracks whether the top and bottom control bars are shown; onCreate starts it true, and the
     * hide message and single taps change it.
     */
    private boolean controlsVisible;
    private long controlsHideDelay = 5000L;
    private AlertDialogBuilder messageDialog;

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            String str;
            switch (msg.what) {
                case LiveStatusCodes.STATUS_4: {
                    // Marks the session as live. onBackPressed depends on this flag to confirm
                    // exit.
                    joined = true;
                    // A new presenter is created on each successful join and requests the live
                    // record for the tableId taken from the Intent.
                    tableLoader = new LiveBroadcastPresenter(ZYSeedingActivity.this);
                    tableLoader.requestLive(tableId);
                }
                break;
                case LiveStatusCodes.STATUS_5: {
                    // Reached from onLeave code 2; confirming the dialog finishes the activity.
                    showKickedDialog();
                }
                break;
                case LiveStatusCodes.STATUS_7: {
                    toggleLoading(false, "");
                }
                break;
                case LiveStatusCodes.STATUS_8: {
                    // Posted by onReconnecting; the loading dialog stays up until a later
                    // toggleLoading(false) from onJoin or onErr.
                    str = "正在重连...";
                    toggleLoading(true, str);
                }
                break;
                case MSG_HIDE_CONTROLS: {
                    // Fires 3 seconds after the bars were shown by onCreate or a single tap; if a
                    // tap already hid them, this only sets the same state again.
                    videoBottomBox.setVisibility(View.GONE);
                    videoTopBox.setVisibility(View.GONE);
                    controlsVisible = false;
                }
                break;
                case MSG_HIDE_VOLUME_BRIGHTNESS: {
                    // Posted 500 ms after a swipe ends, so the volume or brightness readout stays
                    // on screen briefly before hiding.
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                }
                break;
                case LiveStatusCodes.STATUS_14:
                    // Join code 11 lands here: the overlay holding an animated GIF is made
                    // visible, and Glide caches the decoded resource on disk.
                    rl_gif_layout.setVisibility(View.VISIBLE);

                    Glide.with(context)
                            .load(R.drawable.gif_live_not_start)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(iv_cup_gif);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Passes the activity as context and no completion callback. It is called from the invite
     * dialog buttons, and directly when an invite arrives without the audio flag.
     */
    private void openMic(boolean open) {
        this.player.openMic(this, open, null);
    }

    /**
     * Called on ACTION_UP when the gesture detector did not consume the event. It resets the
     * captured start levels so the next swipe reads them again, then restarts a 500 ms timer that
     * hides the volume and brightness boxes; removing the pending message first means repeated
     * gestures keep pushing the hide back.
     */
    private void scheduleHideControls() {
        startVolume = -1;
        startBrightness = -1f;
        if (hideTimeStart >= 0) {
            uiHandler.removeMessages(MSG_GESTURE_POSITION);
            uiHandler.sendEmptyMessage(MSG_GESTURE_POSITION);
        }
        uiHandler.removeMessages(MSG_HIDE_VOLUME_BRIGHTNESS);
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME_BRIGHTNESS, 500L);
    }

    /**
     * Classifies the current screen using the numeric values ActivityInfo uses for orientations: 1
     * portrait, 0 landscape, 9 reverse portrait, 8 reverse landscape. The first branch covers
     * screens that are tall at rotation 0 or 180 and wide at 90 or 270; the else branch covers the
     * opposite case, where rotation 0 is already landscape. For example, a phone turned to
     * ROTATION_90 with 1920×1080 metrics returns 0. Callers compare the result only with 0.
     */
    private int getRotationMode() {
        int rot = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;

        if ((rot == Surface.ROTATION_0 || rot == Surface.ROTATION_180) && height > width
                || (rot == Surface.ROTATION_90 || rot == Surface.ROTATION_270) && width > height) {
            switch (rot) {
                case Surface.ROTATION_0:
                    return 1;
                case Surface.ROTATION_90:
                    return 0;
                case Surface.ROTATION_180:
                    orientation = 9;
                    break;
                case Surface.ROTATION_270:
                    orientation = 8;
                    break;
                default:
                    return 1;
            }
        } else {
            switch (rot) {
                case Surface.ROTATION_0:
                    return 0;
                case Surface.ROTATION_90:
                    return 1;
                case Surface.ROTATION_180:
                    orientation = 8;
                    break;
                case Surface.ROTATION_270:
                    orientation = 9;
                    break;
                default:
                    return 0;
            }
        }

        return orientation;
    }

    /**
     * Sets the window brightness to the swipe's start level plus delta, where delta is the
     * fraction of the video view's height swiped upward. The start level is read once per swipe,
     * and a window value at or below zero, such as the -1 meaning no override, starts from 0.5.
     * Example: a start of 0.5 and a swipe up 30% of the height give 0.8, shown as "80%". The
     * result is clamped to 0.01–1, so the screen never goes fully dark.
     */
    private void adjustBrightness(float delta) {
        if (startBrightness < 0) {
            startBrightness = getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.0f) {
                startBrightness = 0.5f;
            } else if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }

        videoBrightnessBox.setVisibility(View.VISIBLE);

        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = startBrightness + delta;
        if (lpa.screenBrightness > 1) {
            lpa.screenBrightness = 1f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        String perc = (int) (lpa.screenBrightness * 100) + "%";
        videoBrightness.setText(perc);
        getWindow().setAttributes(lpa);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        if (newConfig.orientation == 1) {
            setFullscreenLayout(true);
            liveRelativeLayout.setVisibility(View.VISIBLE);
            playerFullscreen.setImageResource(R.drawable.player_fullscreen);
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (docFragment != null) {
                docFragment.setDocVisible(true);
            }
        } else {
            setFullscreenLayout(false);
            liveRelativeLayout.setVisibility(View.GONE);
            playerFullscreen.setImageResource(R.drawable.ic_not_fullscreen);
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (docFragment != null) {
                docFragment.setDocVisible(false);
            }
        }
        super.onConfigurationChanged(newConfig);
    }


    private void setFullscreenLayout(boolean portrait) {

    }

    /**
     * Handles gestures on the video area: a vertical swipe changes volume on the right half of the
     * screen and brightness on the left, a horizontal swipe is ignored, and a single tap toggles
     * the control bars.
     */
    public class LiveGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean firstScroll;
        private boolean scrollOnRightHalf = false;
        private boolean horizontalScroll = false;

        /**
         * Marks the start of a new gesture, so the first onScroll decides the swipe's direction
         * and side only once.
         */
        public boolean onDown(MotionEvent e) {
            firstScroll = true;
            return super.onDown(e);
        }

        /**
         * Uses the total offset from the gesture's first down point (e1), not the per-event
         * distance, which is why the target levels are captured once per swipe. Example: with a
         * 600 px tall video view and a finger now 150 px above where it went down, percent is
         * 0.25; a downward swipe gives a negative value.
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float x = e1.getX();
            float y = e1.getY();
            float yOffset = y - e2.getY();
            if (firstScroll) {
                // Direction and side are fixed on the first scroll event; the side is judged
                // against the full display width, not the view's width.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                scrollOnRightHalf = x > context.getResources().getDisplayMetrics().widthPixels * 0.5f;
                firstScroll = false;
            }
            if (!horizontalScroll) {
                float percent = yOffset / gsVideoView.getHeight();
                if (scrollOnRightHalf) {
                    adjustVolume(percent);
                } else {
                    adjustBrightness(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * Returns true, so a double tap is consumed and changes nothing.
         */
        public boolean onDoubleTap(MotionEvent e) {

            return true;
        }

        /**
         * When showing the bars, any pending hide is removed before a new one is queued 3 s out,
         * so repeated taps restart the timer instead of hiding the bars early.
         */
        public boolean onSingleTapUp(MotionEvent e) {
            if (controlsVisible) {
                videoBottomBox.setVisibility(View.GONE);
                videoTopBox.setVisibility(View.GONE);
                controlsVisible = false;
            } else {
                videoBottomBox.setVisibility(View.VISIBLE);
                videoTopBox.setVisibility(View.VISIBLE);
                controlsVisible = true;

                uiHandler.removeMessages(MSG_HIDE_CONTROLS);
                Message con = uiHandler.obtainMessage(MSG_HIDE_CONTROLS);
                uiHandler.sendMessageDelayed(con, 3000);
            }
            return true;
        }
    }

    /**
     * Maps the swipe fraction onto the music stream's index range. Example: maxVolume 15, a start
     * of 5 and delta 0.25 give (int)3.75 = 3, so index 8, shown as 53%. The index is clamped to
     * 0..maxVolume, and 0 shows the off text and icon. Flags 0 changes the volume without showing
     * the system volume UI.
     */
    private void adjustVolume(float delta) {
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
        }
        int newIndex = (int) (delta * maxVolume) + startVolume;
        if (newIndex > maxVolume) {
            newIndex = maxVolume;
        } else if (newIndex < 0) {
            newIndex = 0;
        }
        int percentage = (int) (newIndex * 1.0 / maxVolume * 100);
        String volumePer = percentage + "%";
        if (percentage == 0) {
            volumePer = "off";
        }

        videoVolumeIcon.setImageResource(percentage == 0 ? R.drawable.ic_volume_off_white_36dp
                : R.drawable.ic_volume_up_white_36dp);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newIndex, 0);

        // Hides the brightness box, so only one readout shows while the volume box is displayed.
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(volumePer);
    }

    /**
     * Responds to an onInvite callback. With the audio flag set, it asks the user and names the
     * media type from the types value: 1 audio, 2 video, anything else both. Without the flag, the
     * mic is closed at once.
     */
    private void showInviteDialog(int types, boolean audio) {
        if (audio) {
            String type;
            if (types == 1) {
                type = "音频";
            } else if (types == 2) {
                type = "视频";
            } else {
                type = "音视频";
            }
            // The dialog is built once and reused for later invites; only its message is replaced,
            // so the button actions stay the ones set the first time.
            if (messageDialog == null) {
                messageDialog = new AlertDialogBuilder(context)
                        .build()
                        .setPositiveButton("接受", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openMic(true);
                            }
                        })
                        .setNegativeButton("拒绝", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openMic(false);
                            }
                        });
            }
            messageDialog.setMessage("老师邀请你打开" + type);
            messageDialog.show(true);
        } else {
            openMic(false);
        }
    }

    /**
     * Leaves and releases the player whether or not the join succeeded, and clears joined.
     */
    private void leaveAndRelease() {
        if (player != null) {
            player.leave();
            player.release(this);
            joined = false;
        }
    }

    private void showLeaveDialog(final String message) {
        // Skips the dialog once the activity is finishing; otherwise the dialog is built inside
        // runOnUiThread, so this works whichever thread calls onLeave. Cancel only closes it, and
        // confirm finishes the activity.
        if (context != null && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(context).build();
                    dialog.setMessage(message);
                    dialog.setTitle("提示");
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show(true);
                }
            });
        }
    }

    /**
     * Shows or hides the shared loadingDialog on the UI thread, because its callers include SDK
     * callbacks as well as the handler.
     */
    private void toggleLoading(final boolean loading, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loadingDialog.showSafely();
                } else {
                    loadingDialog.hide();
                }
            }
        });
    }

    /**
     * Null messages are dropped; the toast uses the application context, which outlives the
     * activity.
     */
    private void showToastOnUiThread(final String message) {
        if (message != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String msg) {

        AppPrefs.logout(context, msg, 1);

    }

    /**
     * A dialog with a single button; confirming finishes the activity, and the onDestroy that
     * follows leaves and releases the player.
     */
    protected void showKickedDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(context).build();
        dialog.setMessage("你已经被踢出");
        dialog.setTitle("提示");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .show(true);
    }

    /**
     * Shared by the close button and the back key; cancel leaves the session running, and confirm
     * finishes the activity.
     */
    public void showExitDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(context).build();
        dialog.setMessage("确定离开");
        dialog.setTitle("提示");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        })
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show(true);
    }

    /**
     * Builds the join parameters from the Intent extras read in onCreate, so it must run after
     * those fields are set and after loadingDialog exists. The loading dialog shown here is hidden
     * again by onJoin or onErr. The outcome arrives through this activity's OnPlayListener
     * methods, since the activity is passed as the listener.
     */
    public void joinLive() {
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setLiveId(liveId);
        initParam.setNickName(nickName);
        initParam.setJoinPwd(joinPwd);

        // Only the exact text "webcast" selects WEBCAST; any other value, including a missing
        // extra (null), falls back to TRAINING.
        if (TextUtils.equals(serviceType, "webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }

        loadingDialog.showSafely();
        player.join(this.getApplicationContext(), initParam, this);
    }

    @Override
    public void onBackPressed() {
        if (joined) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the hand-raise, close and fullscreen buttons registered in onCreate.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_video_hand: {
                // Each click builds and starts a new timer bound to the player and the hand
                // button, set for 60 s in total with 1 s ticks.
                HandUpCountdownTimer countdown = new HandUpCountdownTimer(player, videoHand, 60000L, 1000L);
                countdown.start();
            }
            break;
            case R.id.app_video_finish: {
                // In landscape, the close button only rotates back to portrait and sets
                // landscapeLocked, so the orientation listener releases the lock once the device
                // is held upright; in any other orientation it asks to leave.
                int rotation = getRotationMode();
                if (rotation == 0) {
                    landscapeLocked = true;
                    orientationListener.enable();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (null != docFragment) {
                        docFragment.setDocVisible(true);
                    }
                } else {
                    showExitDialog();
                }
            }
            break;
            case R.id.view_jky_player_fullscreen:// 切换全屏
                toggleFullscreen();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        // Keeps the screen on for as long as this activity's window is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.fragment_zhibo_seeding_layout);
        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();
        context = this;
        loadingDialog = new LoadingDialog(this);

        // maxVolume is read once here and used by adjustVolume as both the upper bound and the
        // base for the percentage.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        final GestureDetector gestureDetector = new GestureDetector(this, new LiveGestureListener());
        // Being clickable makes the layout return true from its own onTouchEvent for ACTION_DOWN,
        // so the later move and up events still reach this listener after it returns false.
        liveLayout.setClickable(true);
        liveLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events the detector consumes stop here. An ACTION_UP it doesn't consume, such as
                // the end of a swipe, resets the gesture state and schedules the readout to hide.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }

                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        scheduleHideControls();
                        break;
                }

                return false;
            }
        });

        // After a button forces an orientation, this waits until the device is physically held the
        // same way, then returns control to the sensor and stops listening. Near-upright angles
        // (0–30, 330–359, 150–210) end a forced portrait (landscapeLocked true), and sideways
        // angles (90–120, 240–300) end a forced landscape. The -1 reported for a flat device falls
        // in neither range and is ignored.
        orientationListener = new OrientationEventListener(this){
            public void onOrientationChanged(int angle) {
                if (angle >= 0 && angle <= 30 || angle >= 330 || (angle >= 150 && angle <= 210)) {
                    if (landscapeLocked) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationListener.disable();
                    }
                }else if ((angle >= 90 && angle <= 120) || (angle >=240 && angle <= 300)){
                    if (!landscapeLocked) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationListener.disable();
                    }
                    }
            }
        };

        // One Player serves the whole screen: the chat, Q&A and video views are attached here, and
        // each fragment gets the same instance.
        player = new Player();
        player.setGSQaView((GSQaView) findViewById(R.id.impqaview));
        player.setGSChatView((GSChatView) findViewById(R.id.impchatview));

        player.setGSVideoView(gsVideoView);

        this.docFragment = ZYLiveDocFragment.newInstance(null);
        this.docFragment.setPlayer(player);

        this.voteFragment = ZYLiveVoteFragment.newInstance(null);
        this.voteFragment.setPlayer(player);

        this.qaFragment = ZYLiveQaFragment.newInstance(null);
        this.qaFragment.setPlayer(player);

        this.chatFragment = ZYLiveChatFragment.newInstance(null);
        this.chatFragment.setPlayer(player);

        fragments.add(docFragment);
        fragments.add(voteFragment);
        fragments.add(qaFragment);
        fragments.add(chatFragment);

        this.pagerAdapter = new LiveTabAdapter(getSupportFragmentManager(), fragments);
        this.viewPager = (ViewPager) findViewById(R.id.live_tab_viewpager);

        this.tabLayout = (TabLayout) findViewById(R.id.live_tab);

        // A limit of 4 with four pages keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        app_video_title.setText(getIntent().getStringExtra("title"));

        playerFullscreen.setOnClickListener(this);
        videoHand.setOnClickListener(this);
        videoFinish.setOnClickListener(this);

        // Intent extras used by joinLive; any extra left out of the Intent comes back null.
        joinPwd = getIntent().getStringExtra("Code");
        domain = getIntent().getStringExtra("Domain");
        liveId = getIntent().getStringExtra("Num");
        serviceType = getIntent().getStringExtra("ServiceType");
        nickName = getIntent().getStringExtra("UserName");
        tableId = getIntent().getStringExtra("TableId");

        // Joining starts only after every view, fragment and field above is ready.
        joinLive();

        // The control bars start visible and are hidden 3 s later by MSG_HIDE_CONTROLS.
        controlsVisible = true;
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_CONTROLS), 3000);


//分享功能图文
        final String shareUrl = getIntent().getStringExtra("LiveShareUrl");
        // The share button is made visible only when isGongKai is true. Its click opens the share
        // dialog with the URL captured from the Intent and passes a click listener that does
        // nothing.
        boolean isGongKai = getIntent().getBooleanExtra("isGongKai", false);
        if (isGongKai) {
            ivShare.setVisibility(View.VISIBLE);
        }
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showShareDialog(ZYSeedingActivity.this, shareUrl, context.getString(R.string.share_title_live), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });


    }


    @Override
    protected void onDestroy() {
        orientationListener.disable();
        leaveAndRelease();
        super.onDestroy();
    }

    @Override
    public void onErr(int errorCode) {
        String message;

        switch (errorCode) {
            case 0: {
                message = "编号不存在";
            }
            break;
            case 4: {
                message = "口令错误";
            }
            break;
            case 5: {
                message = "站点登录帐号或登录密码错误";
            }
            break;
            case -100: {
                message = "域名domain不正确";
            }
            break;
            case -101: {
                message = "请求超时，稍后重试";
            }
            break;
            case -103: {
                message = "站点不可用，请联系客服或相关人员";
            }
            break;
            case -104: {
                message = "网络不可用，请检查网络连接正常后再试";
            }
            break;
            case -106: {
                message = "service  错误，请确认是webcast还是training";
            }
            break;
            case -107: {
                message = "initparam参数不全";
            }
            break;
            case -108: {
                message = "第三方认证失败";
            }
            break;
            default: {
                message = "错误：errCode = " + errorCode;
            }
        }

        toggleLoading(false, "");
        if (message != null) {
            showToastOnUiThread(message);
        }
    }

    @Override
    public void onInvite(final int type, final boolean on) {
        inviteSeq = type;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInviteDialog(type, on);
            }
        });
    }

    @Override
    public void onJoin(int code) {
        String message;

        switch (code) {
            case 6: {
                uiHandler.sendEmptyMessage(LiveStatusCodes.STATUS_4);
                message = "加入成功";
            }
            break;
            case 7: {
                message = "正在加入";
            }
            break;
            case LiveStatusCodes.STATUS_8: {
                message = "连接失败";
            }
            break;
            case 10: {
                message = "连接服务器失败";

            }
            break;
            case 11: {
                uiHandler.sendEmptyMessage(LiveStatusCodes.STATUS_14);
                tableLoader = new LiveBroadcastPresenter(this);
                tableLoader.requestLive(tableId);
                message = "直播还未开始";

            }
            break;
            case 12: {
                message = "人数已满";
            }
            break;
            default: {
                message = "加入返回错误" + code;
                break;
            }
        }

        toggleLoading(false, "");
        showToastOnUiThread(message);
    }

    @Override
    public void onLeave(int code) {
        String message;

        switch (code) {
            case 1: {
                message = "您已经退出直播间";

            }
            break;
            case 2: {
                uiHandler.sendEmptyMessage(LiveStatusCodes.STATUS_5);
                message = "您已被踢出直播间";
            }
            break;
            case 3: {
                message = "连接超时，您已经退出直播间";
            }
            break;
            case 4: {
                message = "直播已经停止";
            }
            break;
            case 5: {
                message = "您已退出直播间，请检查网络、直播间等状态";
            }
            break;
            case 14: {
                message = "被踢出直播间（相同用户在其他设备上加入）";
            }
            break;
            default: {
                message = null;
            }
        }

        if (message != null) {
            showLeaveDialog(message);
        }
    }

    @Override
    public void onLiveText(String lang, String text) {
        showToastOnUiThread("文字直播\n语言：" + lang + "\n内容：" + text);
    }

    @Override
    public void onMicNotify(int status) {
        switch (status) {
            case 1: {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                player.inviteAck(inviteSeq, true, null);
            }
            break;
            case 2: {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                player.inviteAck(inviteSeq, false, null);
            }
            break;
            case 3: {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastOnUiThread("麦克风打开失败，请重试并允许程序打开麦克风");
                    }
                });
                player.openMic(this, false, null);
                player.inviteAck(inviteSeq, false, null);
            }
            break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长

    }

    @Override
    public void onReconnecting() {
        uiHandler.sendEmptyMessage(LiveStatusCodes.STATUS_8);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onRollcall(int time) {
        final int countTime = time;
        uiHandler.post(new Runnable() {
            private AlertDialogBuilder dialog = null;
            private int remaining;

            @Override
            public void run() {
                if (dialog == null) {
                    remaining = countTime;
                    dialog = new AlertDialogBuilder(context).build();
                    dialog.setMessage("")
                            .setPositiveButton("签到", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitRollCall(true);
                                }
                            })
                            .setCancelable(true);
                    dialog.show(true);
                }
                dialog.setMessage("点名倒计时剩余秒数：" + remaining);
                remaining--;
                if (remaining < 0) {
                    dialog.dismiss();
                    submitRollCall(false);
                } else {
                    ZYSeedingActivity.this.uiHandler.postDelayed(this, 1000);
                }
            }

            // Removes this runnable's pending re-post so the countdown stops, then reports the
            // answer; the toast tells a failed send apart from a sent yes or no.
            private void submitRollCall(final boolean response) {
                ZYSeedingActivity.this.uiHandler.removeCallbacks(this);
                ZYSeedingActivity.this.player.rollCallAck(response, new OnTaskRet() {
                    public void onTaskRet(boolean send, int arg1, String arg2) {
                        showToastOnUiThread(send ? response ? "本次签到成功" : "您本次未签到" : "操作失败");
                    }
                });
            }
        });
    }

    @Override
    public void onRosterTotal(final int total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentNum.setText(String.valueOf(total));
            }
        });
    }

    @Override
    public void onSubject(String subject) {
    }

    @Override
    public void onUserJoin(final UserInfo info) {
        // Forwards the user as the message's obj with code STATUS_1; onUserLeave and onUserUpdate
        // do the same with 2 and 3.
        uiHandler.sendMessage(uiHandler.obtainMessage(LiveStatusCodes.STATUS_1, info));
    }

    @Override
    public void onUserLeave(final UserInfo info) {
        uiHandler.sendMessage(uiHandler.obtainMessage(2, info));
    }

    @Override
    public void onUserUpdate(final UserInfo info) {
        uiHandler.sendMessage(uiHandler.obtainMessage(3, info));
    }

    @Override
    public void onVideoEnd() {
        showToastOnUiThread("视频已停止");
    }


    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onCaching(boolean caching) {

    }

    @Override
    public void onCameraNotify(int notify) {

    }

    @Override
    public void onDocSwitch(int docId, String swfPath) {

    }

    @Override
    public void onFileShare(int type, final String name, final String url) {

    }

    @Override
    public void onFileShareDl(int res, final String name, final String path) {

    }

    @Override
    public void onGetUserInfo(UserInfo[] userInfos) {
    }

    @Override
    public void onGotoPay(PayInfo payInfo) {

    }

    @Override
    public void onIdcList(List<PingEntity> pingList) {

    }

    @Override
    public void onLiveInfo(LiveInfo info) {

    }

    @Override
    public void onLottery(int type, String info) {

    }

    @Override
    public void onModuleFocus(int focusModule) {
    }

    @Override
    public void onPageSize(int newWidth, int newHeight, int originWidth) {
    }

    @Override
    public void onPublicMsg(BroadCastMsg broadCastMsg) {

    }

    @Override
    public void onPublish(boolean arg0) {
    }

    @Override
    public void onRedBagTip(RewardResult arg0) {
    }

    @Override
    public void onRewordEnable(boolean arg0, boolean arg1) {
    }

    @Override
    public void onScreenStatus(boolean arg0) {
    }

    @Override
    public void onThirdVote(String arg0) {
    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoDataNotify() {
    }

    @Override
    public void onVideoSize(int newWidth, int newHeight, boolean landscape) {
    }

    /**
     * 切换全屏
     */
    public void toggleFullscreen() {
        int rotation = getRotationMode();
        landscapeLocked = rotation == 0;
        orientationListener.enable();
        if (rotation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (null != docFragment) {
                docFragment.setDocVisible(true);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (null != docFragment) {
                docFragment.setDocVisible(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int rotation = getRotationMode();
            if (rotation == 0) {
                landscapeLocked = true;
                orientationListener.enable();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (null != docFragment) {
                    docFragment.setDocVisible(true);
                }
                return true;
            } else {
                showExitDialog();
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Serves the four tab fragments with fixed titles in the order onCreate adds them; position
     * must stay below titles.length.
     */
    class LiveTabAdapter extends FragmentStatePagerAdapter {
        public String[] titles = {"文档", "投票", "问答", "聊天"};

        public List<Fragment> fragments;

        public LiveTabAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            // A missing or empty list reports zero pages.
            int count = 0;
            if (fragments != null && fragments.size() > 0) {
                count = fragments.size();
            }
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged and rebuild it.
            return POSITION_NONE;
        }
    }

    @Override
    public void showBookResult(YuYueResultBean resultBean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLive(ZYZhiBo zyZhiBo) {

    }
}
