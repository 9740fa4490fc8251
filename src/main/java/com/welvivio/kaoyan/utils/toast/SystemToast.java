/*
 * Wraps one platform Toast per instance behind the Toaster interface. Setters change that Toast
 * and return this for chaining, and show displays it and records it in a static field so that
 * cancelAll can hide the latest one shown.
 */
package com.welvivio.kaoyan.utils.toast;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class SystemToast implements Toaster {
    /**
     * This field is shared by all instances and overwritten by each show, so only the most
     * recently shown toast can be cancelled through it.
     */
    private static Toast lastShown;
    private Context context;
    private Toast toast;
    public SystemToast(Context context) {
        this.context = context;
        // The empty short toast is made once here and reused by every setter and by show.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }
    public static Toaster makeToast(Context context, String msg, long duration) {
        // Builds a WindowToast rather than a SystemToast, so this result is never recorded in
        // lastShown.
        Toaster toast = new WindowToast(context).setText(msg).setDuration(duration);
        return toast;
    }
    @Override
    public Toaster setGravity(int gravity, int x, int y) {
        toast.setGravity(gravity, x, y);
        return this;
    }

    @Override
    public Toaster setView(View v) {
        toast.setView(v);
        return this;
    }

    @Override
    public Toaster setMargin(float a, float b) {
        toast.setMargin(a, b);
        return this;
    }

    @Override
    public void cancel() {
        if (null != toast) {
            toast.cancel();
        }
    }

    @Override
    public void showText(String str, long duration) {
        // Shows a fresh SystemToast on the same context and leaves this instance's toast
        // unchanged; the new toast becomes lastShown.
        new SystemToast(context).setText(str).setDuration(duration).show();
    }

    @Override
    public Toaster setText(String msg) {
        toast.setText(msg);
        return this;
    }

    @Override
    public Toaster setText(int viewId, String msg) {
        // When there is no custom view, or the id does not name a TextView, the call changes
        // nothing.
        View v = toast.getView() == null ? null : toast.getView().findViewById(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(msg);
        }
        return this;
    }

    @Override
    public Toaster setDuration(long duration) {
        toast.setDuration((int) duration);
        return this;
    }

    @Override
    public void show() {
        if (null != toast) {
            toast.show();
            lastShown = toast;
        }
    }

    /**
     * Cancels the toast shown last through a SystemToast.
     */
    public static void cancelAll() {
        if (lastShown != null) {
            lastShown.cancel();
            lastShown = null;
        }
    }

    /**
     * From Android 11 text toasts show even with notifications turned off.
     */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
