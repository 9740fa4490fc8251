/*
 * Singleton that drives one classroom session by combining TRTC audio/video, IM group chat and a
 * shared whiteboard, and forwards their events to a single TencentLiteEventListener. init creates
 * the TRTC cloud, the board controller and the chat presenter, and the setters store the user,
 * room, group and teacher ids. initIMAndLite then starts a chain of callbacks: IM connect success
 * calls loginIM, login success calls joinClass, and a successful group join calls enterRoom (as
 * audience) and then initBoard. Events from the TRTC listener, the board callback and the
 * presenter reach mEventListener, and network quality also drives throttled toasts. onDestroy
 * tears down the room, then the board, then IM, then the presenter.
 */
package com.gartalor.tencentlite;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.gartalor.board.core.classroom.option.ClassroomOption;
import com.gartalor.board.core.classroom.option.trace.BoardTraceLog;
import com.gartalor.tencentlite.bean.TencentLiteCustomMsgBean;

import java.util.ArrayList;
import java.util.List;

public class TencentLiteManagerImpl extends TencentLiteManager implements GroupChatPresenter.OnCustomMsgListener {
    private static final String TAG = "TencentLiteManager";
    /**
     * Kept volatile so the double-checked locking in sharedInstance never publishes a half-built
     * object to another thread.
     */
    private static volatile TencentLiteManagerImpl instance = null;
    /**
     * Throttle window in milliseconds: a "network poor" toast for the same side is shown at most
     * once per 5000 ms.
     */
    private static final int MIN_DURATION_SHOW_LOW_QUALITY = 5000;
    /**
     * One-byte array used only as the lock object in sharedInstance.
     */
    private static final byte[] SYNC = new byte[1];
    private Context mAppContext;
    private TRTCCloud mTRTCCloud; //腾讯云SDK
    private TRTCCloudListener mTrtcListener; //腾讯云TRTC回调
    private TencentLiteEventListener mEventListener; //API 回调
    private TRTCCloudDef.TRTCParams mTRTCParams; //进房参数

    /**
     * Undo and redo availability, written only by the board callback's status events.
     */
    private boolean mCanRedo = false;
    private boolean mCanUndo = false;
    private TXCloudVideoView mTxcvvAnchorPreviewView;
    /**
     * Remembers the last role requested through switchRole: true for anchor (on mic), false for
     * audience.
     */
    private boolean mUpMicFlag = false;
    private TEduBoardController mBoard; //白板
    private MyBoardCallback mBoardCallback;

    private String mUserId;
    private String mUserSign;

    private String mRoomId;
    private int mSdkAppId;
    private String mTeacherId;
    private String mGroupId;
    /**
     * Time of the last self-side toast. It starts at 0, so the first low-quality event passes the
     * 5000 ms check at once.
     */
    private long mSelfLowQualityTime;
    /**
     * Time of the last other-party toast, throttled separately from the self-side timestamp.
     */
    private long mOtherPartyLowQualityTime;
    /**
     * Package-private flag set once the board reports that its history data has finished syncing.
     */
    boolean mHistroyDataSyncCompleted = false;
    /**
     * Built in initBoard. It holds the callback that unitTEduBoard removes before the board is
     * uninitialised.
     */
    private ClassroomOption classroomOption;
    private boolean mIsFrontCamera = false;

    private GroupChatPresenter presenter;

    /**
     * Lazily creates the one shared manager. The second null check inside the lock stops two
     * racing threads from each creating an instance.
     */
    public static TencentLiteManagerImpl sharedInstance() {
        if (instance == null) {
            synchronized (SYNC) {
                if (instance == null) {
                    instance = new TencentLiteManagerImpl();
                }
            }
        }
        return instance;
    }


    /**
     * Tears down the board. It removes the callback recorded in classroomOption, which is the same
     * mBoardCallback added in init. It optionally resets board content, then calls uninit. Setting
     * mBoard to null lets a later init build a fresh controller. onDestroy passes false, so no
     * reset is done there.
     */
    private void unitTEduBoard(boolean isReset) {
        if (mBoard != null) {
            if (classroomOption != null && classroomOption.callback != null) {
                mBoard.removeCallback(classroomOption.callback);
            }

            if(isReset){
                mBoard.reset();
            }
            BoardTraceLog.trace("unInitBoard");
            mBoard.uninit();
            mBoard = null;
        }
    }

