/*
 * Runs a full-screen live classroom: it joins a room through Player with parameters from the
 * launching Intent, draws video into a GSVideoView, and overlays a chat list, a gift picker,
 * floating like icons and lottery, roll-call and invite prompts. Player callbacks arrive off the
 * UI thread and reach views through runOnUiThread or uiHandler, whose switch handles both the MSG_
 * codes and the HandlerMessage codes. Three single-thread executors act as pacing queues: each
 * posts one message and then sleeps, so bursts of likes, gift banners and chat scrolls are spaced
 * apart. After a successful join, heartbeatTimer polls room data through the presenter and emits
 * likes and gifts by itself. Rotation rebuilds the layout through init and setupChatAndGifts, and
 * onDestroy stops executors, timer, handler and receiver before leaving and releasing the player.
 */
package com.welvivio.kaoyan.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSVideoView;
import com.gensee.view.MyTextViewEx;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.YuYueResultBean;
import com.welvivio.kaoyan.been.ZYLiveActive;
import com.welvivio.kaoyan.been.ZYZhiBo;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LiveActiveContract;
import com.welvivio.kaoyan.contract.LiveBookingContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.ZYCircleImageView;
import com.welvivio.kaoyan.presenter.LiveActivePresenter;
import com.welvivio.kaoyan.presenter.LiveBroadcastPresenter;
import com.welvivio.kaoyan.utils.ShareHelper;
import com.welvivio.kaoyan.utils.VisibilityAnimations;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;
import com.welvivio.kaoyan.utils.DeviceUtils;
import com.welvivio.kaoyan.utils.NetworkUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Serves as Player's play listener, as the view passed to LiveActivePresenter and
 * LiveBroadcastPresenter, and as the click listener for every button that init binds.
 */
public class ZYFullliveActivity extends AppCompatActivity implements OnPlayListener, LiveBookingContract.View, LiveActiveContract.LiveActiveView, View.OnClickListener {

    private static final String TAG = "ZYFullliveActivity";   // 日志输出时的TAG
    /**
     * Codes 9 to 13 share the uiHandler switch with HandlerMessage codes 1 to 8, so they must stay
     * distinct from those or the switch gets duplicate case labels; 10 also serves as the
     * login-timeout message and as the request code for the settings screen.
     */
    private static final int MSG_RESERVED_9 = 9;
    private static final int MSG_RESERVED_10 = 10;
    private static final int MSG_RESERVED_11 = 11;
    private static final int MSG_RESERVED_12 = 12;
    private static final int MSG_RESERVED_13 = 13;
    /**
     * Codes 14 to 19 drive the chat refresh, the two like floats, the gift banner show and hide,
     * and the start of a float animation.
     */
    private static final int MSG_SCROLL_CHAT = 14;
    private static final int MSG_HEART_ANIM = 15;
    private static final int MSG_HI_ANIM = 16;
    private static final int MSG_SHOW_GIFT = 17;
    private static final int MSG_HIDE_GIFT = 18;
    private static final int MSG_FLOAT_GIFT = 19;
    /**
     * Ids that mark a ChatMsg as a like or a gift rather than text; addChatMessage, the chat
     * adapter and the public chat listener all branch on them.
     */
    private static final String HEART_LIKE_ID = "DIAN-ZAN-HEART-ID";
    private static final String HI_LIKE_ID = "DIAN-ZAN-HI-ID";
    private static final String GIFT_ID = "GIFT-ID";
    /**
     * Used as the gift-tap throttle, as the chat burst window in addChatMessage and as the tick
     * interval of heartbeatTimer.
     */
    public static final long ONE_SECOND_MS = 1000;
    /**
     * Polled once at start and again from heartbeatTimer; its results come back through
     * showLiveActive.
     */
    private LiveActivePresenter livePingPresenter;   //心跳获取数据
    private String joinPassword;    //直播加入口令
    private String domain;          //直播域名
    private String liveId;          //直播房间号
    private String serviceType;     //直播服务类型
    private String userName;        //加入直播时  显示的名字
    private String tableId;         //直播房间 表ID
    private int roomPeopleCount;         // 直播房间 人数
    private String teacherName;        //直播老师姓名
    private String liveClassName;       //直播名称
    private GSVideoView videoView;       //播放视图
    private Context context;
    private TextView countView;
    private TextView titleView;
    private RelativeLayout liveLayout;      // 直播
    private RelativeLayout chatLayout;       //聊天，礼物区布局
    /**
     * Shared layout params for chatLayout; the keyboard listener and showChatInput only change the
     * bottom margin, so they are built in setupChatAndGifts before the keyboard can first show.
     */
    private RelativeLayout.LayoutParams chatLayoutParams;
    private RelativeLayout giftLayout;      // 礼物选择布局
    private RelativeLayout sendGiftLayout;      //发送礼物时候的布局
    private RelativeLayout heartLayout;
    private TextView chatButton;
    private ImageView giftButton;           //礼物按钮
    private RecyclerView giftListView;
    private RecyclerView chatListView;
    private ZYCircleImageView teacherHeadView; //直播老师头像
    private TextView teacherNameView;   //直播老师名字
    private ImageView backView;
    private ImageView hiButton;
    private ImageView heartButton;
    private ImageView shareButton;
    private LinearLayout chatEditLayout;
    private ChatEditText chatEditText;
    private TextView sendChatTextView;
    private TextView lotteryView;
    private TextView giftTextView;
    private TextView giftSenderView;
    private TextView giftCountView;
    private ImageView giftImageView;
    private View contentView;               //内容根布局
    private int maxVolume;                  //音量大小
    private AudioManager audioManager;
    private ViewLayoutHelper screenHelper;  //直播布局帮助类
    private TextView switchRateView;        //切换清晰度
    private LoadingDialog loadingDialog;   //加载dialog
    private String renderMode;
    private Random random;
    /**
     * Each pool has one thread, so its tasks run strictly in order; because
     * sendMessageInBackground posts and then sleeps, the pool holds later messages back by the
     * given delay.
     */
    private ExecutorService heartExecutor = Executors.newFixedThreadPool(1);
    private ExecutorService giftExecutor = Executors.newFixedThreadPool(1);
    private ExecutorService chatExecutor = Executors.newFixedThreadPool(1);
    private ZYLiveActive liveActive;        //直播间房间数据
    private String shareUrl;                //分享地址
    private Animation heartAnimation;
    /**
     * Becomes true only when uiHandler handles JOIN_SUCCESS; it gates most buttons and the like
     * floats, and decides whether leaveLive calls leave.
     */
    private boolean isLive = false;                //是否在直播间
    /**
     * Set at the end of onCreate and cleared when the MSG_RESERVED_10 message fires three seconds
     * later.
     */
    private boolean initDone;
    private boolean isBackgroundPaused = false;
    /**
     * Updated only at the end of onConfigurationChanged; like and gift messages are dropped while
     * it is false.
     */
    private boolean isPortrait = true;         //是否是竖屏
    private View topView;
    private float brightnessLevel = -1;
    private int lastSelectedIndex = -1;
    private long lastEventTime = -1L;
    /**
     * Static, so it keeps the last measured value; written by the keyboard layout listener and
     * read by showChatInput as the bottom margin of the chat area.
     */
    public static int keyboardHeight;
    private AlertDialogBuilder inviteDialog;
    private int inviteId;
    private long reconnectDelay = 5000;
    private Player player;
    private List<String> giftNames;
    private List<Drawable> giftDrawables;
    private Map<String, Drawable> giftDrawableMap;
    private List<Integer> recentGiftTimes = new ArrayList<Integer>();
    /**
     * Backing list of chatAdapter; it survives rotation, so history reappears in the rebuilt list,
     * and it is trimmed by dropping the oldest entry once it passes 40.
     */
    private List<ChatMsg> chatMessages;
    private CommonAdapter chatAdapter;
    RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        // Ordering matters: window flags before setContentView, views bound by init before any
        // field is touched, and player created before the inline block that joins.
        super.onCreate(_savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        Window window = getWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);          // 全屏
        // Lets the window react to the soft keyboard; the listener added in onResume compares the
        // visible frame with the decor bottom to detect it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // init must follow setContentView directly, because it binds topView, switchRateView,
        // videoView and the other view fields used below.
        setContentView(R.layout.activity_full_live_layout);
        init();
        // 以下是友盟的统计代码
        PushAgent.getInstance(this).onAppStart();  //监测设备激活，打开量

