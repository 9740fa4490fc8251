package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id the server uses to tell a user's devices apart: ANDROID_ID when the system gives one,
 * else a random id made once and kept in the app's preferences.
 */
public class DeviceIdUtils {

    private static final String PREFS = "device_id";
    private static String deviceId;

    public static void init(Context context) {
        getDeviceId(context);
    }

    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS, null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString(PREFS, id).apply();
        }
        deviceId = id;
        return id;
    }

    /**
     * Maker and model, e.g. "Google Pixel 5".
     */
    public static String getDeviceName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return model.startsWith(maker) ? model : (maker + " " + model).trim();
    }
}
