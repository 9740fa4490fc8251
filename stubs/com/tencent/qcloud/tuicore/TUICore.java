// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. TUIKit's router to its own
// screens and services; those modules are not here, so nothing is registered and calls find no
// target (as when a module is left out of the app).
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public class TUICore {
    private static final String TAG = "TUICore";

    public static void startActivity(String activityName, Bundle param) {
        Log.w(TAG, "no TUIKit screen registered: " + activityName);
    }

    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        Log.w(TAG, "no TUIKit service registered: " + serviceName + "." + method);
        return null;
    }
}
