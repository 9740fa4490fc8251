/*
 * Abstract screen for joining a live room as a viewer, with one main video, a shared-screen view,
 * up to three small call views, a whiteboard, a group chat and a raise-hand button. onCreate sets
 * the layout and calls the subclass's enterInit, which must fill the setters and init* fields
 * before calling enterSuccess, because that method copies them into the shared TencentLiteManager
 * and then builds the views from them. After that, the manager drives the screen through the
 * TencentLiteEventListener callbacks, and custom signalling messages in onCustomMsg switch the
 * raise-hand and call UI. A background HandlerThread counts call seconds while a call runs, and
 * onDestroy stops it and tears the manager down.
 */
package com.gartalor.tencentlite;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.gartalor.board.util.ProcessUtils;
import com.gartalor.tencentlite.bean.ChatTypeBean;
import com.gartalor.tencentlite.bean.TencentLiteCustomMsgBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;

import java.util.ArrayList;
import java.util.List;

public abstract class TencentLiteActivity extends AppCompatActivity implements TencentLiteManager.TencentLiteEventListener {
    /**
     * Request code shared by checkPermission and onRequestPermissionsResult, so only results from
     * this screen's own permission request are handled.
     */
    protected static final int REQ_PERMISSION_CODE = 0x1000;
    private ImageView btnApplyHand;
    private TextView tvApplyHand;
    private TXCloudVideoView videoCallOne;
    private TXCloudVideoView videoCallTwo;
    private TXCloudVideoView videoCallThree;
    private ImageView ivDefaultLiteBg;
    private ImageView vBack;
    protected String teacherId;
    private TXCloudVideoView mSharePreviewView;
    private TXCloudVideoView mTxcvvAnchorPreviewView;// 主播预览View
    /**
     * Holds the three small call views in fixed slot order; index 0 is the one handed to the
     * manager when a call starts or ends.
     */
    private List<TXCloudVideoView> mRemoteViewList;// 观众预览View
    /**
     * Counts granted results inside one permission callback and is reset to zero at its end.
     */
    protected int mGrantedCount = 0;
    private ChatView mChatView;
    private Handler mTimeHandler;
    private HandlerThread mTimeHandlerThread;
    private Runnable mTimeRunnable;
    private TencentLiteManager mTencentLiteManager;
    private String liteName;
    private int liveState;
    private TextView tvLiveState;
    private TextView tvCallTime;
    private TextView tvCallMe;
    private TextView tvTitle;
    private String mRemoteUserId;
    private String mRemoteShareUserId;

    /**
     * User ids shown in the small call views, matched to mRemoteViewList by index.
     */
    private List<String> mRemoteUidList;
    /**
     * User ids whose messages the chat view is limited to; filled by initChatType and passed to
     * the chat view in initViews and after joining the group.
     */
    private ArrayList<String> mPermissionsId;
    /**
     * Elapsed call seconds; raised on the timer thread and read on the UI thread to draw the
     * label.
     */
    private int mTimeCount;
    private int sdkAppId;
    private String mUserId;
    private String mUserSign;
    private String mRoomId;
    private String mUserIcon;
    private String mNikeName;
    private String mGroupId;
    private int netQuality;

    /**
     * Room setup data from initCall; setCallState shows the raise-hand control only when this
     * carries a non-null lianmai entry.
     */
    private TencentLiteInitBean.TencentLiteStateMentBean stateMentBean;

    /**
     * Adds the manager's whiteboard view to board_view_container at full size with a dark
     * background; reached through onTencentLiteAddBoardView once the manager has a board.
     */
    private void addBoardView() {
        View boardRenderView = mTencentLiteManager.getBoardController().getBoardRenderView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = findViewById(R.id.board_view_container);
        boardRenderView.setBackgroundColor(0xFF1C1D1C);
        frameLayout.addView(boardRenderView, layoutParams);
    }

