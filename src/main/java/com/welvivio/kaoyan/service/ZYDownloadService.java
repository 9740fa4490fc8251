/*
 * Runs lesson downloads in the background and keeps each lesson's download status, byte counts and
 * local path in the local lesson store. Callers bind and drive it through DownloadBinder, which
 * picks a lesson's URL from its file type, creates or reuses a DownloadTask held in two static
 * maps keyed by that URL, and either starts it or leaves it waiting. The shared listener writes
 * each task's state and sizes back to the store, and when a task completes it removes the task and
 * starts the next lesson. A connectivity receiver, onNetworkChanged and resumeAll set the
 * networkAvailable flag that the start paths check. Each start path skips starting a task while
 * another task reports state 200.
 */
package com.welvivio.kaoyan.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileLogger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件下载后台服务
 **/
public class ZYDownloadService extends Service {
    /**
     * Static, so tasks and entries outlive a single service instance within the process. Both maps
     * use the same URL keys: startTask adds to both, and completion and deleteTask remove from
     * both.
     */
    public static ConcurrentHashMap<String, DownloadTask> downloadTasks = new ConcurrentHashMap<>();   //下载任务
    public static ConcurrentHashMap<String, ChooseClassData> downloadEntries = new ConcurrentHashMap<>();   //下载条目

    private final String logTag = "ZYDownloadService";
    private DownloadBinder binder = new DownloadBinder();
    /**
     * Stays true until onStartCommand receives a non-null intent; isFirstStart reports it.
     */
    private boolean initial = true;
    private Context context;
    /**
     * startTask, refreshDownloads and startPendingTasks check this flag. It is set by the network
     * receiver, onNetworkChanged, resumeAll, and by startTask when the application's ad-shown flag
     * is set.
     */
    private boolean networkAvailable = false;   //网络是否可用
    private ConnectivityManager connectivityManager;    //连接管理者
    private NetworkInfo networkInfo;    //网络状态
    private long timestamp;
    /**
     * Shared by all binder methods and overwritten with the most recent lesson's fileName.
     * startTask parses it as the task's integer type.
     */
    private String downloadType = "0";

    /**
     * 任务下载的状态监听
     */
    private DownloadListener progressListener = new DownloadListener() {
        @Override
        public void onStateChanged(String downloadUrl, int state) {
            ChooseClassData chooseClassData = downloadEntries.get(downloadUrl);
            // A task whose entry is gone, for example after deleteTask, no longer writes anything
            // to the store.
            if (chooseClassData == null) {
                return;
            }

            switch (state) {
                case 300:
                    // 暂停
                    LocalDataDao.setLessonDownloadStatus(context, chooseClassData.serverId, 2);
                    FileLogger.info(logTag, "pause");
                    break;
                case 200:
                    // 下载中
                    LocalDataDao.setLessonDownloadStatus(context, chooseClassData.serverId, 1);
                    FileLogger.info(logTag, "download");
                    break;
                case 400:
                    // 下载完成
                    LocalDataDao.setLessonDownloadStatus(context, chooseClassData.serverId, 4);
                    // The finished task leaves both maps before refreshDownloads picks the next
                    // lesson. The broadcast then tells receivers that a download ended.
                    downloadTasks.remove(downloadUrl);
                    downloadEntries.remove(downloadUrl);
                    refreshDownloads();
                    Intent intent = new Intent("com.welvivio.service.downloaded");
                    sendBroadcast(intent);
                    FileLogger.info(logTag, "ZYTsDownload finished.");
                    break;
                case 500:
                    // 等待下载
                    LocalDataDao.setLessonDownloadStatus(context, chooseClassData.serverId, 3);
                    FileLogger.info(logTag, "padding");
                    break;
            }
        }

        @Override
        public void onProgress(long progress, long total, String downloadUrl) {
            // Example: progress 512 of total 1024 gives p 0.5 and i 50. When progress runs past
            // total, i is above 100 and nothing is saved.
            double p = (double) progress / total;
            int i = (int) (p * 100);
            if (i <= 100) {
                ChooseClassData chooseClassData = downloadEntries.get(downloadUrl);
                if (chooseClassData == null) {
                    return;
                }
                //保存下载进度
                LocalDataDao.setLessonDownloadSize(context, chooseClassData.serverId, progress);
                LocalDataDao.setLessonTotalSize(context, chooseClassData.serverId, total);
            }
        }

        @Override
        public void onError(String downloadUrl) {

        }
    };