    /**
     * Receives whiteboard events. Most handlers only log or do nothing. The ones with effects
     * notify the listener when the board is ready or history sync finishes, track undo and redo
     * state, and request file info for added image files.
     */
    class MyBoardCallback implements TEduBoardController.TEduBoardCallback {

        @Override
        public void onTEBInit() {
            //白板初始化成功回调
            if (mEventListener != null) {
                // The board view should be attached only after this init success arrives, which
                // follows the mBoard.init call made in initBoard.
                mEventListener.onTencentLiteAddBoardView();
            }
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            //历史数据同步完成回调
            mHistroyDataSyncCompleted = true;
            if (mEventListener != null) {
                mEventListener.onTencentLiteTEBHistoryDataSyncCompleted();
            }
        }

        @Override
        public void onTEBSyncData(String s) {
        }

        @Override
        public void onTEBRefresh() {
            TXCLog.i(TAG, "onTEBRefresh:");
        }

        @Override
        public void onTEBError(int code, String msg) {
            TXCLog.i(TAG, "onTEBError:" + code + "|" + msg);
        }

        @Override
        public void onTEBWarning(int code, String msg) {
            TXCLog.i(TAG, "onTEBWarning:" + code + "|" + msg);
        }

        @Override
        public void onTEBOfflineWarning(int code) {
        }

        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {
            //撤销
            mCanUndo = canUndo;
        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {
            //重做
            mCanRedo = canRedo;
        }

        @Override
        public void onTEBImageStatusChanged(String imageId, String localImg, int status) {
            TXCLog.i(TAG, "onTEBImageStatusChanged:" + imageId + "|" + localImg + "|" + status);

        }

        @Override
        public void onTEBFileUploadStatus(String localFile, int status, int errCode, String errMsg) {
            TXCLog.i(TAG, "onTEBFileUploadStatus:" + localFile + " status:" + status);
        }

        @Override
        public void onTEBFileUploadProgress(String fileName, int totalBytes, int connectTimecost, int uploadSpeed, float percent) {
            TXCLog.i(TAG, "onTEBFileUploadProgress:" + fileName + " percent:" + percent);
        }

        @Override
        public void onTEBTextElementStatusChange(String elemId, String content, String username, int userId, int status) {

        }

        @Override
        public void onTEBTextElementWarning(String elemId, String msg) {
        }

        @Override
        public void onTEBVideoStatusChanged(String localFile, int status, float currentTime, float durationTime) {
        }

        @Override
        public void onTEBAudioStatusChanged(String localFile, int status, float currentTime, float durationTime) {
        }

        @Override
        public void onTEBImageElementStatusChanged(int scene, String eleId, String url, String msg) {
        }

        @Override
        public void onTEBMathGraphEvent(int event, String graphId, String type, String data) {
        }

        @Override
        public void onTEBSelectElement(List<TEduBoardController.ElementItem> elements) {
        }

        @Override
        public void onTEBH5PPTStatusChanged(int progress, String url, String fileId) {

        }

        @Override
        public void onTEBH5FileStatusChanged(String url, int fileId) {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String url, String fileId, int finished) {
            TXCLog.i(TAG, "onTEBBackgroundH5StatusChanged:" + url + " url:" + url + " status:" + finished);
        }

        @Override
        public void onTEBScrollChanged(String fileId, int boardIndex, double xr, double yr, double scale) {
        }

        @Override
        public void onTEBZoomDragStatus(String fileId, int boardIndex, int zoem, int toTeacher) {
        }

        @Override
        public void onTEBRectSelected() {
            //画板矩形选择回调
            TXCLog.i(TAG, "onTEBRectSelected:");
        }

        @Override
        public void onTEBFileTranscodeProgress(String localFile, String fileId, String status,
                                               TEduBoardController.TEduBoardTranscodeFileResult result) {
        }

        @Override
        public void onTEBAddTranscodeFile(String localFile) {
            TXCLog.i(TAG, "onTEBAddTranscodeFile:" + localFile);
        }

        @Override
        public void onTEBDeleteElement(List<String> list) {

        }

        @Override
        public void onTEBDeleteFile(String localFile) {

        }

        @Override
        public void onTEBAddElement(String elementId, int type, String data) {

        }

        @Override
        public void onTEBSnapshot(String seq, int mode, String snapImage) {
            //截图回调

        }

        @Override
        public void onTEBClassGroupStatusChanged(boolean file, String type, int boardId, String group) {

        }

        @Override
        public void onTEBGotoStep(int totalStep, int currentStep) {
            //跳转步骤回调
            TXCLog.i(TAG, "onTEBGotoStep:" + totalStep + "|" + currentStep);
        }

        @Override
        public void onTEBSwitchFile(String fileId) {
            //文件切换回调	fileId 文件ID

        }

        @Override
        public void onTEBGotoBoard(String boardId, String addData) {
            //白板切换回调
            TXCLog.i(TAG, "onTEBGotoBoard:" + addData + "|" + boardId);
        }

        @Override
        public void onTEBAddBoard(List<String> lists, String client) {
            //增加白板回调
            TXCLog.i(TAG, "onTEBAddBoard:" + client);
        }

        @Override
        public void onTEBDeleteBoard(List<String> lists, String client) {
            //删除白板回调
            TXCLog.i(TAG, "onTEBDeleteBoard:" + client + "|" + lists);
        }

        @Override
        public void onTEBAddImageElement(String url) {
        }

        @Override
        public void onTEBAddImagesFile(String localFile) {
            // Asks the board for information on the file just added, using the local file
            // identifier the callback supplied.
            mBoard.getFileInfo(localFile);
        }

        @Override
        public void onTEBSetBackgroundImage(String url) {
        }
    }


