// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. Keeps who is signed in; there
// is no IM server to sign in to, so a sign-in is accepted.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public class TUILogin {
    private static Context appContext;
    private static int sdkAppId;
    private static String userId;
    private static String nickName;
    private static String faceUrl;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context, int appId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        appContext = context == null ? null : context.getApplicationContext();
        sdkAppId = appId;
    }

    public static void login(String user, String userSig, V2TIMCallback callback) {
        if (appContext == null) {
            if (callback != null) {
                callback.onError(6013, "sdk not initialized");
            }
            return;
        }
        userId = user;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void logout(V2TIMCallback callback) {
        userId = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setSelfProfile(String nick, String avatar, V2TIMCallback callback) {
        if (userId == null) {
            if (callback != null) {
                callback.onError(6014, "not logged in");
            }
            return;
        }
        nickName = nick;
        faceUrl = avatar;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static String getLoginUser() {
        return userId;
    }

    public static String getNickName() {
        return nickName;
    }

    public static void unInit() {
        userId = null;
        appContext = null;
        sdkAppId = 0;
    }
}
