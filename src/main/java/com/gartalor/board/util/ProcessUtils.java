/*
 * Tells whether the code runs in the app's main process by finding the current pid among the
 * running app processes and comparing that process's name with the package name.
 */
package com.gartalor.board.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtils {
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取各个进程的相关信息
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : activityManager.getRunningAppProcesses()) {
            if (appProcessInfo.pid == pid) {
                processName = appProcessInfo.processName;
                break;
            }
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        // getCurrentProcessName returns null when no entry has this pid; equals then yields false
        // without throwing, because the package name is the receiver.
        return context.getPackageName().equals(getCurrentProcessName(context));
    }
}