    /**
     * 获取连接管理器
     */
    private ConnectivityManager getConnectivityManager() {
        // Created lazily and cached, so the receiver and onNetworkChanged share one manager.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * 网络广播接收器
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter also delivers ACTION_TIME_TICK, but only the connectivity action is
            // handled; ticks fall through.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // This branch runs when the Wi-Fi-only preference is set and a mobile connection
                // is reported. Wi-Fi resumes tasks, mobile resumes them only if the ad-shown flag
                // is set, and other types pause everything. With no active network, nothing
                // changes.
                if (AppPrefs.getDownloadWifi() && CommonUtils.isMobileNetworkConnected(ZYDownloadService.this.context)) {
                    connectivityManager = getConnectivityManager();
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        int type = networkInfo.getType();
                        switch (type) {
                            case ConnectivityManager.TYPE_WIFI:
                                networkAvailable = true;
                                startPendingTasks();
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                                if (ZYApplication.getInstance().isAdShown()) {
                                    networkAvailable = true;
                                    startPendingTasks();
                                } else {
                                    networkAvailable = false;
                                    pauseAllTasks();
                                }
                                break;
                            default:
                                networkAvailable = false;
                                pauseAllTasks();
                                break;
                        }
                    }
                } else {
                    // In every other case downloads are allowed, the ad-shown flag is cleared and
                    // waiting tasks are started.
                    networkAvailable = true;
                    ZYApplication.getInstance().setAdShown(false);
                    startPendingTasks();
                }
            }
        }
    };

    /**
     * Returned from onBind. Each lookup resolves the URL from the lesson's fileName: "2" selects
     * extraData1, "3" selects extraData2, and anything else keeps stopUrl.
     */
    public class DownloadBinder extends Binder {
        // 开始下载当前任务
        public void startTask(int id) {
            // The ad-shown flag forces the network flag on even on mobile. It is never set back to
            // false here.
            if (ZYApplication.getInstance().isAdShown()) {
                networkAvailable = true;
            }
            ChooseClassData chooseClassData = LocalDataDao.getLesson(context, id);
            if (chooseClassData == null) {
                return;
            }
            downloadType = chooseClassData.fileName;
            // Example: a null or empty fileName becomes "1", so the URL stays stopUrl and the task
            // is built with type 1.
            if (TextUtils.isEmpty(downloadType)) {
                downloadType = String.valueOf(1);
            }
            String downloadUrl = chooseClassData.stopUrl;
            if (TextUtils.equals(downloadType, String.valueOf(2))) {
                downloadUrl = chooseClassData.extraData1;
            } else if (TextUtils.equals(downloadType, String.valueOf(3))) {
                downloadUrl = chooseClassData.extraData2;
            }
            if (TextUtils.isEmpty(downloadUrl) || downloadUrl.length() <= 0) {
                return;
            }
            DownloadTask downloadTask = downloadTasks.get(downloadUrl);
            // Reusing the task already registered for this URL keeps a second call from creating a
            // duplicate download of the same file.
            if (downloadTask == null) {
                // The folder comes from the lesson's localPath and serverId. When it is null, the
                // method returns before anything is stored.
                File downloadDir = CommonUtils.getVideoDir(context, chooseClassData.localPath, String.valueOf(chooseClassData.serverId));
                if (downloadDir == null) {
                    return;
                }
                // The lesson's local path is recorded as output.m3u8 inside the download folder
                // before the download begins.
                LocalDataDao.setLessonLocalPath(ZYDownloadService.this.context, id, downloadDir.getAbsolutePath() + "/output.m3u8");
                // downloadType must be numeric text here, otherwise Integer.parseInt throws
                // NumberFormatException.
                downloadTask = new DownloadTask(ZYDownloadService.this.context, downloadDir, downloadUrl, chooseClassData.examId, Integer.parseInt(downloadType));
                downloadTasks.put(downloadUrl, downloadTask);
                downloadEntries.put(downloadUrl, chooseClassData);
                downloadTask.setListener(progressListener);
            } else {
                if (!downloadTasks.containsKey(downloadUrl)) {
                    downloadTasks.put(downloadUrl, downloadTask);
                }
                // The entry and the listener are restored if they are missing, so a reused task
                // still reports its progress to the store.
                if (!downloadEntries.containsKey(downloadUrl)) {
                    downloadEntries.put(downloadUrl, chooseClassData);
                }
                if (progressListener != null && downloadTask.getListener() == null) {
                    downloadTask.setListener(progressListener);
                }
            }
            // The downloaded flag is set to 5 before the status is chosen below.
            LocalDataDao.setLessonDownloaded(context, id, 5);
            // With the network allowed, any task in state 200 makes this one wait with status 3.
            // If none is running, it gets status 1 and starts. Without the network, only a task in
            // state 100 is marked waiting; any other task keeps its state.
            if (networkAvailable) {
                int count = countRunningTasks();
                if (count >= 1) {
                    LocalDataDao.setLessonDownloadStatus(context, id, 3);
                    downloadTask.markIdle();
                } else {
                    LocalDataDao.setLessonDownloadStatus(context, id, 1);
                    downloadTask.startDownloading();
                }
            } else if (downloadTask.getState() == 100) {
                LocalDataDao.setLessonDownloadStatus(context, id, 3);
                downloadTask.markIdle();
            }
        }

        public void updateStatusAndStart(int id, int status) {
            // The status text is stored as the lesson's data3 before startTask runs. startTask
            // then resets downloadType from the stored lesson's fileName.
            downloadType = String.valueOf(status);
            LocalDataDao.setLessonData3(context, id, downloadType);
            startTask(id);
        }

        public Integer getCurrentServerId() {
            // Returns the server_id of the first waiting lesson. It returns 0 when no preferred
            // download folder exists or the query finds no row, and the cursor is closed on both
            // paths.
            if (CommonUtils.getPreferredDownloadDir() == null) {
                return 0;
            }
            Cursor cursor = LocalDataDao.queryWaitingLessons(context);
            if (cursor != null && cursor.moveToFirst()) {
                int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                if (cursor != null) {
                    cursor.close();
                }
                return serverId;
            }
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }

        /**
         * 获取任务的下载状态
         */
        public int getTaskProgress(int id) {
            ChooseClassData chooseClassData = LocalDataDao.getLesson(context, id);
            if (chooseClassData == null) {
                return 0;
            }
            // The URL is chosen by file type as in startTask. It returns 0 for an empty URL and
            // 100 when no task is registered.
            String fileType = chooseClassData.fileName;
            String downloadUrl = chooseClassData.stopUrl;
            if (TextUtils.equals(fileType, String.valueOf(2))) {
                downloadUrl = chooseClassData.extraData1;
            } else if (TextUtils.equals(fileType, String.valueOf(3))) {
                downloadUrl = chooseClassData.extraData2;
            }
            if (!TextUtils.isEmpty(downloadUrl)) {
                DownloadTask downloadTask = downloadTasks.get(downloadUrl);
                if (downloadTask == null) {
                    return 100;
                }
                // Returns the task's state code, such as 200 or 300, which the listener maps to
                // stored statuses. It is not a percentage.
                return downloadTask.getState();
            }
            return 0;
        }

        public boolean isFirstStart() {
            // Lets a client tell whether the service has been started with an intent since it was
            // created.
            return ZYDownloadService.this.initial;
        }

        // 继续下载当前任务
        public void resumeTask(int id) {
            // Status 3 is written before the lesson lookup, so it is stored even if the lesson or
            // task turns out to be missing. The task is only marked idle here and is started later
            // by a start path.
            LocalDataDao.setLessonDownloadStatus(context, id, 3);
            ChooseClassData chooseClassData = LocalDataDao.getLesson(context, id);
            if (chooseClassData == null) {
                return;
            }
            downloadType = chooseClassData.fileName;
            String downloadUrl = chooseClassData.stopUrl;
            if (TextUtils.equals(downloadType, String.valueOf(2))) {
                downloadUrl = chooseClassData.extraData1;
            } else if (TextUtils.equals(downloadType, String.valueOf(3))) {
                downloadUrl = chooseClassData.extraData2;
            }
            if (TextUtils.isEmpty(downloadUrl) || downloadUrl.length() <= 0) {
                return;
            }
            DownloadTask downloadTask = downloadTasks.get(downloadUrl);
            if (downloadTask == null) {
                return;
            }
            downloadTask.markIdle();
        }

        // 暂停当前任务并启动下一个任务
        public void pauseTask(int id) {
            // The stored status becomes 2 first. After the task is paused, refreshDownloads moves
            // on to the next lesson.
            LocalDataDao.setLessonDownloadStatus(context, id, 2);
            ChooseClassData chooseClassData = LocalDataDao.getLesson(context, id);
            if (chooseClassData == null) {
                return;
            }
            downloadType = chooseClassData.fileName;
            String downloadUrl = chooseClassData.stopUrl;
            if (TextUtils.equals(downloadType, String.valueOf(2))) {
                downloadUrl = chooseClassData.extraData1;
            } else if (TextUtils.equals(downloadType, String.valueOf(3))) {
                downloadUrl = chooseClassData.extraData2;
            }
            if (downloadUrl.length() <= 0) {
                return;
            }
            DownloadTask downloadTask = downloadTasks.get(downloadUrl);
            if (downloadTask == null) {
                return;
            }
            downloadTask.pause();
            refreshDownloads();
        }

        /**
         * 移除条目
         */
        public void deleteTask(int id) {
            ChooseClassData chooseClassData = LocalDataDao.getLesson(context, id);
            if (chooseClassData == null) {
                return;
            }
            downloadType = chooseClassData.fileName;
            String downloadUrl = chooseClassData.stopUrl;
            if (TextUtils.equals(downloadType, String.valueOf(2))) {
                downloadUrl = chooseClassData.extraData1;
            } else if (TextUtils.equals(downloadType, String.valueOf(3))) {
                downloadUrl = chooseClassData.extraData2;
            }
            if (downloadUrl.length() <= 0) {
                return;
            }
            DownloadTask downloadTask = downloadTasks.get(downloadUrl);
            if (downloadTask == null) {
                return;
            }
            // The download is stopped, dropped from both maps, and then the lesson's status and
            // downloaded flag are reset to 0. An unregistered URL leaves the store untouched.
            downloadTask.stopDownload();
            downloadTasks.remove(downloadUrl);
            downloadEntries.remove(downloadUrl);
            LocalDataDao.setLessonDownloadStatus(context, id, 0);
            LocalDataDao.setLessonDownloaded(context, id, 0);
        }


        public void onNetworkChanged() {
            // Everything is paused first. Tasks restart only if the isWifiDown preference allows
            // it or the active network is Wi-Fi. Mobile and other types stay paused, and with no
            // active network the flag is left as it was.
            pauseAllTasks();
            if (AppPrefs.isWifiDown()) {
                networkAvailable = true;
                startPendingTasks();
            } else {
                // 获取当前网络连接状态
                connectivityManager = getConnectivityManager();
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int type = networkInfo.getType();
                    switch (type) {
                        case ConnectivityManager.TYPE_WIFI:
                            networkAvailable = true;
                            startPendingTasks();
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            networkAvailable = false;
                            pauseAllTasks();
                            break;
                        default:
                            networkAvailable = false;
                            pauseAllTasks();
                            break;
                    }
                }
            }
        }

        /**
         * 重新启动所有任务
         */
        public synchronized void resumeAll() {
            // The running count is checked again on every pass, so once any task reports state 200
            // the remaining tasks are skipped. The task started is whichever the map yields, not
            // the lesson the cursor points at. This lock is the binder's, not the service's.
            networkAvailable = true;
            for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
                DownloadTask downloadTask = entry.getValue();
                if (downloadTask == null || countRunningTasks() >= 1) {
                    continue;
                }
                Cursor cursor = LocalDataDao.queryWaitingLessons(context);
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    cursor = LocalDataDao.queryFinishedLessons(context);
                }
                if (cursor != null && cursor.moveToFirst()) {
                    downloadTask.startDownloading();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        /**
         * 停止所有任务
         */
        public synchronized void stopAll() {
            // Unlike pauseAllTasks, this stores status 2 instead of 3. Tasks stay in both maps
            // after stopDownload, so they can be started again.
            for (Map.Entry<String, ChooseClassData> entry : downloadEntries.entrySet()) {
                ChooseClassData chooseClassData = entry.getValue();
                if (chooseClassData != null) {
                    LocalDataDao.setLessonDownloadStatus(context, chooseClassData.serverId, 2);
                }
                DownloadTask downloadTask = downloadTasks.get(entry.getKey());
                if (downloadTask == null) {
                    continue;
                }
                downloadTask.stopDownload();
            }
        }

        /**
         * 暂停所有任务
         */
        public void pauseAll() {
            pauseAllTasks();
        }

    }

    /**
     * 启动下一个任务
     */
    private synchronized void refreshDownloads() {
        // Picks the next lesson from the store. With the network allowed it goes through
        // startTask, which leaves the lesson waiting if another task is in state 200.
        ChooseClassData chooseClassData = LocalDataDao.getFinishedLesson(context);
        if (chooseClassData == null) {
            return;
        }
        if (networkAvailable) {
            binder.startTask(chooseClassData.serverId);
        } else {
            startPendingTasks();
        }
    }

    /**
     * 计算正在进行的任务
     */
    private synchronized int countRunningTasks() {
        // Counts tasks in state 200. Callers already holding the service lock re-enter it here,
        // because Java monitors are reentrant.
        int count = 0;
        for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
            DownloadTask downloadTask = entry.getValue();
            if (downloadTask == null) {
                continue;
            }
            if (downloadTask.getState() == 200) {
                count++;
            }
        }
        return count;
    }

    /**
     * 启动所有准备任务
     */
    private synchronized void startPendingTasks() {
        for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
            DownloadTask downloadTask = entry.getValue();
            // The network flag and the running count are checked again for each task, so this loop
            // stops starting tasks once one reports state 200. A task is started only if the store
            // has a waiting or finished lesson row.
            if (downloadTask == null || !networkAvailable || countRunningTasks() >= 1) {
                continue;
            }
            Cursor cursor = LocalDataDao.queryWaitingLessons(context);
            // With no waiting rows, the query falls back to finished lessons before deciding
            // whether to start.
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = LocalDataDao.queryFinishedLessons(context);
            }
            if (cursor != null && cursor.moveToFirst()) {
                downloadTask.startDownloading();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 暂停所有任务
     */
    private synchronized void pauseAllTasks() {
        for (Map.Entry<String, ChooseClassData> entry : downloadEntries.entrySet()) {
            ChooseClassData chooseClassData = entry.getValue();
            if (chooseClassData != null) {
                // Paused tasks are stored with status 3, waiting, so later start paths pick them
                // up again. The entries stay in both maps.
                LocalDataDao.setLessonDownloadStatus(context, chooseClassData.serverId, 3);
            }
            DownloadTask downloadTask = downloadTasks.get(entry.getKey());
            if (downloadTask == null) {
                continue;
            }
            downloadTask.stopDownload();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder instance, which works on the shared static maps.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // This makes sure the app's external files folder exists before any download folder is
        // looked up; the video key of every download is kept in the app's inner files folder.
        getExternalFilesDir(null);   //获取扩展目录
        AppPrefs.setInnerStorage(getFilesDir().getAbsolutePath());
        //监测网络状态改变
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_TIME_TICK is delivered only to receivers registered in code like this one. The
        // receiver ignores it.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        // At creation, when a preferred download folder exists, the first waiting lesson is
        // started. If there is none, the first lesson from the finished query is started instead.
        if (CommonUtils.getPreferredDownloadDir() != null) {
            Cursor cursor = LocalDataDao.queryWaitingLessons(context);
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = LocalDataDao.queryFinishedLessons(context);
            }
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("server_id"));
                if (binder != null) {
                    binder.startTask(id);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent means the system restarted the sticky service. It keeps running without
        // touching initial or the stored statuses.
        if (intent == null) {
            return START_STICKY;     //粘性服务
        }
        initial = false;
        // On a real start, stored waiting statuses are reset before the base class returns its
        // default sticky mode.
        LocalDataDao.resetWaitingLessonStatus(context);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in onCreate, so each service instance registers and
        // unregisters the receiver once.
        unregisterReceiver(networkReceiver);
    }
}
