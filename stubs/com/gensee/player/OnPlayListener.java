// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    void onAudioLevel(int level);

    void onCaching(boolean isCaching);

    void onCameraNotify(int notify);

    void onDocSwitch(int docType, String docName);

    void onErr(int errCode);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSavePath);

    void onGetUserInfo(UserInfo[] users);

    void onGotoPay(PayInfo payInfo);

    void onIdcList(List<PingEntity> idcList);

    void onInvite(int code, boolean invite);

    void onJoin(int result);

    void onLeave(int reason);

    void onLiveInfo(LiveInfo liveInfo);

    void onLiveText(String lang, String value);

    void onLottery(int cmd, String info);

    void onMicNotify(int type);

    void onModuleFocus(int focus);

    void onPageSize(int pos, int width, int height);

    void onPublicMsg(BroadCastMsg msg);

    void onPublish(boolean publish);

    void onReconnecting();

    void onRedBagTip(RewardResult result);

    void onRewordEnable(boolean enable, boolean enable2);

    void onRollcall(int timeout);

    void onRosterTotal(int total);

    void onScreenStatus(boolean isAs);

    void onSubject(String subject);

    void onThirdVote(String url);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onUserUpdate(UserInfo userInfo);

    void onVideoBegin();

    void onVideoDataNotify();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);
}