    /**
     * Builds the group chat description from mGroupId and liteName, plus the draft, pinned flag
     * and message to scroll to from the launch intent extras. Returns null when the group id is
     * empty, and the caller passes that result on as is.
     */
    private ChatInfo getChatInfo(Intent intent) {

        GroupInfo chatInfo = new GroupInfo();
        chatInfo.setType(2);
        chatInfo.setId(mGroupId);
        chatInfo.setChatName(liteName);
        chatInfo.setGroupName(liteName);
        chatInfo.setFaceUrl(mUserIcon);
        chatInfo.setGroupType("ChatRoom");
        chatInfo.setJoinType(2);
        DraftInfo draft = new DraftInfo();
        draft.setDraftText(intent.getStringExtra("draftText"));
        draft.setDraftTime(intent.getLongExtra("draftTime", 0));
        chatInfo.setDraft(draft);
        chatInfo.setTopChat(intent.getBooleanExtra("isTopChat", false));
        // The locateMessage extra is cast to V2TIMMessage before conversion, so the intent must
        // carry that type or nothing under this key.
        chatInfo.setLocateMessage(ChatMessageBuilder.buildMessage((V2TIMMessage) intent.getSerializableExtra("locateMessage")));
        chatInfo.setMessageReceiveOption(false);

        String chatId = chatInfo.getId();

        if (TextUtils.isEmpty(chatId)) {
            return null;
        }

        return chatInfo;
    }

    /**
     * Splits a seconds count into hours, minutes and seconds for the format string; for example
     * 3725 gives 3725/3600 = 1 hour, 3725/60 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
     */
    private String getShowTime(int mTimeCount) {
        int hour, minute, second;
        hour = mTimeCount / 3600;
        minute = mTimeCount / 60 % 60;
        second = mTimeCount % 60;
        return getString(R.string.tencent_lite_called_time_format, hour, minute, second);
    }

