/*
 * Lazily creates one UpdateInfo per provider and returns that same instance on every later call.
 */
package com.welvivio.kaoyan.update;

import android.content.Context;

import com.welvivio.kaoyan.been.UpdateInfo;

public class UpdateInfoProvider {

    private Context context;
    private UpdateInfo appUpdate;

    UpdateInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * 返回更新信息，首次调用时创建一个空的实例
     *
     * @return the app update info
     */
    UpdateInfo getUpdateInfo() {
        // The null check means creation happens once; the object starts empty, and nothing here
        // fills it.
        if (appUpdate == null) {
            appUpdate = new UpdateInfo();
        }
        return appUpdate;
    }
}
