/*
 * Abstract facade for a live class that brings together TRTC audio and video, a
 * TEduBoardController whiteboard and an IM group chat presenter. getInstance hands back
 * TencentLiteManagerImpl.sharedInstance(), so callers use the implementation only through this
 * type. Session values such as app id, group, room, teacher, user and signature are supplied
 * through setters. Protected steps cover IM login, room entry and exit, profile change, joining
 * the group and creating the board. Errors, membership, media availability, network quality and
 * custom messages come back to the caller through TencentLiteEventListener objects registered with
 * addEventListener.
 */
package com.gartalor.tencentlite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.gartalor.tencentlite.bean.TencentLiteCustomMsgBean;

import java.util.ArrayList;
import java.util.List;

public abstract class TencentLiteManager {
    public static final String TICSDK_WHITEBOARD_CMD = "TXWhiteBoardExt";
    public static TencentLiteManager getInstance() {
        // Locking on the class object makes concurrent callers of getInstance take turns; the
        // object itself comes from the implementation's sharedInstance.
        synchronized (TencentLiteManager.class) {
            return TencentLiteManagerImpl.sharedInstance();
        }
    }

    /**
     * Reports its outcome as an int status rather than throwing; the meaning of each value is set
     * by the implementation.
     */
    public abstract int init(Context context, int sdkAppId);


    public abstract TRTCCloud getTRTCClound();

    public abstract TEduBoardController getBoardController();
    public abstract GroupChatPresenter getPresenter();
    public abstract void startVideoCallViews(TXCloudVideoView txcvvAnchorPreviewView);
    public abstract void cancelVideoCallViews(TXCloudVideoView txcvvAnchorPreviewView);

    /**
     * Teardown also returns an int status, like init.
     */
    public abstract int onDestroy();

    /**
     * Callbacks an implementation fires toward the UI; the interface has no default methods, so
     * every listener must implement all of them.
     */
    public interface TencentLiteEventListener {
        /**
         * 错误通知
         *
         * @param code    错误码
         * @param message 错误消息
         */
        void onTencentLiteError(int code, String message, Bundle extraInfo);


        /**
         * Success notices with no arguments tell the listener only that the step happened.
         */
        void onTencentLiteJoinGroupSuccess();
        void onTencentLiteAddBoardView();


        /**
         * IM 登录失败
         */
        void onTencentLiteIMLoginError(int code,  String userid);



        /**
         * 当前用户被踢下线
         */
        void onTencentLiteKickedOffline(List<String> errorCode);


        /**
         * 视频连接断开
         */
        void onTencentLiteVideoDisconnect(int errorCode,String errorMsg);
        /**
         * 用户签名 UserSig 过期
         */
        void onTencentLiteUserSigExpired(List<String> errorMsg);



        /********************************************************************************************************
         ********************************* 领域事件  **************************************************************
         ********************************************************************************************************
         */

        /**
         * 通知: 网络质量
         */
        void onTencentLiteNetworkQuality(TRTCCloudDef.TRTCQuality userId, ArrayList<TRTCCloudDef.TRTCQuality> quality);
        /**
         * A change of microphone state is carried as a single boolean.
         */
        void onTencentLiteupDownMic(boolean upDown);
        /********************************************************************************************************
         ********************************* 成员相关事件 ： Mem  **************************************************************
         ********************************************************************************************************
         */
        /**
         * 有用户加入当前房间
         *
         * @param userId 用户标识
         */
        void onRemoteUserEnterRoom(String userId);

        /**
         * 有用户离开当前房间
         *
         * @param userId 用户标识
         * @param reason 离开原因
         */
        void onRemoteUserLeaveRoom(String userId, int reason);

        /**
         * 视图部分：页面部分
         */
        void postToast(String tips,boolean isMainThread);

        /**
         * 关于自定义消息
         */
        void onCustomMsg(TencentLiteCustomMsgBean textMessageBean);

        /**
         * Availability events are keyed by user id; the video and sub-stream variants below name
         * that parameter liveHost.
         */
        void onTencentLiteUserAudioAvailable(String userId, boolean available);
        /**
         * Signals that whiteboard history sync is done; no data comes with it.
         */
        void onTencentLiteTEBHistoryDataSyncCompleted();
        /**
         * 关于网络测速
         */
        void onTencentLiteSpeedTestResult(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult);
        /**
         * 用户视频是否可用
         */
        void onTencentLiteUserVideoAvailable(String liveHost, boolean isVideoAvailable);

        /**
         * Sub-stream availability is reported apart from the main video stream above.
         */
        void onTencentLiteUserSubStreamAvailable(String liveHost, boolean available);

        /**
         * Reports the result of sending offline record info as a code and message, in the same
         * form as the error callbacks.
         */
        void onTICSendOfflineRecordInfo(int code,  String msg);
    }

    /**
     * Setters hand the preview view and the session identifiers and credentials to the
     * implementation, which decides how they are stored.
     */
    public abstract void setmTxcvvAnchorPreviewView(TXCloudVideoView mTxcvvAnchorPreviewView);
    //DataSource
    public abstract void setmSdkAppId(int mSdkAppId);
    public abstract void setmGroupId(String mGroupId);
    public abstract void setmRoomId(String mRoomId);
    public abstract void setmTeacherId(String mTeacherId);
    public abstract void setmUserId(String mUserId);
    public abstract void setmUserSign(String mUserSign);
    /**
     * Listeners are added and removed by reference.
     */
    public abstract void addEventListener(TencentLiteEventListener event);
    public abstract void removeEventListener(TencentLiteEventListener event);

    /**                        登录IM                                              */
    protected abstract int loginIM();
    /**                       登陆退出房间                                              */
    protected abstract void enterRoom();
    /**
     * Most lifecycle steps return an int status, but enterRoom, joinClass and initBoard return
     * void, so their outcome can only reach the caller through listener callbacks.
     */
    protected abstract int exitRoom();
    /**                       登出IM                                              */
    protected abstract int exitIM();
    /**                       资料更改                                              */
    protected abstract int setSelfProfile(String userId,String signature);
    //加群
    protected abstract void joinClass(String groupId);
    //退出登录
    protected abstract int onLogoutClick(View v);
    //白板创建
    protected abstract void initBoard();

    /**
     * Takes the preview view together with the isViewer flag, so a role change and the matching
     * video view are handled in one call.
     */
    public abstract void switchRole(TXCloudVideoView mTxcvvAnchorPreviewView, boolean isViewer);
    /**                       初始化                                              */
    public abstract int initIMAndLite();

    /**
     * Returns nothing; onTencentLiteSpeedTestResult on the listener interface is where a
     * speed-test result can be delivered.
     */
    public abstract void startSpeedTest();


}
