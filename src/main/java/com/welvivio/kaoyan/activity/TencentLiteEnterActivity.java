/*
 * Entry screen for a lite class. It reads the join extras and asks the presenter to set up the
 * room. On the reply, it feeds the returned TRTC, IM and teacher details into the inherited class
 * screen and then calls enterSuccess. Raise-hand and cancel requests go to the presenter as
 * signalling commands, and their replies come back through showApplyResult, which branches on the
 * command it is given. A missing room or user id, or an init reply without TRTC resources, closes
 * the screen with a toast.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.gartalor.tencentlite.TencentLiteActivity;
import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;
import com.welvivio.kaoyan.contract.TencentLiteContract;
import com.welvivio.kaoyan.presenter.TencentLitePresenterImpl;

/**
 * 腾讯小班课入口：用 IntentLauncher.openTencentLiveEnter 传来的昵称、房间号、签名和用户 id 进房，
 * 由信令服务返回的房间资源（TRTC 房间、IM 群、老师 id、初始状态）开启 TencentLiteActivity 的课堂。
 */
public class TencentLiteEnterActivity extends TencentLiteActivity implements TencentLiteContract.View {
    /** 学生举手（申请连麦）与取消连麦的信令名 */
    private static final String CMD_APPLY = "s_apply_lianmai";
    private static final String CMD_CANCEL = "s_cancel_lianmai";
    private static final String SIGNAL_VERSION = "1";

    private TencentLiteContract.Presenter presenter;
    private String nikeName;
    private String roomId;
    private String sign;
    private String userId;

    @Override
    protected void enterInit() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            nikeName = bundle.getString("nikeName");
            roomId = bundle.getString("roomId");
            sign = bundle.getString("sign");
            userId = bundle.getString("userId");
        }
        // Nickname and sign may stay null; only the room and user id are required here.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            showToast("房间信息有误");
            finish();
            return;
        }
        setmNikeName(nikeName);
        setmUserId(userId);
        presenter = new TencentLitePresenterImpl(this);
        presenter.initTencentLite(nikeName, roomId, sign, userId);
    }

    @Override
    public void showInitResult(BaseTencentLiteBean<TencentLiteInitBean> bean) {
        // The reply can arrive after the user has left, so nothing is applied to a finishing
        // screen.
        if (isFinishing()) {
            return;
        }
        TencentLiteInitBean data = bean == null ? null : bean.getData();
        if (data == null || data.getResource() == null || data.getResource().getTrtcRes() == null) {
            // The server message wins over the generic text when it is present.
            showToast(bean != null && !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "进入直播间失败");
            finish();
            return;
        }
        TencentLiteInitBean.TencentLiteResourceBean resource = data.getResource();
        TencentLiteInitBean.TencentLiteTrtcRes trtcRes = resource.getTrtcRes();
        setSdkAppId(trtcRes.getSdkAppId());
        setmUserSign(trtcRes.getToken());
        // Prefers the TRTC room id and falls back to the resource room id when that one is empty.
        setmRoomId(TextUtils.isEmpty(trtcRes.getRoomId()) ? resource.getRoomId() : trtcRes.getRoomId());
        setmGroupId(resource.getImGroupId());
        setTeacherId(data.getTeacherId());
        initLiteName(data.getName());
        initLiteState(data.getLiveStatus());
        initCall(data.getStatementMap());
        // initCall receives the statement map even when it is null, but the map's data is read
        // only when the map exists.
        if (data.getStatementMap() != null) {
            initChatType(data.getStatementMap().getData());
        }
        // Called only after every room field above has been set.
        enterSuccess();
    }

    @Override
    public void applyVideoCall() {
        // Each request carries the current time in milliseconds as text. teacherId comes from
        // setTeacherId in showInitResult, so this expects init to have succeeded.
        presenter.applyTencentLite(CMD_APPLY, roomId, String.valueOf(System.currentTimeMillis()), teacherId, userId, SIGNAL_VERSION);
    }

    @Override
    public void applyCancelVideoCall() {
        presenter.applyTencentLite(CMD_CANCEL, roomId, String.valueOf(System.currentTimeMillis()), teacherId, userId, SIGNAL_VERSION);
    }

    @Override
    public void showApplyResult(BaseTencentLiteBean<TencentLiteApplyCallBean> bean, String type) {
        // Only code 0 counts as success; anything else shows the server message or a generic one.
        if (bean == null || bean.getCode() != 0) {
            showToast(bean != null && !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "操作失败");
            return;
        }
        // Any type other than the apply command is handled as a cancel, which also ends the call
        // locally.
        if (CMD_APPLY.equals(type)) {
            applyCallSuccess(true);
        } else {
            applyCallSuccess(false);
            cancelVideoCall();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped, so showError with no text shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