    /**
     * Uses the application context so the singleton does not hold on to an Activity. Each
     * component is created only when its field is null, so repeated calls reuse existing objects,
     * while mSdkAppId is overwritten on every call. It always returns 0.
     */
    @Override
    public int init(Context appContext, int sdkAppId) {
        mAppContext = appContext.getApplicationContext();
        mSdkAppId = sdkAppId;

        // mTRTCCloud is null after exitRoom, so calling init again rebuilds it and reattaches a
        // new listener.
        if (mTRTCCloud == null) {
            mTrtcListener = new TRTCCloudImplListener();
            mTRTCCloud = TRTCCloud.sharedInstance(mAppContext);
            mTRTCCloud.setListener(mTrtcListener);
        }

        if (mBoard == null) {
            mBoard = new TEduBoardController(mAppContext);
            mBoardCallback = new MyBoardCallback();
            mBoard.addCallback(mBoardCallback);
        }

        if (presenter == null) {
            presenter = new GroupChatPresenter();
            // Registers this manager so presenter events arrive in onCustom, onCustomBoard and
            // onMemberKicked.
            presenter.setMsgListener(this);
        }
        return 0;
    }

    @Override
    public TRTCCloud getTRTCClound() {
        // Only logs when init was skipped. The caller still gets null back.
        if (mTRTCCloud == null) {
            TXCLog.e(TAG, "getTRTCClound null, Do you call init?");
        }
        return mTRTCCloud;
    }

    @Override
    public int initIMAndLite() {
        // Log level 0 is passed straight to the IM SDK config before TUIUtils.init.
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(0);
        TUIUtils.init(mAppContext, mSdkAppId, config, new V2TIMSDKListener() {
            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                // Login starts from the connect callback, so mUserId, mUserSign, mGroupId and
                // mRoomId must be set before initIMAndLite is called.
                loginIM();
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                if (mEventListener != null) {
                    // Both session-loss cases only show a toast and do not tear anything down.
                    mEventListener.postToast("您已被踢下线，请检查后重新登录", true);
                }
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                if (mEventListener != null) {
                    mEventListener.postToast("用户签名已过期！", true);
                }
            }
        });
        return 0;
    }

