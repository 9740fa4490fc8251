package com.welvivio.kaoyan.utils.toast;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Toast utility class, making toasts easier
 */
public class ToastManager {
    /**
     * Durations in milliseconds.
     */
    public static final int SHORT_DURATION  = 1500;
    public static final int LONG_DURATION   = 3500;


    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastMode {
    }

    /**
     * Cancel all Toasts being displayed
     */
    public static void cancelAll() {
        WindowToast.cancelAll();
        SystemToast.cancelAll();
    }

    /**
     * Cancels the Toasts shown for the given Activity
     *
     * @param context Activity whose Toasts are cancelled
     */
    public static void cancelActivityToasts(Activity context) {
        WindowToast.cancelActivityToasts(context);
    }

    /**
     * Set the force-custom flag read when a Toast is made
     *
     * @param b new value of the flag
     */
    public static void setForceCustom(boolean b) {
        ToastConfig.forceCustom = b;
    }

    /**
     * Make a Toast
     *
     * @param context Environment to send the message from
     * @return Toast instance, or null when context is null
     */
    public static Toaster makeToaster(Context context) {
        // Returns null for a null context, so callers must check the result.
        if (context == null) return null;

        // Use the native Toast when notifications are enabled or it is otherwise usable
        if (NotificationManagerCompat.from(context).areNotificationsEnabled() || SystemToast.isAvailable() || ToastConfig.allowsNative()) {
            return new SystemToast(context);
        }

        // A WindowToast on the Activity needs an Activity context and the preference reported by
        // WindowToast; otherwise it is made on the given context.
        if (context instanceof Activity && WindowToast.prefersActivityToast()) {
            return new WindowToast(context);
        }
        return new WindowToast(context.getApplicationContext());
    }
}