    /**
     * Binds the views and configures the chat and call controls; needs the layout set and
     * mTencentLiteManager already fetched, since it hands the main preview view to the manager.
     */
    private void initViews() {
        mTxcvvAnchorPreviewView = findViewById(R.id.live_cloud_view_main);
        mSharePreviewView = findViewById(R.id.live_cloud_view_main2);
        mChatView = findViewById(R.id.chat_layout);
        btnApplyHand = findViewById(R.id.btnApplyHand);
        videoCallOne = findViewById(R.id.videoCallOne);
        videoCallTwo = findViewById(R.id.videoCallTwo);
        videoCallThree = findViewById(R.id.videoCallThree);
        ivDefaultLiteBg = findViewById(R.id.ivDefaultLiteBg);
        tvApplyHand = findViewById(R.id.tvApplyHand);
        vBack = findViewById(R.id.vBack);
        tvLiveState = findViewById(R.id.tvLiveState);
        tvCallMe = findViewById(R.id.tvCallMe);
        tvCallTime = findViewById(R.id.tvCallTime);
        tvTitle = findViewById(R.id.tvTitle);

        // The three small views go in a fixed order so refreshRemoteVideoViews can map list index
        // to slot.
        mRemoteUidList = new ArrayList<>();
        mRemoteViewList = new ArrayList<>();
        mRemoteViewList.add(videoCallOne);
        mRemoteViewList.add(videoCallTwo);
        mRemoteViewList.add(videoCallThree);

        if (!TextUtils.isEmpty(liteName)) {
            tvTitle.setText(liteName);
        }

        btnApplyHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission()) {
                    applyVideoCall();
                }
            }
        });

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The chat view hides its own title bar and turns off voice input and the extra input
        // panel, leaving text input only.
        mChatView.initDefault();
        mChatView.getTitleBar().setVisibility(View.GONE);
        mChatView.setChatPermissionsId(mPermissionsId);
        mChatView.getInputLayout().disableAudioInput(true);
        mChatView.getInputLayout().disableMoreInput(true);
        mChatView.getMessageLayout().setRightNameVisibility(1);
        mChatView.getMessageLayout().setLeftNameVisibility(1);
        mChatView.getMessageLayout().setOnItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
                mChatView.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(messageInfo.getSender());
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageInfo) {
                String receiver = messageInfo.getV2TIMMessage().getSender();
                String userName = messageInfo.getV2TIMMessage().getNickName();
                mChatView.getInputLayout().addInputText(userName, receiver);
            }
        });
        mChatView.setTeacherId(teacherId);

        mTencentLiteManager.setmTxcvvAnchorPreviewView(mTxcvvAnchorPreviewView);

        // A live state of 0 shows the not-started badge; any other value hides the badge.
        if (liveState == 0) {
            setLiteStateTheme(R.mipmap.tencent_lite_state_init_ic,
                    "未开始"
            );
        } else {
            tvLiveState.setVisibility(View.GONE);
        }

        setCallState();

        // The timer thread is started here and its looper backs mTimeHandler, so the ticks never
        // run on the UI thread; onDestroy quits it.
        mTimeHandlerThread = new HandlerThread("time-count-thread");
        mTimeHandlerThread.start();

        mTimeHandler = new Handler(mTimeHandlerThread.getLooper());
    }

    /**
     * Fills the three slots from mRemoteUidList by index: a slot with a user becomes visible and
     * plays that user's small stream, and slots past the list end are hidden. With one id, slot 0
     * shows it and slots 1 and 2 are hidden.
     */
    private void refreshRemoteVideoViews() {
        for (int i = 0; i < mRemoteViewList.size(); i++) {
            if (i < mRemoteUidList.size()) {
                String userId = mRemoteUidList.get(i);
                mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                mTencentLiteManager.getTRTCClound().startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, mRemoteViewList.get(i));
            } else {
                mRemoteViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Detaches the whiteboard view if the manager has a board controller; does nothing when the
     * container or board view is missing.
     */
    private void removeBoardView() {
        if (mTencentLiteManager.getBoardController() != null) {
            View boardRenderView = mTencentLiteManager.getBoardController().getBoardRenderView();
            FrameLayout frameLayout = findViewById(R.id.board_view_container);
            if (frameLayout == null || boardRenderView == null) {
                return;
            }
            frameLayout.removeView(boardRenderView);
        }
    }

    /**
     * Shows the raise-hand controls only when stateMentBean exists and has a lianmai entry; any
     * other case hides them.
     */
    private void setCallState() {
        if (stateMentBean == null) {
            setInitCallUI(false);
        } else {
            if (stateMentBean.getLianmai() != null) {
                setInitCallUI(true);
            } else {
                setInitCallUI(false);
            }
        }
    }

    /**
     * When enabled, resets the button to its clickable raise-hand look; when disabled, hides both
     * button and label.
     */
    private void setInitCallUI(boolean isInitCall) {
        if (isInitCall) {
            btnApplyHand.setVisibility(View.VISIBLE);
            tvApplyHand.setVisibility(View.VISIBLE);
            btnApplyHand.setImageResource(R.mipmap.tencent_lite_apply_hand_pressed);
            tvApplyHand.setText(getResources().getText(R.string.tencent_lite_apply_hand));
            btnApplyHand.setClickable(true);
        } else {
            btnApplyHand.setVisibility(View.GONE);
            tvApplyHand.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the state badge's icon above its text and shows it; a no-op before the views are bound.
     */
    private void setLiteStateTheme(@DrawableRes int iconThemeRes, String state) {
        if (tvLiveState == null) {
            return;
        }

        Drawable drawable = getResources().getDrawable(iconThemeRes);
        tvLiveState.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvLiveState.setText(state);
        tvLiveState.setVisibility(View.VISIBLE);
    }

    /**
     * 计时
     */
    private void showTimeCount() {
        // Returns early while a timer is running, so repeated call starts never post a second
        // runnable or reset the count.
        if (mTimeRunnable != null) {
            return;
        }

        mTimeCount = 0;
        tvCallTime.setVisibility(View.VISIBLE);
        tvCallMe.setVisibility(View.VISIBLE);

        tvCallTime.setText(getShowTime(mTimeCount));

        if (mTimeRunnable == null) {
            // Each tick runs on the timer thread: it adds one second, posts the label update to
            // the UI thread and reschedules itself one second later.
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    mTimeCount++;
                    if (tvCallTime != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvCallTime.setText(getShowTime(mTimeCount));
                            }
                        });
                    }
                    mTimeHandler.postDelayed(mTimeRunnable, 1000);
                }
            };
        }
        mTimeHandler.postDelayed(mTimeRunnable, 1000);
    }

    /**
     * Stops the ticking and clears mTimeRunnable so the next showTimeCount starts again from zero;
     * with handReleaseThread true, as in onDestroy, the labels are left alone.
     */
    private void stopTimeCount(boolean handReleaseThread) {
        if (!handReleaseThread) {
            if (tvCallTime != null && tvCallMe != null) {
                tvCallTime.setVisibility(View.GONE);
                tvCallMe.setVisibility(View.GONE);
            }
        }
        if (mTimeHandler != null && mTimeRunnable != null) {
            mTimeHandler.removeCallbacks(mTimeRunnable);
        }
        mTimeRunnable = null;
    }

    /**
     * Subclass sends the raise-hand request; called after checkPermission passes or after the
     * permission dialog grants everything.
     */
    public abstract void applyVideoCall();

    /**
     * Switches the hand button between raised and not raised: when raised it shows the normal icon
     * and can't be clicked again.
     */
    protected void applyCallSuccess(boolean isOnMic) {
        if (!isOnMic) {
            tvApplyHand.setText("举手");
            btnApplyHand.setImageResource(R.mipmap.tencent_lite_apply_hand_pressed);
            btnApplyHand.setClickable(true);
        } else {
            tvApplyHand.setText("已举手");
            btnApplyHand.setImageResource(R.mipmap.tencent_lite_apply_hand_normal);
            btnApplyHand.setClickable(false);
        }
    }

    /**
     * Subclass hook for withdrawing a raise-hand request.
     */
    public abstract void applyCancelVideoCall();

    /**
     * 连麦取消
     */
    public void cancelVideoCall() {
        // Ends the call in the first small slot and hides the call timer.
        mTencentLiteManager.cancelVideoCallViews(mRemoteViewList.get(0));
        stopTimeCount(false);
    }

    /**
     * On API 23 and above, collects each of the four media and storage permissions not yet granted
     * and requests them together, returning false so the caller waits for
     * onRequestPermissionsResult. Returns true when nothing is missing or on older versions.
     */
    protected boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    protected void enterSuccess() {

        // The manager is fetched and filled in only in the main process; it gets the ids set by
        // the subclass before init, and this screen registers as its event listener.
        if (ProcessUtils.isMainProcess(this)) {
            mTencentLiteManager = TencentLiteManager.getInstance();

            mTencentLiteManager.setmGroupId(mGroupId);
            mTencentLiteManager.setmUserId(mUserId);
            mTencentLiteManager.setmUserSign(mUserSign);
            mTencentLiteManager.setmRoomId(mRoomId);
            mTencentLiteManager.setmTeacherId(teacherId);

            mTencentLiteManager.addEventListener(this);

            mTencentLiteManager.init(this, sdkAppId);
        }

        // Views are bound before initIMAndLite, so callbacks that touch the chat or preview views
        // find them ready.
        initViews();

        mTencentLiteManager.initIMAndLite();
    }

    protected abstract void enterInit();

    /**
     * Stores the room setup data; it has to be set before enterSuccess, because initViews reads it
     * through setCallState.
     */
    protected void initCall(TencentLiteInitBean.TencentLiteStateMentBean stateMentBean) {
        this.stateMentBean = stateMentBean;
    }

    /**
     * Reads the first signal id, looks it up in the signal map and, when that entry is
     * t_chat_viewTeacher_start, parses its JSON content and keeps a non-empty onlyViewUserIds list
     * as mPermissionsId. Parse errors are swallowed and the earlier value stays.
     */
    protected void initChatType(TencentLiteInitBean.TencentLiteStateMentBean.ViewTeacherBean viewTeacherBean) {
        if (viewTeacherBean != null && viewTeacherBean.getSignalIds() != null && viewTeacherBean.getSignalIds().size() > 0) {
            if (viewTeacherBean.getSignalMap() != null && viewTeacherBean.getSignalMap().size() > 0) {
                TencentLiteInitBean.TencentLiteStateMentBean.ViewTeacherBean.SignalMapBean viewTeacherSignalMapBean = viewTeacherBean.getSignalMap().get(viewTeacherBean.getSignalIds().get(0));

                if (viewTeacherSignalMapBean != null && viewTeacherSignalMapBean.getCmdName() != null) {
                    if (viewTeacherSignalMapBean.getCmdName().equals("t_chat_viewTeacher_start")) {
                        String content = viewTeacherSignalMapBean.getContent();
                        try {
                            Gson gson = new Gson();
                            ChatTypeBean onlyViewTeacherBean = gson.fromJson(content, ChatTypeBean.class);

                            if (onlyViewTeacherBean.getOnlyViewUserIds() != null && onlyViewTeacherBean.getOnlyViewUserIds().size() > 0) {
                                mPermissionsId = onlyViewTeacherBean.getOnlyViewUserIds();
                            }
                        } catch (Exception e) {
                        }
                    }

                }
            }

        }
    }

    /**
     * Stored title, shown by initViews and used as the chat and group name.
     */
    protected void initLiteName(String liteName) {
        this.liteName = liteName;
    }

    /**
     * Stored live state; initViews treats 0 as not started.
     */
    protected void initLiteState(int liteState) {
        this.liveState = liteState;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for the whole lesson.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tencent_lite_acty_layout);
        // The subclass sets up its data here and is expected to call enterSuccess once it is
        // ready.
        enterInit();
    }

    @Override
    public void onCustomMsg(TencentLiteCustomMsgBean bean) {
        if (TextUtils.equals(bean.getCmdName(), "t_start_hand")) {
            setInitCallUI(true);
        } else if (TextUtils.equals(bean.getCmdName(), "t_stop_hand")) {
            cancelVideoCall();
            setInitCallUI(false);
        } else if (TextUtils.equals(bean.getCmdName(), "t_agree_one") && TextUtils.equals(bean.getToId(), mUserId)) {
            startVideoCall();
        } else if (TextUtils.equals(bean.getCmdName(), "t_one_end") && TextUtils.equals(bean.getToId(), mUserId)) {
            cancelVideoCall();
        } else if ((TextUtils.equals(bean.getCmdName(), "s_cancel_lianmai")) || (TextUtils.equals(bean.getCmdName(), "t_stop_hand"))) {
            cancelVideoCall();
        } else if (TextUtils.equals(bean.getCmdName(), "t_chat_viewTeacher_start")) {
            try {
                Gson gson = new Gson();

                // If the content fails to parse, the exception is swallowed and the chat filter is
                // left unchanged.
                ChatTypeBean onlyViewTeacherBean = gson.fromJson(bean.getContent(), ChatTypeBean.class);

                mChatView.setChatPermissionsId(onlyViewTeacherBean.getOnlyViewUserIds());
            } catch (Exception e) {

            }
        } else if (TextUtils.equals(bean.getCmdName(), "t_chat_viewTeacher_stop")) {
            mChatView.setChatPermissionsId(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passing true removes the pending tick without touching the labels, and the thread is
        // quit afterwards so no further tick can run.
        stopTimeCount(true);
        if (mTimeHandlerThread != null) {
            mTimeHandlerThread.quit();
        }

        if (mChatView != null) {
            mChatView.exitChat();
        }

        if (mTencentLiteManager != null) {
            // The listener is removed first so no callback reaches this screen while the manager
            // is torn down and logged out.
            mTencentLiteManager.removeEventListener(this);
            removeBoardView();
            mTencentLiteManager.onDestroy();
            mTencentLiteManager.onLogoutClick(null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the input draft and tells the presenter the chat is hidden; audio playback is
        // stopped on any pause.
        if (mChatView != null) {
            if (mChatView.getInputLayout() != null) {
                mChatView.getInputLayout().setDraft();
            }
            if (mTencentLiteManager != null && mTencentLiteManager.getPresenter() != null) {
                mTencentLiteManager.getPresenter().setChatFragmentShow(false);
            }
        }
        AudioPlayer.getInstance().stopPlay();
    }

    /**
     * Runs once every requested permission has been granted; by default it goes straight on to the
     * raise-hand request.
     */
    protected void onPermissionGranted() {
        applyVideoCall();
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        // Only the teacher's arrival counts as the live starting: it hides the not-started badge
        // and the placeholder background.
        if (TextUtils.equals(userId, teacherId)) {
            postToast("当前直播已开始", true);
            if (tvLiveState != null)
                tvLiveState.setVisibility(View.GONE);
            if (ivDefaultLiteBg != null) {
                ivDefaultLiteBg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        // When the teacher leaves, the ended badge and the placeholder background return.
        if (TextUtils.equals(userId, teacherId)) {
            setLiteStateTheme(R.mipmap.tencent_lite_state_stop_ic,
                    "已结束"
            );
            postToast("当前直播已结束", true);
            if (ivDefaultLiteBg != null) {
                ivDefaultLiteBg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSION_CODE) {
            // Counts granted entries and calls onPermissionGranted only if that count matches the
            // number requested; for example two requested and one granted gives 1 against 2, so a
            // toast is shown.
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_GRANTED) {
                    ++mGrantedCount;
                }
            }

            if (grantResults.length > 0 && mGrantedCount == permissions.length) {
                onPermissionGranted();
            } else {
                Toast.makeText(this, getString(com.example.basic.R.string.common_please_input_roomid_and_userid), Toast.LENGTH_SHORT).show();
            }
            // Reset so the next request's results are counted from zero.
            mGrantedCount = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the chat as visible again, undoing what onPause set.
        if (mTencentLiteManager != null && mTencentLiteManager.getPresenter() != null) {
            mTencentLiteManager.getPresenter().setChatFragmentShow(true);
        }
    }

    @Override
    public void onTICSendOfflineRecordInfo(int i, String s) {

    }

    @Override
    public void onTencentLiteAddBoardView() {
        addBoardView();
    }

    @Override
    public void onTencentLiteError(int errorCode, String errorMsg, Bundle extraInfo) {
        // Errors arriving while the screen is finishing are ignored.
        if (isFinishing()) {
            return;
        }

        // For this one error code the manager leaves the room; all other codes are ignored here.
        if (errorCode == -3301) {
            mTencentLiteManager.exitRoom();
        }
    }

    @Override
    public void onTencentLiteIMLoginError(int imErrorCode, String imErrorMsg) {
        postToast(getString(R.string.failed_login_tip) + ", errCode = " + imErrorCode + ", errInfo = " + imErrorMsg, true);
    }

    @Override
    public void onTencentLiteJoinGroupSuccess() {
        // The chat info may be null when the group id is empty; the cast and setters pass it on
        // unchanged.
        ChatInfo chatInfo = getChatInfo(getIntent());

        mChatView.setPresenter(mTencentLiteManager.getPresenter());
        mTencentLiteManager.getPresenter().setGroupInfo((GroupInfo) chatInfo);

        mChatView.setChatInfo(chatInfo);
        mChatView.setChatPermissionsId(mPermissionsId);

        // Publishes the nickname and avatar given by the subclass as this user's profile.
        TencentLiteManager.getInstance().setSelfProfile(mNikeName, mUserIcon);
    }

    @Override
    public void onTencentLiteKickedOffline(List<String> timInfo) {
        postToast("您已被踢下线，请检查后重新登录", true);
    }

    @Override
    public void onTencentLiteNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        // Keeps only the latest local network quality value.
        if (this.netQuality != localQuality.quality) {
            this.netQuality = localQuality.quality;
        }
    }

    @Override
    public void onTencentLiteSpeedTestResult(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult) {

    }

    @Override
    public void onTencentLiteTEBHistoryDataSyncCompleted() {

    }

    @Override
    public void onTencentLiteVideoDisconnect(int i, String s) {

    }

    @Override
    public void onTencentLiteUserAudioAvailable(String userId, boolean available) {
        // Tracks the latest user whose audio became available, clearing it to an empty string when
        // audio stops.
        if (available) {
            mRemoteUserId = userId;
        } else {
            mRemoteUserId = "";
        }
    }

    @Override
    public void onTencentLiteUserSigExpired(List<String> list) {
        postToast("用户签名已过期！", true);
    }

    @Override
    public void onTencentLiteUserSubStreamAvailable(String userId, boolean available) {
        // A shared screen arrives as the sub stream: it is shown in mSharePreviewView scaled to
        // fit, and stopped and hidden when it ends.
        if (available) {
            mRemoteShareUserId = userId;
            if (mSharePreviewView != null) {
                mSharePreviewView.setVisibility(View.VISIBLE);
            }

            TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
            params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
            mTencentLiteManager.getTRTCClound().setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, params);

            mTencentLiteManager.getTRTCClound().startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mSharePreviewView);
        } else {
            mTencentLiteManager.getTRTCClound().stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            mRemoteUserId = "";
            if (mSharePreviewView != null) {
                mSharePreviewView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTencentLiteUserVideoAvailable(String userId, boolean available) {
        // position is the user's index in mRemoteUidList, or -1 if absent.
        int position = -1;

        if (mRemoteUidList != null) {
            position = mRemoteUidList.indexOf(userId);
        }
        if (available) {
            mRemoteUserId = userId;
            // A listed user or the teacher plays the big stream in the main preview view and hides
            // the placeholder. Otherwise, if the stream belongs to this user, the id is appended
            // to mRemoteUidList and the slots are redrawn.
            if (position != -1 || TextUtils.equals(userId, teacherId)) {
                if (ivDefaultLiteBg != null) {
                    ivDefaultLiteBg.setVisibility(View.GONE);
                }
                mTencentLiteManager.getTRTCClound().startRemoteView(mRemoteUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mTxcvvAnchorPreviewView);
            } else if (TextUtils.equals(mRemoteUserId, mUserId)) {
                mRemoteUidList.add(mRemoteUserId);
                refreshRemoteVideoViews();
            }

        } else {
            // The big stream is always stopped; the teacher leaving brings the placeholder back,
            // and this user, when listed, is removed from the slots.
            mTencentLiteManager.getTRTCClound().stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (TextUtils.equals(userId, teacherId)) {
                if (ivDefaultLiteBg != null) {
                    ivDefaultLiteBg.setVisibility(View.VISIBLE);
                }
            } else if (position != -1) {
                if (TextUtils.equals(userId, mUserId)) {
                    mRemoteUserId = "";
                    mRemoteUidList.remove(position);
                    refreshRemoteVideoViews();
                }
            }
        }
    }

    @Override
    public void onTencentLiteupDownMic(boolean isOnMic) {
        if (!isOnMic) {
            tvApplyHand.setText("举手");
            btnApplyHand.setImageResource(R.mipmap.tencent_lite_apply_hand_pressed);
            btnApplyHand.setClickable(true);
            mRemoteViewList.get(0).setVisibility(View.GONE);
        } else {
            tvApplyHand.setText("已举手");
            btnApplyHand.setImageResource(R.mipmap.tencent_lite_apply_hand_normal);
            btnApplyHand.setClickable(false);
            mRemoteViewList.get(0).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示Toast
     */
    @Override
    public void postToast(final String msg, final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    Toast.makeText(TencentLiteActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The setters below are read by enterSuccess and initViews, so they have to be called in
     * enterInit before enterSuccess.
     */
    public void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public void setmNikeName(String mNikeName) {
        this.mNikeName = mNikeName;
    }

    public void setmRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    public void setmUserIcon(String mUserIcon) {
        this.mUserIcon = mUserIcon;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setmUserSign(String mUserSign) {
        this.mUserSign = mUserSign;
    }

    /**
     * 连麦
     */
    public void startVideoCall() {
        // Starts the call in the first small slot and the per-second call timer; triggered by
        // t_agree_one addressed to this user.
        mTencentLiteManager.startVideoCallViews(mRemoteViewList.get(0));
        showTimeCount();
    }

}
