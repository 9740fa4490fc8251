/*
 * Shows a toast shortly after the app leaves the foreground. A caller passes an activity to
 * scheduleCheck, which queues a ForegroundCheckTask on a shared java.util.Timer to run 500 ms
 * later. When it runs on the timer's thread, the task checks whether the app's process is still in
 * the foreground; if not, it builds and shows the toast on the activity's UI thread. Pending tasks
 * are also kept in a list, which entries leave when their toast is shown or through
 * removeLastTask.
 */
package com.welvivio.kaoyan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.utils.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BackgroundToastManager {
    /**
     * One Timer thread runs every scheduled check, one after another; once cancelTimer has run,
     * this same timer can no longer accept new checks.
     */
    private Timer timer = null;
    /**
     * Holds checks that have been scheduled and whose toast has not yet been shown.
     */
    private List<ForegroundCheckTask> tasks = null;
    private static BackgroundToastManager instance = null;

    public BackgroundToastManager() {
        timer = new Timer();
        tasks = new ArrayList<>();
    }

    /**
     * Creates the shared instance lazily; the second null test inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static BackgroundToastManager getInstance() {
        if (instance == null) {
            synchronized (BackgroundToastManager.class) {
                if (instance == null) {
                    instance = new BackgroundToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reports true only if some running process has foreground importance and a process name equal
     * to the activity's package name; a null process list counts as background.
     */
    private boolean isAppInForeground(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(activity.getPackageName())) {
               return true;
            }

        }
        return false;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void scheduleCheck(Activity activity) {
        ForegroundCheckTask foregroundTask = new ForegroundCheckTask(activity);
        tasks.add(foregroundTask);
        timer.schedule(foregroundTask, 500L);
    }

    /**
     * Touches only the list: the newest entry is dropped, but its TimerTask is still scheduled and
     * runs after its delay; an empty list is left unchanged.
     */
    public void removeLastTask() {
        if (tasks.size() > 0)
            tasks.remove(tasks.size() - 1);
    }


    class ForegroundCheckTask extends TimerTask {
        private Activity activity;

        public ForegroundCheckTask(Activity activity) {
            this.activity = activity;

        }

        @Override
        public void run() {
            // Skips the toast when the activity is gone or finishing, and also when the app came
            // back to the foreground within the 500 ms delay.
            if (activity == null || activity.isFinishing()) return;
            if (BackgroundToastManager.this.isAppInForeground(activity)) return;

            // The check runs on the Timer thread, so inflating the view and showing the toast are
            // posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = View.inflate(ZYApplication.getInstance().getApplicationContext(),
                            R.layout.toast_layout, null);
                    ToastManager.makeToaster(ZYApplication.getInstance().getApplicationContext())
                            .setView(view)
                            .setText(R.id.tv_toast, "示例应用进入后台运行")
                            .show();
                    // Drops this task from the pending list once its toast has been shown.
                    BackgroundToastManager.this.tasks.remove(ForegroundCheckTask.this);

                }
            });

        }
    }


}
