package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The install channel number sent with a registration: the numeric UMENG_CHANNEL meta-data of
 * the manifest, or 0 when there is none or it is not a number.
 */
public class ChannelIdResolver {

    public static int getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get("UMENG_CHANNEL");
            return value == null ? 0 : parse(value.toString());
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
