package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.os.Build;

/**
 * One line describing the device, app version and network, sent with player error reports.
 */
public class DeviceInfoUtils {

    public static String getDeviceInfo(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return DeviceIdUtils.getDeviceName() + ";Android " + Build.VERSION.RELEASE + ";SDK " + Build.VERSION.SDK_INT
                + ";app " + version + ";net " + NetworkUtils.getNetworkType(context);
    }
}