        // Assigned before the block at runOnUiThread, which calls setupChatAndGifts and
        // addGiftDrawable, both of which read context.
        context = this;
        screenHelper = new ViewLayoutHelper(this);
        random = new Random();

        if (DeviceUtils.needsTopSpacing(this)) {
            topView.setVisibility(View.VISIBLE);
        }
        loadingDialog = new LoadingDialog(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Asks for room data at once; the reply arrives through showLiveActive and fills the share
        // link, avatar and viewer count.
        livePingPresenter = new LiveActivePresenter(this);      //数据
        livePingPresenter.requestLiveActive();

        // serviceType must not be null, because joinLive calls equals on it.
        joinPassword = getIntent().getStringExtra("Code");
        domain = getIntent().getStringExtra("Domain");
        liveId = getIntent().getStringExtra("Num");
        serviceType = getIntent().getStringExtra("ServiceType");
        userName = getIntent().getStringExtra("UserName");
        tableId = getIntent().getStringExtra("TableId");
        roomPeopleCount = getIntent().getIntExtra("renShu", 0);
        teacherName = getIntent().getStringExtra("zhiBoLaoShi");
        liveClassName = getIntent().getStringExtra("liveClassName");
        renderMode = getIntent().getStringExtra("renderMode");
        player = new Player();

        // Mode "1" shows the rotate button and fits the video to the view; any other value,
        // including null, hides the button and center-crops.
        if (TextUtils.equals(renderMode, "1")) {
            switchRateView.setVisibility(View.VISIBLE);
            videoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        } else {
            switchRateView.setVisibility(View.GONE);
            videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
        }

        chatMessages = new ArrayList<>();
        // onCreate runs on the UI thread, so runOnUiThread executes this block immediately instead
        // of posting it; player and chatMessages must already exist.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Draws a background bitmap into the view until video frames arrive.
                videoView.renderDrawble(BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_live_bg), true);
                // The video view and chat listener are attached before join, so the first frames
                // and messages have somewhere to go.
                player.setGSVideoView(videoView);
                player.setOnChatListener(chatListener);
                joinLive();    //加入直播对象
                setupChatAndGifts();   // 设置播放器中的聊天，礼物与礼物列表Adapter等
            }
        });

        initDone = true;
        // Three seconds after start this message clears initDone.
        if (uiHandler != null) {
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_RESERVED_10), 3000);          //这里就是一个登录超时计时器
        }
        registerNetReceiver();  //注册网络变化监听
    }

    /**
     * Public chat comes in on the player's thread; gift-tagged messages are dropped here, and the
     * rest go to addChatMessage without force, so they are subject to the one-second burst window.
     */
    private OnChatListener chatListener = new OnChatListener() {
        @Override
        public void onChatWithPublic(final ChatMsg msg) {
            if (msg != null && msg.getId().equals(GIFT_ID)) {
                return;
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addChatMessage(msg, false);
                    }
                });
            }
        }

        // Private chat, moderation, mute, publish and reconnection events are ignored here.
        @Override
        public void onChatWithPerson(ChatMsg msg) {

        }

        @Override
        public void onChatcensor(String code, String msg) {

        }

        @Override
        public void onMute(boolean mute) {

        }

        @Override
        public void onPublish(boolean publish) {

        }

        @Override
        public void onReconnection() {

        }

        @Override
        public void onRoomMute(boolean roomMute) {
        }
    };

    /**
     * Builds both adapters, the gift lists and map, and header text. It runs again after every
     * rotation because init binds fresh views, so the gift lists are recreated each time while
     * chatMessages is reused.
     */
    private void setupChatAndGifts() {
        chatAdapter = new CommonAdapter<ChatMsg>(context, R.layout.live_chat_item, chatMessages) {
            @Override
            protected void convert(ViewHolder holder, ChatMsg msg, int position) {
                if (msg == null) {
                    return;
                }
                // Plain rows render as "sender：content".
                String content = msg.getSender() + "：" + msg.getContent();
                MyTextViewEx chatText = holder.getView(R.id.chat_text_view);
                ImageView chatImgView = holder.getView(R.id.chat_img_view);
                // Gift rows show "sender 送了一个" plus the gift icon; the row's content holds the
                // gift name.
                if (msg.getId().equals(GIFT_ID)) {  //区分礼物
                    chatImgView.setVisibility(View.VISIBLE);
                    chatText.setText(msg.getSender() + "送了一个");
                    // Looks the icon up by gift name in giftDrawableMap.
                    chatImgView.setImageDrawable(giftDrawableMap.get(msg.getContent()));
                    chatText.setTextColor(mContext.getResources().getColor(R.color.live_chat_name));

                } else {
                    // The image is cleared on text rows because recycled holders may still show an
                    // icon from a gift row.
                    chatImgView.setVisibility(View.GONE);
                    chatImgView.setImageDrawable(null);
                    chatText.setTextColor(mContext.getResources().getColor(R.color.background_white));
                    SpannableString ss = new SpannableString(content);
                    // Colors the sender name plus the one-character separator: for sender "abc"
                    // the span covers indices 0 to 4 exclusive, which is "abc：".
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.live_chat_name)), 0, msg.getSender().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    chatText.setText(ss);
                }
            }
        };

        chatListView.setLayoutManager(new LinearLayoutManager(context));
        chatListView.setAdapter(chatAdapter);

        // Drawables and names are added in matching order, so index i in both lists names the same
        // gift; the map below and the grid adapter depend on that pairing.
        giftDrawables = new ArrayList<>();
        giftNames = new ArrayList<>();
        giftDrawableMap = new HashMap<>();
        addGiftDrawable(R.drawable.live_gift_huatong);
        addGiftDrawable(R.drawable.live_gift_guzhang);
        addGiftDrawable(R.drawable.live_gift_heart);
        addGiftDrawable(R.drawable.live_gift_zan);
        addGiftDrawable(R.drawable.live_gift_666);
        addGiftDrawable(R.drawable.live_gift_chuolian);
        addGiftDrawable(R.drawable.live_gift_dongni);
        addGiftDrawable(R.drawable.live_gift_call);

        addGiftName(R.string.live_gift_huatong);
        addGiftName(R.string.live_gift_guzhang);
        addGiftName(R.string.live_gift_heart);
        addGiftName(R.string.live_gift_zan);
        addGiftName(R.string.live_gift_666);
        addGiftName(R.string.live_gift_chuolian);
        addGiftName(R.string.live_gift_dongni);
        addGiftName(R.string.live_gift_call);

        // Chat input is limited to 20 characters.
        chatEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Pairs each name with the drawable at the same index.
        for (int i = 0; i < giftNames.size(); i++) {
            giftDrawableMap.put(giftNames.get(i), giftDrawables.get(i));
        }

        CommonAdapter giftAdapter = new CommonAdapter<String>(context, R.layout.live_gift_item, giftNames) {
            @Override
            protected void convert(ViewHolder holder, String gift, final int position) {
                TextView giftView = holder.getView(R.id.gift_textview);
                // The size checks guard positions beyond either list.
                if (giftNames != null && giftNames.size() > position) {
                    giftView.setText(giftNames.get(position));
                }
                if (giftDrawables != null && giftDrawables.size() > position) {
                    giftView.setCompoundDrawablesWithIntrinsicBounds(null, giftDrawables.get(position), null, null);
                }
                final TextView sendView = holder.getView(R.id.gift_send);
                final RelativeLayout sendLayout = holder.getView(R.id.rel_gift_send);
                // Only the selected cell shows its send label.
                if (selectedGiftIndex >= 0 && selectedGiftIndex == position) {
                    sendView.setVisibility(View.VISIBLE);
                } else {
                    sendView.setVisibility(View.INVISIBLE);
                }

                // First tap on a cell selects it and redraws the grid so the old selection loses
                // its label; a tap on the already selected cell sends that gift.
                sendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendView.getVisibility() == View.VISIBLE) {
                            long cur = Calendar.getInstance().getTimeInMillis();
                            // A tap 600 ms after the last accepted send is ignored; one 1000 ms or
                            // more later goes through and becomes the new lastGiftTime.
                            if (cur - lastGiftTime < ONE_SECOND_MS) {     //防止连击
                                return;
                            }
                            lastGiftTime = cur;
                            sendGift(position, true);
                            sendView.setVisibility(View.INVISIBLE);
                        } else {
                            selectedGiftIndex = position;
                            sendView.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        // Gifts are laid out four per row.
        giftListView.setLayoutManager(new GridLayoutManager(context, 4));
        giftListView.setAdapter(giftAdapter);

        LinearSnapHelper snapHelper = new LinearSnapHelper();  //聊天信息
        snapHelper.attachToRecyclerView(chatListView);

        // Outgoing chat text passes through player.textFilter before it is used.
        chatEditText.setOnSensitiveWordFilter(new ChatEditText.OnSensitiveWordFilter() {
            @Override
            public String onFilter(String s) {
                return player.textFilter(s);
            }
        });

        giftCountView.setTypeface(Typeface.SERIF);

        titleView.setText("");
        // Kept for animateLikeView, which clamps floats to its width, and for the chat button,
        // which only toggles the keyboard when it exists.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The chat area is pinned to the bottom; only its bottom margin changes with the keyboard.
        chatLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        chatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        heartAnimation = AnimationUtils.loadAnimation(this, R.anim.heart_click);
        // Placeholder count until updateLiveInfo writes the real text.
        countView.setText("----人");

        if (!TextUtils.isEmpty(teacherName)) {
            teacherNameView.setText(teacherName);
        }
        if (!TextUtils.isEmpty(liveClassName)) {
            titleView.setText(liveClassName);
        }
    }

    private boolean isOrientationLocked = false;
    /**
     * Last total reported by onRosterTotal.
     */
    private int rosterTotal;

    /**
     * Code 1 asks for audio, 2 for video, anything else for both. When invite is false the mic is
     * closed at once without a dialog. The dialog is built once and reused, so later invitations
     * only replace its message.
     */
    private void showInviteDialog(final int code, final boolean invite) {
        if (invite) {
            String str = null;
            String prefix = "老师邀请你打开";
            if (code == 1) {
                str = prefix + "音频";
            } else if (code == 2) {
                str = prefix + "视频";
            } else {
                str = prefix + "音视频";
            }

            // Guard placed after the text is built but before any dialog work, so a finishing
            // activity shows nothing.
            if (context == null || isFinishing()) {
                return;
            }
            if (inviteDialog == null) {
                inviteDialog = new AlertDialogBuilder(context).build()
                        .setPositiveButton("接受", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMicOpen(true);
                            }
                        }).setNegativeButton("拒绝", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMicOpen(false);
                            }
                        });
            }
            inviteDialog.setMessage(str);
            inviteDialog.show(true);
        } else {
            setMicOpen(false);
        }
    }

    /**
     * The outcome returns through onMicNotify, which acknowledges the invitation stored in
     * inviteId.
     */
    private void setMicOpen(boolean inviteU) {
        player.openMic(ZYFullliveActivity.this, inviteU, null);
    }

    /**
     * Last keyboard state the layout listener acted on; it lets the listener skip layouts that
     * repeat the same state.
     */
    private boolean isKeyboardVisible = false;    //键盘是否可见
    private View.OnLayoutChangeListener keyboardLayoutListener;

    /**
     * Reads the qemu.hw.mainkeys system property through reflection, since SystemProperties is a
     * hidden platform class; any failure, or an API level below 19, returns null.
     */
    private static String getNavBarOverride() {
        String navBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Method m = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return navBarOverride;
    }

    /**
     * Returns the platform navigation_bar_height dimension in pixels when hasNavigationBar reports
     * a bar; returns 0 when there is no bar or the resource is missing.
     */
    public static int getNavigationBarHeight(Context context) {     //底部有虚拟按键手机兼容
        Resources resources = context.getResources();
        int result = 0;
        if (hasNavigationBar(context)) {
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Override "1" means no bar and "0" forces a bar; any other value, including null, defers to
     * config_showNavigationBar. If that resource is missing, a device without a permanent menu key
     * is treated as having a bar.
     */
    @TargetApi(14)
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = true;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean showNavigationBar = rs.getBoolean(id);
            String navBarOverride = getNavBarOverride();
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if (!"0".equals(navBarOverride)) {
                hasNavigationBar = showNavigationBar;
            }
            return hasNavigationBar;
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * Binds every view and click listener from the current layout; onConfigurationChanged calls it
     * again after setContentView, so the fields always refer to the latest views. Each call also
     * starts a new storage permission request.
     */
    private void init() {
        chatButton = (TextView) findViewById(R.id.live_chat);
        heartLayout = (RelativeLayout) findViewById(R.id.add_heart_layout);
        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        chatEditLayout = (LinearLayout) findViewById(R.id.chat_edit_layout);
        giftLayout = (RelativeLayout) findViewById(R.id.gift_layout);
        chatEditText = (ChatEditText) findViewById(R.id.chat_edit_text);
        chatListView = (RecyclerView) findViewById(R.id.live_chat_list_view);
        giftListView = (RecyclerView) findViewById(R.id.live_gift_listview);
        titleView = (TextView) findViewById(R.id.live_title);
        backView = (ImageView) findViewById(R.id.live_back);
        videoView = (GSVideoView) findViewById(R.id.live_videoview);
        heartButton = (ImageView) findViewById(R.id.live_heart_view);
        hiButton = (ImageView) findViewById(R.id.live_hi_view);
        sendGiftLayout = (RelativeLayout) findViewById(R.id.send_gift_layout);
        countView = (TextView) findViewById(R.id.live_count);
        teacherNameView = (TextView) findViewById(R.id.live_zhubo_name);
        giftImageView = (ImageView) findViewById(R.id.live_gift_img);
        giftTextView = (TextView) findViewById(R.id.live_text);
        giftSenderView = (TextView) findViewById(R.id.live_liwu_name);
        giftCountView = (TextView) findViewById(R.id.gift_count_view);
        teacherHeadView = (ZYCircleImageView) findViewById(R.id.live_zhubo_head);
        switchRateView = (TextView) findViewById(R.id.tv_live_switch_rate);
        lotteryView = (TextView) findViewById(R.id.live_auto_lottery);
        topView = findViewById(R.id.view_top);
        sendChatTextView = (TextView) findViewById(R.id.send_chat_text);
        shareButton = (ImageView) findViewById(R.id.live_share_view);
        liveLayout = (RelativeLayout) findViewById(R.id.live_layout);
        giftButton = (ImageView) findViewById(R.id.live_gift_view);

        heartButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        hiButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        sendChatTextView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        switchRateView.setOnClickListener(this);
        // 申请存储权限

        requestStoragePermission();
    }

    /**
     * The null check means gifts can only be added after setupChatAndGifts has created the list.
     */
    private void addGiftDrawable(int drawable) {
        if (giftDrawables != null) {
            giftDrawables.add(getDrawableById(drawable));
        }
    }

    private void addGiftName(int gift) {
        if (giftNames != null) {
            String name = getString(gift);
            giftNames.add(name);
        }
    }


    /**
     * Builds a gift ChatMsg with the gift name as text and rich text and GIFT_ID as id, then
     * queues the banner. Local sends use the user's name, close the picker and add a chat row;
     * non-local sends, which come from heartbeatTimer, get a generated name and no chat row.
     */
    private void sendGift(int index, boolean local) {
        ChatMsg msg = new ChatMsg(giftNames.get(index), giftNames.get(index), 0, GIFT_ID);
        // A gift with an empty name is dropped before anything is shown.
        if (TextUtils.isEmpty(giftNames.get(index)) && TextUtils.isEmpty(giftNames.get(index))) {
            return;
        }

        UserInfo localInfo = player.getSelfInfo();
        if (localInfo != null && local) {
            msg.setSender(localInfo.getName());
        } else {
            String selfName = localInfo != null ? localInfo.getName() : (userName != null ? userName : "");
            // Takes up to five characters of the user's name plus a number: nextInt(10000000) %
            // 9000001 lies in 0..9000000, so the suffix runs from 1000000 to 10000000; name
            // "abcdefg" with a draw of 42 gives "abcde1000042".
            String senderName = selfName.substring(0, Math.min(5, selfName.length())) + (1000000 + new Random().nextInt(10000000) % 9000001);
            msg.setSender(senderName);
            msg.setSenderId(0);
        }


        if (recentGiftTimes != null && recentGiftTimes.size() > 10) {
            recentGiftTimes.removeAll(recentGiftTimes);
        }

        // Routing the banner through giftExecutor keeps consecutive banners at least 1400 ms
        // apart, since its single worker sleeps after each post.
        Message message = new Message();
        message.what = MSG_SHOW_GIFT;
        message.obj = msg;
        sendMessageInBackground(giftExecutor, message, 1400);
        if (local) {
            // Hides the picker before the sent gift is added to the chat.
            VisibilityAnimations.slideVertical(giftLayout, VisibilityAnimations.AnimationState.STATE_HIDDEN, 500, false);
            addChatMessage(msg, true);
        }
    }

    /**
     * Depends on context, which onCreate sets before the gift tables are built.
     */
    private Drawable getDrawableById(int id) {
        return context.getResources().getDrawable(id);
    }

    /**
     * Posts the message to uiHandler from the executor's thread, then sleeps for milis, which
     * holds the single worker so the next queued message waits. Nothing is queued once the
     * activity is finishing or the pool is shut down; shutdownNow interrupts the sleep and ends
     * the task early.
     */
    private void sendMessageInBackground(ExecutorService service, final Message message, final long milis) {
        if (isFinishing() || service.isShutdown() || service.isTerminated()) {
            return;
        }
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (uiHandler != null) {
                    uiHandler.sendMessage(message);
                }
                try {
                    Thread.sleep(milis);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }

    /**
     * Callers pass a fresh UUID, so the id never matches a like or gift id and addChatMessage
     * keeps the row. Empty input returns before anything is sent. The row is added locally with
     * force before chatToPublic, so it shows whatever the send result is, and the input is cleared
     * afterwards.
     */
    private void sendChatMessage(String id) {
        ChatMsg msg = new ChatMsg(chatEditText.getChatText(), chatEditText.getRichText(), 0, id);
        if (TextUtils.isEmpty(chatEditText.getChatText()) && TextUtils.isEmpty(chatEditText.getRichText())) {
            return;
        }

        // Without self info from the player, only the name from the Intent is used as sender.
        UserInfo localInfo = player.getSelfInfo();
        if (localInfo != null) {
            msg.setSender(localInfo.getName());
            msg.setSenderId(localInfo.getUserId());
            msg.setSenderRole(localInfo.getRole());
        } else {
            msg.setSender(userName);
        }

        if (recentGiftTimes != null && recentGiftTimes.size() > 10) {
            recentGiftTimes.removeAll(recentGiftTimes);
        }
        addChatMessage(msg, true);

        player.chatToPublic(msg, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean success, int code, String info) {

            }
        });
        chatEditText.setText("");
    }

    /**
     * lastChatTime marks the start of the current one-second window for incoming chat;
     * lastGiftTime is the time of the last accepted gift tap.
     */
    private long lastChatTime = 0;
    private long lastGiftTime = 0;

    /**
     * Without force, a message inside the window of lastChatTime is stored without a scroll
     * message and likes or gifts in it are dropped; otherwise the window restarts. With messages
     * at T, T+300 and T+1200 ms, the first scrolls, the second is stored quietly, and the third
     * restarts the window and scrolls, revealing both. Likes never become rows; other messages
     * queue a scroll through chatExecutor, spaced 100 ms apart.
     */
    private void addChatMessage(ChatMsg addMsg, boolean force) {
        if (!force) {
            long cur = Calendar.getInstance().getTimeInMillis();
            if (cur - lastChatTime < ONE_SECOND_MS) {   //文字点赞
                if (!addMsg.getId().equals(HI_LIKE_ID) && !addMsg.getId().equals(HEART_LIKE_ID) && !addMsg.getId().equals(GIFT_ID)) {
                    // Removes at most one entry per add, so the list stays around 41 entries.
                    if (chatMessages.size() > 40) {
                        chatMessages.remove(0);
                    }
                    chatMessages.add(addMsg);
                }
                return;
            } else {
                lastChatTime = cur;
            }
        }
        if (addMsg.getId().equals(HEART_LIKE_ID) || addMsg.getId().equals(HI_LIKE_ID) || addMsg.getId().equals(GIFT_ID)) {
            // 不显示点赞的的文字
        }
        if (!addMsg.getId().equals(HI_LIKE_ID) && !addMsg.getId().equals(HEART_LIKE_ID)) {
            chatMessages.add(addMsg);
        } else {
            return;
        }
        // The scroll runs later on uiHandler, which trims the list and refreshes the adapter.
        Message message = new Message();
        message.what = MSG_SCROLL_CHAT;
        sendMessageInBackground(chatExecutor, message, 100);
    }

    /**
     * Created during field initialization on the main thread, so its messages run on the main
     * thread; player callbacks, the executors and the timers all go through it to touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {   //子线程操作UI线程
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Login timeout from onCreate; it only clears initDone.
                case MSG_RESERVED_10:
                    initDone = false;

                    break;
                case MSG_RESERVED_11:
                    break;
                case MSG_RESERVED_12:
                    break;
                case MSG_RESERVED_13:
                    break;
                // Join succeeded: rooms features unlock through isLive, and the room details are
                // requested with tableId.
                case HandlerMessage.JOIN_SUCCESS:
                    isLive = true;
                    new LiveBroadcastPresenter(ZYFullliveActivity.this).requestLiveDetail(tableId);//请求数据
                    break;
                case HandlerMessage.KICK_OUT:
                    showKickedDialog();
                    break;
                // Shows the shared loading dialog; the text argument is not displayed.
                case HandlerMessage.RECONNECTING:
                    toggleLoading(true, "正在重连...");
                    break;
                case HandlerMessage.HIDE_LOADING:
                    toggleLoading(false, "");
                    break;
                // Trims, refreshes and scrolls to the last row, so new rows stay in view.
                case MSG_SCROLL_CHAT:
                    if (chatMessages.size() > 40) {
                        chatMessages.remove(0);
                    }
                    chatAdapter.notifyDataSetChanged();

                    if (chatMessages != null && chatMessages.size() > 0) {
                        chatListView.scrollToPosition(chatMessages.size() - 1);
                    }
                    break;
                case MSG_HEART_ANIM:
                    // In landscape these animation messages are dropped, and the early return also
                    // skips super.handleMessage.
                    if (!isPortrait) { //竖屏
                        return;
                    }
                    Drawable drawable = context.getResources().getDrawable(R.drawable.heart);
                    showLikeFloat(drawable, heartButton);
                    break;
                case MSG_HI_ANIM:
                    if (!isPortrait) { //竖屏
                        return;
                    }
                    Drawable hi = context.getResources().getDrawable(R.drawable.live_hi);
                    showLikeFloat(hi, hiButton);
                    break;
                case MSG_SHOW_GIFT:
                    if (!isPortrait) { //竖屏
                        return;
                    }
                    // Fills the banner from the gift message, slides it in over 200 ms and
                    // schedules MSG_HIDE_GIFT one second later.
                    ChatMsg curMsg = (ChatMsg) msg.obj;
                    if (curMsg != null) {
                        Drawable giftDraw = giftDrawableMap.get(curMsg.getContent());
                        giftSenderView.setText(curMsg.getSender());
                        giftImageView.setImageDrawable(giftDraw);
                        giftTextView.setText(curMsg.getContent());
                        sendGiftLayout.setVisibility(View.VISIBLE);
                        VisibilityAnimations.slideHorizontal(sendGiftLayout, VisibilityAnimations.AnimationState.STATE_SHOW, 200);
                        if (uiHandler != null) {
                            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_GIFT), 1000);
                        }
                    }
                    break;
                case MSG_HIDE_GIFT:
                    VisibilityAnimations.slideHorizontal(sendGiftLayout, VisibilityAnimations.AnimationState.STATE_HIDDEN, 200);
                    break;
                // obj is the float view queued by showLikeFloat; it is positioned and animated
                // only now, on the UI thread.
                case MSG_FLOAT_GIFT:
                    ImageView imageView = (ImageView) msg.obj;
                    if (imageView != null) {
                        animateLikeView(imageView);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 显示点赞浮层
     *
     * @param drawable 点赞资源
     */

    private void showLikeFloat(Drawable drawable, ImageView likeView) {
        // Adds an invisible ImageView to heartLayout and lets heartExecutor release it to
        // animateLikeView, spacing successive floats by 100 ms. Nothing happens outside the room
        // or while finishing.
        if (!isLive || isFinishing()) {
            return;
        }
        ImageView floatImageView = new ImageView(context);
        floatImageView.setImageDrawable(drawable);
        heartLayout.addView(floatImageView);
        // Stays invisible until animateLikeView gives it a position.
        floatImageView.setVisibility(View.INVISIBLE);
        Message message = new Message();
        message.what = MSG_FLOAT_GIFT;
        message.obj = floatImageView;
        sendMessageInBackground(heartExecutor, message, 100);
    }

    /**
     * Plays a 300 ms pop together with a 5 second rise and fade along a random cubic curve from
     * above heartButton to mid-screen, then removes the view from heartLayout.
     */
    private void animateLikeView(final ImageView likeView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(likeView, View.SCALE_X, 0.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(likeView, View.SCALE_Y, 0.5f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(likeView, View.ALPHA, 0.5f, 1.0f);
        AnimatorSet set1 = new AnimatorSet();  //点赞闪动动画
        set1.playTogether(scaleX, scaleY, alpha);
        set1.setDuration(300);
        // Start point: one and a half icon widths right of heartButton's window x and one icon
        // height above its top; a button at (900, 1600) with a 60 px icon starts at (990, 1540).
        int[] location = ViewLayoutHelper.getLocationInWindow(heartButton);
        final int x = location[0] + likeView.getWidth() * 3 / 2;
        final int y = location[1] - likeView.getHeight();

        // Width comes from live_bottom_height; the margins place the view at the start point
        // before the animator moves it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.live_bottom_height), RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(x, y, 0, 0);
        likeView.setLayoutParams(lp);
        likeView.setVisibility(View.VISIBLE);

        // Each control point picks a random side. At density 3 (range 300 px, 40 dp = 120 px) and
        // x = 990, the first control x falls in [570, 870) on the left or [810, 1110) on the
        // right.
        int[] offsetArray = new int[]{0, 1};
        int range = dpToPx(context, 100);

        int controlX0;
        if (offsetArray[random.nextInt(2)] == 0) {
            controlX0 = random.nextInt(range) + x - range - dpToPx(context, 40);
        } else {
            controlX0 = random.nextInt(range) + x - range + dpToPx(context, 40);
        }

        // The second control uses half the range, so it stays closer to the start column.
        int halfRange = range / 2;
        int controlX1;
        if (offsetArray[random.nextInt(2)] == 0) {
            controlX1 = random.nextInt(halfRange) + x - halfRange - dpToPx(context, 40);
        } else {
            controlX1 = random.nextInt(halfRange) + x - halfRange + dpToPx(context, 40);
        }

        // Both controls and the end share half the screen height, so every float ends at
        // mid-screen.
        int controlY0 = screenHelper.getScreenHeight() / 2;
        int controlY1 = screenHelper.getScreenHeight() / 2;
        // The end drifts at most 10 dp right of the start.
        int endX = random.nextInt(dpToPx(context, 10)) + x;
        int endY = screenHelper.getScreenHeight() / 2;

        // Clamps all x values so the icon never passes the right edge of the content view.
        if (contentView != null) {
            int rightEnd = contentView.getWidth() - likeView.getWidth();
            controlX0 = controlX0 > rightEnd ? rightEnd : controlX0;
            controlX1 = controlX1 > rightEnd ? rightEnd : controlX1;
            endX = endX > rightEnd ? rightEnd : endX;
        }

        // Start and end are passed as the animator's from and to values, which BezierEvaluator
        // receives as p0 and p3.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(new PointF(controlX0, controlY0), new PointF(controlX1, controlY1)), new PointF(x, y), new PointF(endX, endY));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                likeView.setX(pointF.x);
                likeView.setY(pointF.y);
            }
        });
        // Removing the view at the end keeps heartLayout from filling up with spent floats.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                heartLayout.removeView(likeView);
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(likeView, View.ALPHA, 1f, 0);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());

        // setDuration on the set applies 5000 ms to both the path and the fade inside it.
        AnimatorSet set2 = new AnimatorSet();  //点赞上升动画
        set2.playTogether(valueAnimator, alphaAnimator);
        set2.setDuration(5000);

        // The 300 ms pop and the 5 second rise start together.
        AnimatorSet set = new AnimatorSet();        //点赞动画
        set.playTogether(set1, set2);
        set.start();
    }

    /**
     * Cubic Bezier whose fixed controls are p1 and p2, while the animator supplies the start and
     * end. It returns p0 at time 0 and p3 at time 1; at time 0.5 each coordinate is (p0 + 3·p1 +
     * 3·p2 + p3) / 8.
     */
    private class BezierEvaluator implements TypeEvaluator<PointF> {

        PointF p1;
        PointF p2;

        public BezierEvaluator(PointF p1, PointF p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public PointF evaluate(float time, PointF p0, PointF p3) {
            float timeLeft = 1.0f - time;
            PointF point = new PointF();
            point.x = timeLeft * timeLeft * timeLeft * (p0.x) + 3 * timeLeft * timeLeft * time * (p1.x) + 3 * timeLeft * time * time * (p2.x) + time * time * time * (p3.x);
            point.y = timeLeft * timeLeft * timeLeft * (p0.y) + 3 * timeLeft * timeLeft * time * (p1.y) + 3 * timeLeft * time * time * (p2.y) + time * time * time * (p3.y);
            return point;
        }
    }

    /**
     * Lifts the chat area by keyboardHeight so the input sits above the keyboard, shows the edit
     * row and focuses it. The key listener is replaced on every call; Enter on empty text is
     * consumed, and otherwise it sends and returns false, leaving the event to continue.
     */
    private void showChatInput() {
        chatLayoutParams.setMargins(0, 0, 0, keyboardHeight);
        chatLayout.setLayoutParams(chatLayoutParams);
        chatEditLayout.setVisibility(View.VISIBLE);
        chatEditText.requestFocus();
        chatEditText.setOnKeyListener(new View.OnKeyListener() {    //键盘悬浮输入
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (TextUtils.isEmpty(chatEditText.getText().toString())) {
                        return true;
                    }
                    sendChatMessage(UUID.randomUUID().toString());
                }
                return false;
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, cast to 28.
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Any service type other than "webcast" is treated as training. The loading dialog shown here
     * is hidden again by onJoin or onErr, which report the outcome.
     */
    public void joinLive() {
        InitParam param = new InitParam();
        param.setDomain(domain);
        param.setLiveId(liveId);
        param.setNickName(userName);
        param.setJoinPwd(joinPassword);
        if (serviceType.equals("webcast")) {
            // webcast 直播
            param.setServiceType(ServiceType.WEBCAST);
        } else {
            // training 直播
            param.setServiceType(ServiceType.TRAINING);
        }
        loadingDialog.showSafely();
        player.join(getApplicationContext(), param, this);
    }


    /**
     * Runs on the UI thread; the dialog cannot be cancelled, so the only way out is the confirm
     * button, which finishes the activity.
     */
    private void showLiveEndDialog(final String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null || isFinishing()) {
                    return;
                }
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context).build();
                alertDialogBuilder.setMessage(info);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("提示");
                alertDialogBuilder.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key-down goes through onBackPressed, which asks before leaving the room.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On denial shows a dialog whose confirm opens this app's settings page with request code
     * MSG_RESERVED_10; onActivityResult then asks again, so the prompt repeats until permission is
     * granted or the user cancels.
     */
    private void requestStoragePermission() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(ZYFullliveActivity.this).build();
                            alertDialogBuilder.setMessage("为了更好地直播体验，请开启存储权限\n请去设置中开启权限")
                                    .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.parse("package:" + ZYFullliveActivity.this.getPackageName());
                                            intent.setData(uri);
                                            ZYFullliveActivity.this.startActivityForResult(intent, MSG_RESERVED_10);
                                        }
                                    })
                                    .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setCancelable(false);
                            alertDialogBuilder.show(true);
                        }
                    }
                });
    }

    /**
     * Applies room data on the UI thread: share link and avatar when present, the viewer text, and
     * renderMode from getSheBei when it is not empty.
     */
    private void updateLiveInfo(final ZYLiveActive active) {
        if (isFinishing() || context == null || active == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(active.getFenXiangULR())) {
                    shareUrl = active.getFenXiangULR();
                }
                if (!TextUtils.isEmpty(active.getTearchImgUrl())) {
                    GlideImageLoader.loadLiveHead(context, active.getTearchImgUrl(), teacherHeadView);
                }

                // getRenShu 50 gives "3150人观看"; the span colors all but the last three characters,
                // which is the number.
                String count = String.valueOf(3000 + active.getRenShu() * 3) + "人观看";
                SpannableString ss = new SpannableString(count);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_count)), 0, ss.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                countView.setText(ss);
                // An empty getSheBei leaves renderMode and the rotate button as they were.
                if (TextUtils.isEmpty(active.getSheBei())) {
                    return;
                }
                renderMode = active.getSheBei();


                // Only portrait follows renderMode; landscape keeps the button visible as
                // onConfigurationChanged sets it.
                if (isPortrait) {
                    if (TextUtils.equals(renderMode, "1")) {
                        switchRateView.setVisibility(View.VISIBLE);
                    } else {
                        switchRateView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }


    /**
     * Shows or hides the shared loading dialog on the UI thread; the text is not used, and nothing
     * happens once finishing.
     */
    private void toggleLoading(final boolean loading, final String text) {
        if (isFinishing()) {
            return;
        }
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
     * isPortrait does not change here; onConfigurationChanged updates it.
     */
    private void setScreenOrientation(boolean vertical) {
        if (vertical) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Confirm finishes the activity, and onDestroy then leaves and releases the player.
     */
    protected void showKickedDialog() {
        if (context == null || isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context).build();
        alertDialogBuilder.setMessage("你已经被踢出");
        alertDialogBuilder.setTitle("提示");
        alertDialogBuilder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show(true);
    }

    /**
     * Cancel leaves the dialog with no other effect; confirm finishes the activity.
     */
    public void showExitConfirm() {
        if (context == null || isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context).build();
        alertDialogBuilder.setMessage("确定离开");
        alertDialogBuilder.setTitle("提示");
        alertDialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialogBuilder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show(true);
    }

    @Override
    public void showLiveActive(ZYLiveActive active) {
        // Kept so onConfigurationChanged can reapply the data to freshly bound views.
        liveActive = active;
        updateLiveInfo(active);
    }

    @Override
    public void showError(String msg) {
        // Every presenter error is handed to AppPrefs.logout with flag 1.
        AppPrefs.logout(context, msg, 1);
    }

    /**
     * The loading, booking, live and toast view callbacks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBookResult(YuYueResultBean resultBean) {

    }

    @Override
    public void showLive(ZYZhiBo bo) {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Records a touch-down and consumes double taps.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean isDown;
        private boolean isLongPress;
        private boolean isScrolling;

        @Override
        public boolean onDown(MotionEvent e) {
            isDown = true;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    private NetChangeReceiver netChangeReceiver;

    /**
     * The null check stops a second call from registering the receiver twice.
     */
    private void registerNetReceiver() {
        if (netChangeReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION); // 网络变化的广播
            netChangeReceiver = new NetChangeReceiver();
            registerReceiver(netChangeReceiver, intentFilter);
        }
    }

    /**
     * Clearing the field lets a later register call work again.
     */
    private void unregisterNetReceiver() {
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }

    /**
     * 网络变化广播接收器
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        // 记录上次网络类型，仅仅用来对比之后和当前网络类型的变化
        private int lastNetType = 0;

        /**
         * Types come from NetworkUtils.getNetworkType: 3 does nothing more, 2 and 4 return early
         * when they equal lastNetType, and 1 or 0 show a no-connection toast. Every path that does
         * not return stores the current type.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.getNetworkType(ZYFullliveActivity.this) == 3) {

            } else if (NetworkUtils.getNetworkType(ZYFullliveActivity.this) == 2 || NetworkUtils.getNetworkType(ZYFullliveActivity.this) == 4) {
                if (lastNetType == NetworkUtils.getNetworkType(ZYFullliveActivity.this)) {
                    return;
                }
            } else if (NetworkUtils.getNetworkType(ZYFullliveActivity.this) == 1 || NetworkUtils.getNetworkType(ZYFullliveActivity.this) == 0) {
                ToastUtils.show(ZYFullliveActivity.this, R.string.play_no_connect);
            }

            lastNetType = NetworkUtils.getNetworkType(ZYFullliveActivity.this);
        }
    }

    /**
     * Every button except back is ignored until isLive is true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_heart_view: //直播动画
                if (!isLive)
                    return;
                // Plays the click animation on the button, then starts one float.
                heartButton.startAnimation(heartAnimation);
                Drawable drawable = context.getResources().getDrawable(R.drawable.heart);
                showLikeFloat(drawable, heartButton);
                break;
            case R.id.live_hi_view: // hi
                if (!isLive)
                    return;
                hiButton.startAnimation(heartAnimation);
                Drawable hi = context.getResources().getDrawable(R.drawable.live_hi);
                showLikeFloat(hi, hiButton);
                break;
            case R.id.live_share_view://分享
                if (!isLive)
                    return;
                // On API 23 and above, storage permission is requested here, but sharing starts
                // without waiting for the answer.
                if (Build.VERSION.SDK_INT >= 23) {
                    int REQUEST_CODE_CONTACT = 123;
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CONTACT);
                }

                ShareHelper shareHelper = new ShareHelper(this);
                shareHelper.share(shareUrl);
                break;
            // In landscape back rotates to portrait; in portrait it finishes directly, without the
            // confirmation the back key gives.
            case R.id.live_back://退出全铺直播
                if (!isPortrait) { //横屏
                    setScreenOrientation(true);
                } else {
                    finish();
                }
                break;
            case R.id.live_chat: //发送文字聊天
                if (!isLive)
                    return;
                // Only toggles the keyboard; the layout listener then sees it open and shows the
                // input row.
                if (contentView != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;
            case R.id.send_chat_text:
                if (!isLive)
                    return;
                sendChatMessage(UUID.randomUUID().toString());
                break;
            case R.id.live_gift_view://发送礼物
                if (!isLive)
                    return;
                // Opening the picker clears any selection and redraws the grid so no send label
                // stays visible.
                VisibilityAnimations.slideVertical(giftLayout, VisibilityAnimations.AnimationState.STATE_SHOW, 500, false);
                selectedGiftIndex = -1;
                if (giftListView != null && giftListView.getAdapter() != null) {
                    giftListView.getAdapter().notifyDataSetChanged();
                }
                break;
            // Tapping the video area closes an open gift picker.
            case R.id.live_layout:       //礼物列表弹出后点击下级隐藏礼物列表
                if (!isLive)
                    return;
                if (giftLayout.getVisibility() == View.VISIBLE) {
                    VisibilityAnimations.slideVertical(giftLayout, VisibilityAnimations.AnimationState.STATE_HIDDEN, 500, false);
                }
                break;
            // Switches to the other orientation.
            case R.id.tv_live_switch_rate:  //全屏直播
                if (!isLive)
                    return;
                setScreenOrientation(!isPortrait);
                break;
            default:
                break;
        }
    }

    /**
     * -1 means no gift is selected; it resets whenever the picker opens.
     */
    private int selectedGiftIndex = -1;

    @Override
    public void onRollcall(final int timeout) {
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            private int i;
            private AlertDialogBuilder dialog = null;

            private void handlerCall(final boolean call) {
                // Removing pending runs stops the countdown once an answer is sent.
                uiHandler.removeCallbacks(this);
                player.rollCallAck(call, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean success, int code, String info) {
                        // Success shows a signed-in or not-signed-in toast depending on call;
                        // failure shows a generic toast.
                        showToastOnUiThread(success ? call ? "本次签到成功" : "您本次未签到" : "操作失败");
                    }
                });

            }

            @Override
            public void run() {
                if (context == null || isFinishing()) {
                    return;
                }
                if (dialog == null) {
                    this.i = timeout;
                    dialog = new AlertDialogBuilder(context)
                            .build()
                            .setMessage("")
                            .setPositiveButton("签到", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    handlerCall(true);
                                }
                            }).setCancelable(true);
                    dialog.show(true);
                }
                dialog.setMessage("点名倒计时剩余秒数：" + i);
                i--;
                if (i < 0) {
                    dialog.dismiss();
                    handlerCall(false);
                } else {
                    uiHandler.postDelayed(this, 1000);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isLive) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.activity_full_live_layout);   //布局都发生了改变需要重新绑定赋值
        init();

        // Already on the UI thread, so this block runs immediately, before the visibility code
        // below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoView.renderDrawble(BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_live_bg), true);
                if (TextUtils.equals(renderMode, "1")) {
                    videoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
                } else {
                    videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
                }

                player.setGSVideoView(videoView);
                player.setOnChatListener(chatListener);
                setupChatAndGifts();
            }
        });
        // Runs while isPortrait still holds the old orientation, so the branches below set the
        // button for the new one.
        if (liveActive != null) {
            updateLiveInfo(liveActive);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏切换
            if (TextUtils.equals(renderMode, "1")) {
                switchRateView.setVisibility(View.VISIBLE);
            } else {
                switchRateView.setVisibility(View.GONE);
            }
            if (chatMessages != null && chatMessages.size() > 0) {
                chatListView.scrollToPosition(chatMessages.size() - 1);
            }
        } else {   //横屏
            // Landscape always shows the rotate button so the user can get back to portrait.
            switchRateView.setVisibility(View.VISIBLE);
        }
        // Updated last, so everything above still sees the previous orientation.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings page asks for storage permission again.
        if (requestCode == MSG_RESERVED_10) {
            requestStoragePermission();
        }
    }

    @Override
    protected void onDestroy() {
        heartExecutor.shutdown();
        try {
            if (!heartExecutor.awaitTermination(800, TimeUnit.MILLISECONDS)) {
                heartExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            heartExecutor.shutdownNow();
        }
        giftExecutor.shutdown();
        try {
            if (!giftExecutor.awaitTermination(800, TimeUnit.MILLISECONDS)) {
                giftExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            giftExecutor.shutdownNow();
        }
        chatExecutor.shutdown();
        try {
            if (!chatExecutor.awaitTermination(800, TimeUnit.MILLISECONDS)) {
                chatExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            chatExecutor.shutdownNow();
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        unregisterNetReceiver();
        leaveLive();
        videoView.surfaceDestroyed(videoView.getHolder());
        super.onDestroy();
    }

    /**
     * leave runs only while isLive is true. release always runs.
     */
    private void leaveLive() {
        if (null != player) {
            if (isLive) {
                player.leave();
            }
            player.release(this);
            // Cleared so later callbacks and buttons treat the room as left.
            isLive = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断键盘是否弹出
        getWindow().getDecorView().removeOnLayoutChangeListener(keyboardLayoutListener);
        keyboardLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                //判断window本身的可见高度， 获取改变后Window的大小；如果此时软键盘弹出，则获取到的高度应该是小于原始设备高度的。
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取屏幕的高度
                int screenHeight = bottom;
                //高度差
                int keyHeight = screenHeight - rect.bottom;//navigationBarHeight is not included
                boolean isKeyBoardShow = false;
                // With bottom 2000 and visible bottom 1200 the ratio is 0.6, below 0.8, so the
                // keyboard counts as shown with keyHeight 800.
                if ((double) (rect.bottom) / (double) screenHeight < 0.8) { //0.8做为临界值
                    isKeyBoardShow = true;
                } else {
                    isKeyBoardShow = false;
                }

                if (isKeyBoardShow && isKeyboardVisible) {
                    return;   //重复了
                } else if (!isKeyBoardShow && !isKeyboardVisible) {
                    return;   //重复了
                }

                // Only a change of state gets here, since repeats returned above.
                if (isKeyBoardShow) {
                    // Subtracts the navigation bar height: 800 with a 126 px bar gives a margin of
                    // 674.
                    keyboardHeight = keyHeight - getNavigationBarHeight(ZYFullliveActivity.this);   //键盘显示高度
                    showChatInput();       //显示聊天输入框
                    isKeyboardVisible = true;

                } else {
                    // Hiding restores the normal bottom margin and hides the edit row.
                    chatLayoutParams.setMargins(0, 0, 0, getDimenPixelSize(R.dimen.live_chat_mrgin_botton));   //键盘隐藏
                    chatEditLayout.setVisibility(View.GONE);
                    chatLayout.setLayoutParams(chatLayoutParams);
                    isKeyboardVisible = false;
                }
            }
        };
        getWindow().getDecorView().addOnLayoutChangeListener(keyboardLayoutListener);
    }

    private int getDimenPixelSize(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Runs 518,400,000 ms (six days, still inside int range) with one tick per second; started on
     * join result 6 and cancelled in onDestroy.
     */
    CountDownTimer heartbeatTimer = new CountDownTimer(60 * 60 * 1000 * 24 * 6, ONE_SECOND_MS) {        //直播心跳计时
        @Override
        public void onTick(long l) {
            // l is the milliseconds left, so these tests apply to that count; the room is polled
            // when l is a multiple of 30.
            if (l % 30 == 0 && null != livePingPresenter) {
                livePingPresenter.requestLiveActive();   //轮询直播人数
            }
            // For odd l the loops send likes; the bound is drawn again on every pass, so each loop
            // sends at least one message and stops the first time i reaches a fresh draw between 1
            // and 5.
            if (l % 2 == 1) {
                for (int i = 0; i < (int) (Math.random() * 5 + 1); i++) {
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(MSG_HEART_ANIM);  //点赞
                    }
                }
                for (int i = 0; i < (int) (Math.random() * 5 + 1); i++) {
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(MSG_HI_ANIM);   //hi
                    }
                }
            }
            // Ranges from 3 to 7 and serves as both the divisor and the gift index, so automatic
            // gifts are always indices 3 to 7 of the eight.
            int senkGiftSpaceTime = (int) (Math.random() * 5 + 3);     //礼物自动赠送

            if (l % (senkGiftSpaceTime) == 0) {   //礼物自动赠送
                sendGift(senkGiftSpaceTime, false);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Maps known codes to messages and falls back to showing the raw code; the loading dialog from
     * joinLive is hidden in every case.
     */
    @Override
    public void onErr(int errCode) {
        String errString = null;
        switch (errCode) {
            case -106:
                errString = "service  错误，请确认是webcast还是training";
                break;
            case 0:
                errString = "编号不存在";
                break;
            case -100:
                errString = "域名domain不正确";
                break;
            case -103:
                errString = "站点不可用，请联系客服或相关人员";
                break;
            case 4:
                errString = "口令错误";
                break;
            case 5:
                errString = "站点登录帐号或登录密码错误";
                break;
            case -101:
                errString = "请求超时，稍后重试";
                break;
            case -104:
                errString = "网络不可用，请检查网络连接正常后再试";
                break;
            case -108:
                errString = "第三方认证失败";
                break;
            case -107:
                errString = "initparam参数不全";
                break;
            default:
                errString = "错误：errCode = " + errCode;
                break;
        }
        //登录失败
        toggleLoading(false, "");
        if (errString == null) {
            return;
        }

        showToastOnUiThread(errString);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * A null message is ignored, which onJoin relies on for its silent results.
     */
    private void showToastOnUiThread(final String message) {
        if (message == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoEnd() {
        showToastOnUiThread("视频已停止");

    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onSubject(String subject) {

    }

    @Override
    public void onPageSize(int pos, int width, int height) {

    }

    @Override
    public void onRosterTotal(int total) {
        rosterTotal = total;
    }

    @Override
    public void onJoin(int result) {
        if (isFinishing()) {
            return;
        }
        String errString = null;
        isLive = false;
        switch (result) {
            // Result 6 starts the heartbeat timer and the room-detail request. It leaves errString
            // null, which showToastOnUiThread ignores.
            case 6:
                heartbeatTimer.start();
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(HandlerMessage.JOIN_SUCCESS);
                }
                break;
            case 7:
            case 8:
            case 10:
                break;
            case 11:
                errString = "直播还未开始";
                break;
            case 12:
                errString = "人数已满";
                break;
            default:
                errString = "加入返回错误" + result;
                break;
        }

        //登录失败
        toggleLoading(false, "");
        showToastOnUiThread(errString);
    }

    @Override
    public void onLeave(int reason) {
        String leaveInfo = null;
        isLive = false;
        switch (reason) {
            case 1:
                leaveInfo = "您已经退出直播间";
                break;
            case 2:
                // 不重新进入，告知
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(HandlerMessage.KICK_OUT);
                }
                leaveInfo = "您已被踢出直播间";
                break;
            case 3:
                leaveInfo = "连接超时，您已经退出直播间";
                break;
            case 4:
                leaveInfo = "直播已经停止";
                break;
            case 5:
                leaveInfo = "您已退出直播间，请检查网络、直播间等状态";
                break;
            case 14:
                leaveInfo = "被踢出直播间（相同用户在其他设备上加入）";
                break;
            default:
                break;
        }

        if (leaveInfo != null) {
            showLiveEndDialog(leaveInfo);
        }
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        if (uiHandler != null) {
            uiHandler.sendMessage(uiHandler.obtainMessage(HandlerMessage.USER_JOIN, userInfo));
        }
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        if (uiHandler != null) {
            uiHandler.sendMessage(uiHandler.obtainMessage(HandlerMessage.USER_UPDATE, userInfo));
        }
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        if (uiHandler != null) {
            uiHandler.sendMessage(uiHandler.obtainMessage(HandlerMessage.USER_LEAVE, userInfo));
        }
    }

    @Override
    public void onReconnecting() {

        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(HandlerMessage.RECONNECTING);
        }
    }

    /**
     * The file-share, video-size, screen, vote, caching, reward, document, payment and broadcast
     * callbacks are left empty.
     */
    @Override
    public void onFileShare(int cmd, String fileName, String fileUrl) {

    }

    @Override
    public void onVideoSize(final int width, final int height, boolean isAs) {

    }

    @Override
    public void onScreenStatus(boolean isAs) {

    }

    @Override
    public void onGetUserInfo(UserInfo[] users) {

    }

    @Override
    public void onFileShareDl(int ret, String fileUrl, String fileSavePath) {

    }

    @Override
    public void onThirdVote(String url) {

    }

    @Override
    public void onCaching(boolean isCaching) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {

    }

    @Override
    public void onRewordEnable(boolean enable, boolean enable2) {

    }

    @Override
    public void onRedBagTip(RewardResult result) {

    }

    @Override
    public void onModuleFocus(int focus) {

    }

    @Override
    public void onDocSwitch(int docType, String docName) {

    }

    @Override
    public void onPublish(boolean publish) {

    }

    @Override
    public void onIdcList(List<PingEntity> idcList) {

    }

    @Override
    public void onGotoPay(PayInfo payInfo) {

    }

    @Override
    public void onPublicMsg(final BroadCastMsg msg) {

    }

    @Override
    public void onVideoDataNotify() {

    }

    @Override
    public void onInvite(final int code, final boolean invite) {
        inviteId = code;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInviteDialog(code, invite);
            }
        });
    }

    @Override
    public void onMicNotify(int type) {
        switch (type) {
            case 1: // 成功

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                player.inviteAck(inviteId, true, null);
                break;
            case 2:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                player.inviteAck(inviteId, false, null);
                break;
            case 3:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastOnUiThread("麦克风打开失败，请重试并允许程序打开麦克风");
                    }
                });
                player.openMic(this, false, null);
                player.inviteAck(inviteId, false, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCameraNotify(int notify) {
    }

    @Override
    public void onLiveText(String lang, String value) {
        String text = "文字直播\n语言：" + lang + "\n内容：" + value;
        showToastOnUiThread(text);
    }

    @Override
    public void onLottery(int cmd, final String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lotteryView.setText(info);
                VisibilityAnimations.slideTextHorizontal(lotteryView, VisibilityAnimations.AnimationState.STATE_SHOW, 4000);
            }
        });
    }

    // 播放器回调发往 uiHandler 的消息类型
    interface HandlerMessage {
        /**
         * Codes 1 to 8, kept below the MSG_ constants (9 to 19) because both sets share one switch
         * in uiHandler.
         */
        int USER_JOIN = 1;
        int USER_LEAVE = 2;
        int USER_UPDATE = 3;
        int JOIN_SUCCESS = 4;
        int KICK_OUT = 5;
        int LEAVE = 6;
        int HIDE_LOADING = 7;
        int RECONNECTING = 8;
    }
}
