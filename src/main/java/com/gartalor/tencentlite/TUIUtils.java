/*
 * Thin static wrappers over TUILogin and TUICore for init, login, logout, profile updates and
 * opening chat or call screens. login and setSelfProfile wrap the caller's V2TIMCallback so a null
 * callback is skipped, while logout passes its callback on as is. startChat and startCall pack
 * their arguments into a Bundle or a map and hand them to TUICore by activity or service name.
 */
package com.gartalor.tencentlite;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.HashMap;
import java.util.Map;

public class TUIUtils {
    public static final String TAG = "TUIUtils";

    public static Context getAppContext(){
        return TUILogin.getAppContext();
    }
    public static void init(Context appContext, int sdkAppId, @Nullable V2TIMSDKConfig config,
                            @Nullable V2TIMSDKListener listener){
        TUILogin.init(appContext,sdkAppId,config,listener);
    }
    public static void login(String userId, String userSig, final V2TIMCallback callback){
        // Wrapped so a null callback is skipped rather than dereferenced; code and description are
        // forwarded unchanged.
        TUILogin.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback!=null){
                    callback.onError(code,desc);
                }

            }

            @Override
            public void onSuccess() {
                if (callback!=null){
                    callback.onSuccess();
                }
            }
        });
    }
    public static void logout(V2TIMCallback callback){
        // Unlike login, the callback goes through with no null check in this class.
        TUILogin.logout(callback);
    }
    public static void setSelfProfile(String nickname,String avatar,final V2TIMCallback callback){
        // Same null-tolerant wrapping as login; only this TUILogin request reports back to the
        // caller.
        TUILogin.setSelfProfile(nickname, avatar, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback!=null){
                    callback.onError(code,desc);
                }

            }

            @Override
            public void onSuccess() {
                if (callback!=null){
                    callback.onSuccess();
                }
            }
        });
        // A second, separate request sends nickname and face URL straight to V2TIMManager; its
        // result is dropped and never reaches the caller's callback.
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();

        info.setNickname(nickname);
        info.setFaceUrl(avatar);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
    public static void startActivity(String activitySimpleName, Bundle params){
        TUICore.startActivity(activitySimpleName,params);
    }
    public static void startCall(String uid,String model){
        // The uid is sent under the key sender and the model string under call_model_data in the
        // TUICallingService startCall request.
        Map<String, Object> callParam = new HashMap<>();
        callParam.put("sender", uid);
        callParam.put("call_model_data", model);
        TUICore.callService("TUICallingService",
                "startCall",callParam);
    }

    public static void startChat(String id, String chatName, int type){
        Bundle bundle = new Bundle();
        bundle.putString("chatId", id);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", type);

        // 1: 单聊, 2: 群聊
        if (type == 1) {
            TUICore.startActivity("TUIC2CChatActivity",bundle);
        } else if (type == 2) {
            TUICore.startActivity("TUIGroupChatActivity",bundle);
        }
    }

    public static void unInit(){
        TUILogin.unInit();
    }


}
