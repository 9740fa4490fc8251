package com.welvivio.kaoyan.utils.toast;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows a toast by adding its view straight to the WindowManager. All instances share one static
 * queue and handler, so toasts appear one at a time in the order show() was called.
 */
public class WindowToast implements Toaster {

    /**
     * A Handler built without a Looper binds to the thread that first loads this class, so that
     * thread must have a Looper.
     */
    private static Handler mainHandler = new Handler();
    private static BlockingQueue<WindowToast> queue = new LinkedBlockingDeque<>();
    // Non-zero while the queue is being dispatched
    private static AtomicInteger pendingCount = new AtomicInteger(0);
    private final Runnable showViewRunnable = new Runnable() {
        @Override
        public void run() {
            showView();
        }
    };
    private final Runnable hideViewRunnable = new Runnable() {
        @Override
        public void run() {
            hideView();
        }
    };
    private static final Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchNext();
        }
    };
    private Context context;
    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    private long duration;
    private View view;

    public WindowToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.gravity = Gravity.CENTER;
    }

    /**
     * Schedule the toast at the head of the queue, or decrement the pending count when the queue is empty
     */
    private static void dispatchNext() {
        // The head is peeked, not removed. It stays queued until hideView polls it, which lets
        // cancel() recognise the toast on screen. An empty queue ends dispatching, so the next
        // show() starts it again.
        WindowToast toast = queue.peek();
        if (toast == null) {
            pendingCount.decrementAndGet();
        } else {
            mainHandler.post(toast.showViewRunnable);
            // hide and the next dispatch get the same delay and hide is posted first. The head is
            // therefore removed before dispatchNext peeks again.
            mainHandler.postDelayed(toast.hideViewRunnable, toast.duration);
            mainHandler.postDelayed(dispatchRunnable, toast.duration);
        }
    }

    /**
     * Remove toast view from WindowManager
     */
    private void hideView() {
        // The queue head is removed only here, whether or not the view was attached.
        queue.remove(this);
        if (view != null) {
            Context context1 = view.getContext();
            if (context1 != null) {
                if (view.getParent() != null) {
                    windowManager.removeView(view);
                }
                // Clearing the view makes a second hide, such as the delayed one after cancel(),
                // do nothing.
                view = null;
            }
        }
    }

    /**
     * Add toast view to WindowManager
     */
    private void showView() {
        if (view != null) {
            Context context1 = view.getContext();
            if (context1 != null) {
                // A view that is already attached is removed first, because addView on an attached
                // view throws.
                if (view.getParent() != null) {
                    windowManager.removeView(view);
                }
                try {
                    windowManager.addView(view, params);
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Toaster builder, used to make a Toaster
     */
    public static Toaster makeToast(Context context, String msg, long duration) {
        // setText runs before setGravity because setGravity ignores the call while no view is set.
        Toaster toast = new WindowToast(context).setText(msg)
                .setDuration(duration)
                .setGravity(Gravity.BOTTOM, 0, 30);
        return toast;
    }

    /**
     * Set gravity; from API 17 it is resolved against the view's layout direction,
     * and from API 14 nothing changes while no view is set
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Toaster setGravity(int gravity, int x, int y) {
        // On API 14+ with no view, gravity keeps the CENTER set in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view == null || view.getContext() == null) {
                return this;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                gravity = Gravity.getAbsoluteGravity(gravity, view.getContext().getResources().getConfiguration().getLayoutDirection());
            }
        }

        params.gravity = gravity;
        // Fill gravity needs a weight of 1 for the window to stretch along that axis.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            params.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            params.verticalWeight = 1.0f;
        }
        params.y = y;
        params.x = x;
        return this;
    }

    @Override
    public Toaster setView(View v) {
        view = v;
        return this;
    }

    @Override
    public Toaster setMargin(float a, float b) {
        params.horizontalMargin = a;
        params.verticalMargin = b;
        return this;
    }

    @Override
    public void cancel() {
        // Nothing queued or dispatching, so there is nothing to cancel.
        if (pendingCount.get() == 0 && queue.isEmpty()) {
            return;
        }
        // Only the toast currently at the head is cancelled. The pending dispatch is dropped and
        // reposted after the hide, so the next queued toast shows at once.
        if (equals(queue.peek())) {
            mainHandler.removeCallbacks(dispatchRunnable);
            mainHandler.post(hideViewRunnable);
            mainHandler.post(dispatchRunnable);
        }
    }

    @Override
    public void showText(String str, long duration) {
        new WindowToast(context).setText(str)
                .setDuration(duration)
                .setGravity(Gravity.BOTTOM, 0, 30)
                .show();
    }

    @Override
    public Toaster setText(String msg) {
        // Borrows the system toast layout and writes the text into android.R.id.message. If
        // getView() returns null, no view is set and show() displays nothing.
        View view = Toast.makeText(context, msg, Toast.LENGTH_SHORT).getView();
        if (view != null) {
            TextView textView = view.findViewById(android.R.id.message);
            textView.setText(msg);
            setView(view);
        }
        return this;
    }

    /**
     * Set the time for Toast to display
     *
     * @param value 1 means Toast.LENGTH_LONG (3500 ms), 0 means Toast.LENGTH_SHORT (2000 ms), other values are milliseconds
     */
    @Override
    public Toaster setText(int viewId, String msg) {
        View v = view == null ? null : view.findViewById(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(msg);
        }
        return this;
    }

    @Override
    public Toaster setDuration(long value) {
        if (value < 0) {
            duration = 0;
        }
        if (value == 0) {
            duration = 2000;
        } else if (value == 1) {
            duration = 3500;
        } else {
            this.duration = value;
        }
        return this;
    }

    @Override
    public void show() {
        // Always enqueued; dispatching starts only when none is running.
        queue.offer(this);
        // Start dispatching the queue unless it is already being dispatched
        if (pendingCount.get() == 0) {
            pendingCount.incrementAndGet();
            mainHandler.post(dispatchRunnable);
        }
    }

    /**
     * Drops every queued toast and hides the one on screen.
     */
    public static void cancelAll() {
        WindowToast head = queue.peek();
        queue.clear();
        if (head != null) {
            queue.offer(head);
            head.cancel();
        }
    }

    /**
     * Drops the queued toasts made on the given activity, and hides it if one is on screen.
     */
    public static void cancelActivityToasts(Activity activity) {
        WindowToast head = queue.peek();
        for (WindowToast toast : queue.toArray(new WindowToast[0])) {
            if (toast.context == activity && toast != head) {
                queue.remove(toast);
            }
        }
        if (head != null && head.context == activity) {
            head.cancel();
        }
    }

    /**
     * From Android 8 an app may not add TYPE_TOAST windows on its own, so a toast is better made
     * on the activity.
     */
    public static boolean prefersActivityToast() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
