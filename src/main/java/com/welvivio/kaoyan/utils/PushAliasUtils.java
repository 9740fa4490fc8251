/*
 * Removes the device's push alias of type UsersGroupId, using the group id stored in AppPrefs as
 * the alias value.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.welvivio.kaoyan.config.AppPrefs;

/**
 * 推送工具
 */
public class PushAliasUtils {

    /**
     * 删除用户组别名，别名类型为 "UsersGroupId"
     * */
    public static void deleteUsersGroupAlias(Context context) {
        if (null == context) return;
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The callback is empty, so success or failure is not reported.
        mPushAgent.deleteAlias(AppPrefs.getGroupId(), "UsersGroupId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }

}