    /**
     * The view argument is ignored, and logout is requested with no callback, so its result is not
     * observed.
     */
    @Override
    public int onLogoutClick(View v) {
        //退出登录
        TUIUtils.logout(null);
        return 0;
    }

    @Override
    protected int setSelfProfile(String nickname, String faceUrl) {
        // Both outcomes are only logged, with mRoomId as context. The method returns 0 before the
        // update completes.
        TUIUtils.setSelfProfile(nickname, faceUrl, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TXCLog.d(TAG, "更新用户信息成功:" + mRoomId);

            }

            @Override
            public void onError(int code, String desc) {
                TXCLog.d(TAG, "更新用户信息失败" + mRoomId + " err:" + code + " msg:" + desc);
            }
        });
        return 0;
    }

    /**
     * 登录IM，成功后加入群聊
     *
     * @return
     */
    @Override
    protected int loginIM() {
        // Uses the stored user id and signature. On success the flow continues into joinClass with
        // mGroupId, and on failure the listener gets the error code and text.
        TUIUtils.login(mUserId, mUserSign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //登录成功后加入群组
                joinClass(mGroupId);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                if (mEventListener != null) {
                    mEventListener.onTencentLiteIMLoginError(errorCode, errorInfo);
                }
                TXCLog.i(TAG, "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
            }
        });
        return 0;
    }

    // 加入课堂
    @Override
    protected void joinClass(String classId) {
        // The check is on mRoomId rather than on classId, because enterRoom and initBoard later
        // parse mRoomId as an int. For example, "1234" passes, while "" or "12a" only logs and
        // joins nothing.
        if (!TextUtils.isEmpty(mRoomId) && TextUtils.isDigitsOnly(mRoomId)) {
            TXCLog.d(TAG, "正在进入课堂，请稍等。。。");
            // Joins the IM group with an empty request message.
            V2TIMManager.getInstance().joinGroup(classId, "", new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    TXCLog.d(TAG, "进入课堂成功:" + mRoomId);
                    if (mEventListener != null) {
                        mEventListener.onTencentLiteJoinGroupSuccess();
                    }
                    // The TRTC room is entered before the board is initialised, and both happen
                    // only after the group join succeeds.
                    enterRoom();
                    initBoard();
                }

                @Override
                public void onError(int errCode, String strInfo) {
                    //10015	群组 ID 非法
                    if (errCode == 10015) {
                        TXCLog.d(TAG, "课堂不存在" + mRoomId + " err:" + errCode + " msg:" + strInfo);
                    } else {
                        TXCLog.d(TAG, "进入课堂失败:" + mRoomId + " err:" + errCode + " msg:" + strInfo);
                    }
                }
            });
        } else {
            TXCLog.d(TAG, "加入课堂失败, 房间号为空或者非数字:" + mRoomId);
        }
    }

    @Override
    protected void initBoard() {
        // Board authentication reuses the same app id, user id and signature as IM and TRTC.
        TEduBoardController.TEduBoardAuthParam authParam = new TEduBoardController.TEduBoardAuthParam(mSdkAppId, mUserId, mUserSign);
        TEduBoardController.TEduBoardInitParam initParam = new TEduBoardController.TEduBoardInitParam();
        // Brush colour components are 0xFF, 0x00, 0x00, 0xFF, that is red with full alpha. Drawing
        // starts disabled and the aspect ratio is fixed at 4:3.
        initParam.brushColor = new TEduBoardController.TEduBoardColor(0xFF, 0x00, 0x00, 0xFF);
        initParam.smoothLevel = 0f;
        initParam.ratio = "4:3";
        // Data sync is on but timSync is off, so remote board data comes in through onCustomBoard,
        // which feeds it to addSyncData.
        initParam.dataSyncEnable = true;
        initParam.showRemoteOperator = true;
        initParam.timSync = false;
        initParam.drawEnable = false;

        classroomOption = new ClassroomOption();
        // Integer.valueOf and parseInt rely on joinClass having already checked that mRoomId is
        // non-empty and digits only.
        classroomOption.roomId = Integer.valueOf(mRoomId);
        classroomOption.callback = mBoardCallback;
        classroomOption.initParam = initParam;
        mBoard.init(authParam, Integer.parseInt(mRoomId), initParam);
    }

    /**
     * Applies beauty style 1 at level 6 and the encoder settings, then joins the TRTC room in live
     * scene as audience. Publishing starts only when switchRole moves the user to anchor.
     */
    @Override
    protected void enterRoom() {

        TXBeautyManager beautyManager = mTRTCCloud.getBeautyManager();
        beautyManager.setBeautyStyle(1);
        beautyManager.setBeautyLevel(6);

        TRTCCloudDef.TRTCVideoEncParam encParams = new TRTCCloudDef.TRTCVideoEncParam();
        encParams.videoResolution = 60;
        encParams.videoFps = 15;
        // Lets the SDK lower the resolution under poor network. Frame rate is capped at 15 fps.
        encParams.enableAdjustRes = true;
        encParams.videoResolutionMode = 0;

        mTRTCCloud.setVideoEncoderParam(encParams);
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = mSdkAppId;
        mTRTCParams.userId = mUserId;
        mTRTCParams.roomId = Integer.parseInt(mRoomId);
        mTRTCParams.userSig = mUserSign;
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }


    /**
     * Runs a network speed test with the session credentials. The final result arrives in
     * onSpeedTestResult, which can trigger the self-side low-quality toast.
     */
    @Override
    public void startSpeedTest() {
        TRTCCloudDef.TRTCSpeedTestParams params = new TRTCCloudDef.TRTCSpeedTestParams();
        params.sdkAppId = mSdkAppId;
        params.userId = mUserId;
        params.userSig = mUserSign;
        mTRTCCloud.startSpeedTest(params);
    }


    /**
     * Stops the speed test, local audio and preview, leaves the room and detaches the listener,
     * then destroys the shared TRTC instance. Both fields are nulled so a later init creates a
     * fresh cloud.
     */
    @Override
    protected int exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopSpeedTest();
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }

        mTrtcListener = null;
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
        return 0;
    }

    @Override
    public int exitIM() {
        // Leaving the group is asynchronous and its outcome is only traced. TUIUtils.unInit runs
        // right after the request, without waiting for that callback.
        V2TIMManager.getInstance().quitGroup(mGroupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TXCLog.e(TAG, "TICManager: quitClassroom onSuccess");
                BoardTraceLog.trace("quitGroup_end");
            }

            @Override
            public void onError(int code, String desc) {
                TXCLog.e(TAG, "TICManager: quitClassroom onError, err:" + code + " msg:" + desc);
                BoardTraceLog.traceError("quitGroup_end", code, desc);
            }
        });
        TUIUtils.unInit();
        return 0;
    }

    /**
     * Order of teardown: TRTC first, then the board without reset, then IM, and finally the
     * presenter listener. Nulling the presenter makes a later init create a new one.
     */
    @Override
    public int onDestroy() {
        exitRoom();
        unitTEduBoard(false);
        exitIM();

        getPresenter().removeMsgListener(null);
        presenter = null;

        return 0;
    }

    /**
     * There is only one listener slot, and it is cleared only when the caller passes the listener
     * currently held. Passing any other object leaves the slot unchanged.
     */
    @Override
    public void removeEventListener(TencentLiteEventListener listener) {
        TXCLog.i(TAG, "removeEventListener:" + listener);
        if (this.mEventListener == listener) {
            this.mEventListener = null;
        }
    }

    @Override
    public void addEventListener(TencentLiteEventListener listener) {
        TXCLog.i(TAG, "addEventListener:" + listener);
        // Replaces any earlier listener, so only the most recently added one receives events.
        this.mEventListener = listener;
    }

    /**
     * Going up switches to anchor, starts the camera preview into revView with the front-camera
     * flag set, and starts audio at default quality. Going down switches back to audience and
     * stops both. The listener then gets the same up or down flag.
     */
    @Override
    public void switchRole(TXCloudVideoView revView, boolean up) {
        mUpMicFlag = up;
        if (!up) {
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopLocalAudio();

            if (mEventListener != null) {
                mEventListener.onTencentLiteupDownMic(false);
            }
        } else {
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            mTRTCCloud.startLocalPreview(true, revView);
            mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);

            if (mEventListener != null) {
                mEventListener.onTencentLiteupDownMic(true);
            }
        }
    }

    @Override
    public void startVideoCallViews(TXCloudVideoView revView) {
        // Puts the user on mic and then starts a speed test, so a poor link is reported soon after
        // publishing begins.
        switchRole(revView, true);
        startSpeedTest();
    }

    @Override
    public void cancelVideoCallViews(TXCloudVideoView revView) {
        switchRole(revView, false);
    }

    @Override
    public TEduBoardController getBoardController() {
        if (mBoard == null) {
            TXCLog.e(TAG, "getBoardController null, Do you call init?");
        }
        return mBoard;
    }

    /**
     * Adapter for TRTC events. It logs and forwards each event to mEventListener when one is set,
     * and also feeds quality data into the low-quality toast logic.
     */
    class TRTCCloudImplListener extends TRTCCloudListener {

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            TXCLog.d(TAG, "sdk callback onError");
            TXCLog.d(TAG, "onError: " + errMsg + "[" + errCode + "]");

            if (mEventListener != null) {
                mEventListener.onTencentLiteError(errCode, errMsg, extraInfo);
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            super.onNetworkQuality(trtcQuality, arrayList);
            // Low-quality toasts are decided before the raw quality data is forwarded to the
            // listener.
            updateNetworkQuality(trtcQuality, arrayList);
            if (mEventListener != null) {
                mEventListener.onTencentLiteNetworkQuality(trtcQuality, arrayList);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String s) {
            if (mEventListener != null) {
                mEventListener.onRemoteUserEnterRoom(s);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String s, int i) {
            if (mEventListener != null) {
                mEventListener.onRemoteUserLeaveRoom(s, i);
            }
        }

        @Override
        public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {
            super.onSpeedTest(currentResult, finishedCount, totalCount);
        }

        @Override
        public void onSpeedTestResult(TRTCCloudDef.TRTCSpeedTestResult result) {
            super.onSpeedTestResult(result);
            TXCLog.d(TAG, "TRTCSpeedTestResult quality" + result.quality + " 上行丢包率upLostRate " + result.upLostRate + " 下行丢包率downLostRate " + result.downLostRate + " 网络延时rtt " + result.rtt);
            // A poor speed test result is counted as the local side's network, so it shares the
            // self-side throttle with onNetworkQuality.
            if (isLowQuality(result.quality)) {
                updateLowQualityTip(true);
            }
            if (mEventListener != null) {
                mEventListener.onTencentLiteSpeedTestResult(result);
            }
        }

        @Override
        public void onUserAudioAvailable(String s, boolean b) {
            TXCLog.d(TAG, "onUserAudioAvailable available " + b + " userId " + s);
            if (mEventListener != null) {
                mEventListener.onTencentLiteUserAudioAvailable(s, b);
            }
        }

        @Override
        public void onUserSubStreamAvailable(String s, boolean b) {
            TXCLog.d(TAG, "onUserSubStreamAvailable  available " + b + " userId " + s);
            if (mEventListener != null) {
                mEventListener.onTencentLiteUserSubStreamAvailable(s, b);
            }
        }

        @Override
        public void onUserVideoAvailable(String s, boolean b) {
            TXCLog.d(TAG, "onUserVideoAvailable  available " + b + " userId " + s);
            if (mEventListener != null) {
                mEventListener.onTencentLiteUserVideoAvailable(s, b);
            }
        }
    }

    /**
     * Checks local quality first and looks at remote users only when the local link is fine, and
     * then only the first entry in the list. For example, local 3 with remote [6] shows the
     * other-party toast, and local 5 shows the self toast with remote data ignored. An empty list
     * does nothing.
     */
    protected void updateNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {
        if (isLowQuality(trtcQuality.quality)) {
            updateLowQualityTip(true);
        } else if (!arrayList.isEmpty()) {
            TRTCCloudDef.TRTCQuality anotherQuality = arrayList.get(0);
            if (anotherQuality == null) {
                return;
            }
            if (isLowQuality(anotherQuality.quality)) {
                updateLowQualityTip(false);
            }
        }
    }

    // 质量值 5 和 6 视为网络不佳
    private boolean isLowQuality(int quality) {
        return quality == 5 || quality == 6;
    }

    /**
     * Each side has its own timestamp, and the difference must strictly exceed 5000 ms. Example: a
     * toast at 10000 sets the time to 10000; an event at 14000 (difference 4000) or exactly 15000
     * is suppressed, while 15001 shows the toast and moves the timestamp forward.
     */
    private void updateLowQualityTip(boolean isSelfPart) {
        long currentTime = System.currentTimeMillis();
        if (isSelfPart) {
            if (currentTime - mSelfLowQualityTime > MIN_DURATION_SHOW_LOW_QUALITY) {
                if (mEventListener != null) {
                    mEventListener.postToast("己方网络不佳", true);
                }
                mSelfLowQualityTime = currentTime;
            }
        } else {
            if (currentTime - mOtherPartyLowQualityTime > MIN_DURATION_SHOW_LOW_QUALITY) {
                if (mEventListener != null) {
                    mEventListener.postToast("对方网络不佳", true);
                }
                mOtherPartyLowQualityTime = currentTime;
            }
        }
    }

    @Override
    public void onCustom(String msg) {
        // msg that is not JSON for TencentLiteCustomMsgBean is dropped.
        TencentLiteCustomMsgBean bean;
        try {
            bean = new Gson().fromJson(msg, TencentLiteCustomMsgBean.class);
        } catch (JsonSyntaxException e) {
            TXCLog.e(TAG, "onCustom parse error:" + e.getMessage());
            return;
        }
        if (bean == null) {
            return;
        }
        // Only messages whose sender id equals mTeacherId are forwarded. TextUtils.equals also
        // treats two nulls as equal, so a missing sender matches an unset teacher id.
        if (TextUtils.equals(bean.getFromId(), mTeacherId)) {
            if (mEventListener != null) {
                mEventListener.onCustomMsg(bean);
            }
        }
    }

    /**
     * Passes raw board sync data from the chat channel straight into the whiteboard. This is how
     * remote strokes arrive, since initBoard turns timSync off.
     */
    @Override
    public void onCustomBoard(String msg) {
        mBoard.addSyncData(msg);
    }

    /**
     * Reports a kick to the listener with a null argument for any kick event. The group id and
     * member list are not inspected.
     */
    @Override
    public void onMemberKicked(String groupId, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
        if (mEventListener != null) {
            mEventListener.onTencentLiteKickedOffline(null);
        }
    }

    @Override
    public GroupChatPresenter getPresenter() {
        if (presenter == null) {
            TXCLog.e(TAG, "getPresenter null, Do you call init?");
        }
        return presenter;
    }

    /**
     * These setters only store values. loginIM, joinClass, enterRoom, initBoard and onCustom read
     * them later, so they should be set before initIMAndLite. setmSdkAppId also overrides the
     * value stored by init.
     */
    @Override
    public void setmTeacherId(String mTeacherId) {
        this.mTeacherId = mTeacherId;
    }

    @Override
    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    @Override
    public void setmSdkAppId(int mSdkAppId) {
        this.mSdkAppId = mSdkAppId;
    }

    @Override
    public void setmRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    @Override
    public void setmUserSign(String mUserSign) {
        this.mUserSign = mUserSign;
    }

    @Override
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public void setmTxcvvAnchorPreviewView(TXCloudVideoView mTxcvvAnchorPreviewView) {
        this.mTxcvvAnchorPreviewView = mTxcvvAnchorPreviewView;
    }
}
