/*
 * Detects whether the device screen has a notch by trying several vendor-specific checks in turn.
 * hasNotchScreen is the entry point. It returns false for a null or finishing activity, then
 * short-circuits through four probes: a system property read, two reflective calls into vendor
 * classes loaded through the activity's class loader, and a package-manager feature flag. Each
 * probe catches the exceptions from its own lookup and falls back to 0 or false, so a device
 * without a given vendor API just fails that probe. No state is kept between calls.
 */
package com.aliyun.vodplayerview.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ZYIsLiuHaiScreenUtils {
    public static final int VIVO_FILLET = 8; // 是否有圆角
    public static final int VIVO_NOTCH = 32; // 是否有刘海

    /**
     * Reads an integer system property by reflection through SystemProperties.getInt(String, int)
     * with default 0. It does this only when isXiaomi() is true; on any other device, or when a
     * listed reflection exception is caught, it returns 0.
     */
    public static int getInt(String key, Activity activity) {
        if (isXiaomi()) { // 小米的系统属性中有相关的实现
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressLint("PrivateApi")
                Class<?> SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                // 参数类型
                // 入参类型
                @SuppressLint("PrivateApi")
                Method getInt = SystemProperties.getMethod("getInt", new Class[]{String.class, int.class});
                // 反射执行 该方法
                Object result = getInt.invoke(SystemProperties, new String(key), 0);
                // The boxed result is unboxed here, and hasNotchScreen compares it with 1.
                return (Integer) result;
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }
        }
        return 0;
    }

    /**
     * Loads a vendor class and calls its no-argument hasNotchInScreen. Catching Throwable means a
     * missing class or method on other devices yields false.
     */
    public static boolean hasNotchAtHuawei(Activity activity) {
        try {
            ClassLoader classLoader = activity.getClassLoader();
            @SuppressLint("PrivateApi")
            Class<?> HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) hasNotchInScreen.invoke(HwNotchSizeUtil);
        } catch (Throwable throwable) {
            // 可通过捕获异常来判断该设备不是华为机
        }
        return false;
    }

    public static boolean hasNotchAtOPPO(Activity activity) {
        try {
            // 有此属性则为OPPO有刘海屏手机
            return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Asks the vendor FtFeature class whether the VIVO_NOTCH feature bit is supported. Any
     * failure, including the class being absent, yields false.
     */
    public static boolean hasNotchAtVivo(Activity activity) {
        try {
            ClassLoader classLoader = activity.getClassLoader();
            @SuppressLint("PrivateApi")
            Class<?> FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) isFeatureSupport.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable throwable) {
            // 可能调用不存在的方法
        }
        return false;
    }

    /**
     * This is an exact, case-sensitive comparison with the platform's manufacturer string.
     */
    public static boolean isXiaomi() {
        try {
            return Build.MANUFACTURER.equals("Xiaomi");
        } catch (Exception e) {
        }
        return false;
    }

    // 总入口
    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // The || chain stops at the first probe that reports a notch, so later reflective lookups
        // are skipped once one succeeds.
        return getInt("ro.miui.notch", activity) == 1
                || hasNotchAtHuawei(activity)
                || hasNotchAtOPPO(activity)
                || hasNotchAtVivo(activity);
    }
}
