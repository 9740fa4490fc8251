/*
 * Every public method funnels into showText with a duration. The String variants pass the text as
 * is, while the int variants first resolve a string resource through showRes. Only showLong,
 * showWarning and showErrorToast use the long duration. showText checks for a null context and
 * empty text before it hands the string to the Toaster it gets with the application context.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvivio.kaoyan.utils.toast.ToastProvider;

/**
 * The app's toast helpers. Every variant shows the text through the process-wide Toaster of
 * ToastProvider; empty texts and null contexts show nothing.
 */
public class ToastUtils {

    private static void showText(Context context, CharSequence msg, int duration) {
        // Null and empty text are both dropped here, so a resource that resolves to an empty
        // string also shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is passed rather than the caller's, so an activity context is
        // not handed on to the Toaster.
        ToastProvider.getToaster(context.getApplicationContext()).showText(msg.toString(), duration);
    }

    private static void showRes(Context context, int resId, int duration) {
        // The null check happens here because getString needs the context before showText gets a
        // chance to check it.
        if (context != null) {
            showText(context, context.getString(resId), duration);
        }
    }

    public static void showToast(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showRes(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        showRes(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        showRes(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, int resId) {
        showRes(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_LONG);
    }

    public static void showText(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, int resId) {
        showRes(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_LONG);
    }

    public static void showErrorToast(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_LONG);
    }

    public static void showSuccessToast(Context context, String msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }
}
