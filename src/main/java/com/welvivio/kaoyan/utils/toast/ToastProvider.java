/*
 * Keeps one process-wide Toaster, chosen once on first use: a SystemToast when notifications are
 * enabled, otherwise a WindowToast.
 */
package com.welvivio.kaoyan.utils.toast;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class ToastProvider {
    /**
     * volatile lets the double-checked locking in getToaster publish a fully built instance to
     * other threads.
     */
    private volatile static ToastProvider instance;
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_METHOD = "checkOpNoThrow";
    private int notificationOp = -1;
    private Toaster toaster;

    private ToastProvider(Context context) {
        // Determine the build way of the Toast object through the permission to send notifications
        if (isNotificationEnabled(context)) {
            toaster = new SystemToast(context);
        } else {
            toaster = new WindowToast(context);
        }
    }

    /**
     * Only the first caller's context and notification state count; later calls return that same
     * Toaster whatever context they pass.
     */
    public static Toaster getToaster(Context context) {
        if (instance == null) {
            synchronized (ToastProvider.class) {
                if (instance == null) {
                    instance = new ToastProvider(context);
                }
            }
        }
        return instance.toaster;
    }

    private static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

}
