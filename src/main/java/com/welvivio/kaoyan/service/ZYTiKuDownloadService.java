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

import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.LogUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bound service that runs paper downloads. The three static maps are keyed by lesson id and shared
 * by every instance. A task in state 200 counts as running, and a new task starts only when none
 * is running, so at most one download runs at a time.
 */
public class ZYTiKuDownloadService extends Service {
    private final String tag = "ZYTiKuDownloadService";
    /**
     * 试卷 下载任务缓存
     */
    public static ConcurrentHashMap<Integer, PaperDownloader> downloadTasks
            = new ConcurrentHashMap<>();
    /**
     * 试卷 下载记录缓存
     */
    public static ConcurrentHashMap<Integer, ChooseTikuTypeEntity> downloadRecords
            = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Integer, ZYTiKuKaoShi> kaoShiMap
            = new ConcurrentHashMap<>();
    private Context serviceContext;
    private boolean started = true;

    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    private DownloadBinder binder = new DownloadBinder();

    private long lastTime;

    public class DownloadBinder extends Binder {
        /**
         * 新增讲义下载任务（等待下载）
         *
         * @param lessonID  课程编号
         */
        public void startTask(int lessonID, ZYTiKuKaoShi lessonRow) {
            // Returns only when neither a cached row nor a passed row exists. A null lessonRow
            // still proceeds if an earlier call cached one.
            if (kaoShiMap.get(lessonID) == null && lessonRow == null) {
                return;
            }
            // Without a local paper record there is no path or status to work with, so nothing is
            // queued.
            ChooseTikuTypeEntity record = LocalDataDao.getPaper(serviceContext, lessonID);
            if (record == null) {
                return;
            }
            if (lessonID > 0) {
                // 获取任务
                PaperDownloader task = downloadTasks.get(lessonID);
                if (task == null) {
                    // The directory is derived from the stored localPath and written back, so
                    // later lookups by lesson id resolve to the same folder.
                    File lessonDir = CommonUtils.getPaperDir(serviceContext, record.localPath, lessonID);
                    if (lessonDir == null) {
                        return;
                    }
                    LocalDataDao.setPaperLocalPath(serviceContext, lessonID, lessonDir.getAbsolutePath());
                    // 创建任务
                    task = new PaperDownloader(serviceContext, lessonDir, lessonID, lessonRow);
                    downloadTasks.put(lessonID, task);
                    downloadRecords.put(lessonID, record);
                    kaoShiMap.put(lessonID, lessonRow);
                    task.setListener(downloadListener);
                } else {
                    if (!downloadTasks.containsKey(lessonID)) {
                        downloadTasks.put(lessonID, task);
                    }
                    // pauseDownloads() removes records but keeps tasks. The record must be put
                    // back here, or the listener finds no record and drops every state and
                    // progress update for this lesson.
                    if (!downloadRecords.containsKey(lessonID)) {
                        downloadRecords.put(lessonID, record);
                    }
                    // Reattach the listener only if the task has none, so an existing listener is
                    // not replaced.
                    if (downloadListener != null && task.getListener() == null) {
                        task.setListener(downloadListener);
                    }
                }
                // 更新课程状态
                LocalDataDao.setPaperDown(serviceContext, lessonID, 5);
                // Only one download may run. If another task is already in state 200, this one is
                // stored as 3 (queued, the same status the listener writes for 500) and cancelled
                // instead of started.
                if (wifiConnected) {
                    int completeCount = countCompletedTasks();
                    if (completeCount >= 1) {
                        LocalDataDao.setPaperDownloadStatus(serviceContext, lessonID, 3);
                        task.cancel();
                        return;
                    } else {
                        LocalDataDao.setPaperDownloadStatus(serviceContext, lessonID, 1);
                        task.start();
                    }
                } else {
                    // Without wifi nothing is started. A task reporting 100 is moved to queued
                    // status.
                    int state = task.getState();
                    if (state == 100) {
                        LocalDataDao.setPaperDownloadStatus(serviceContext, lessonID, 3);
                        task.cancel();
                    }
                }
            }
        }

        /**
         * 清除下载任务
         *
         * @param lessonId 课程id
         */
        public void cancelTask(int lessonId) {
            // 获取记录
            ChooseTikuTypeEntity record = LocalDataDao.getPaper(serviceContext, lessonId);
            if (record == null) {
                return;
            }
            if (lessonId > 0) {
                // 获取任务
                PaperDownloader task = downloadTasks.get(lessonId);
                if (task == null) {
                    return;
                }
                // 释放任务
                task.release();
                // 从任务队列中移出该任务
                downloadTasks.remove(lessonId);
                downloadRecords.remove(lessonId);
                kaoShiMap.remove(lessonId);
                // 设置课程状态
                LocalDataDao.setPaperDownloadStatus(serviceContext, lessonId, 0);
                LocalDataDao.setPaperDown(serviceContext, lessonId, 0);
            }
        }

        /**
         * 暂停讲义下载
         */
        public void pauseTask(int lessonID) {
            // 更新记录
            LocalDataDao.setPaperDownloadStatus(serviceContext, lessonID, 2);
            // 获取记录
            ChooseTikuTypeEntity record = LocalDataDao.getPaper(serviceContext, lessonID);
            if (record == null) {
                return;
            }
            if (lessonID > 0) {
                // 获取任务
                PaperDownloader task = downloadTasks.get(lessonID);
                if (task == null) {
                    return;
                }
                // 暂停任务(队内)
                task.pause();
                // 继续从待下载任务选择一个下载
                refreshCurrentTask();
            }
        }

        /**
         * 重启讲义下载
         */
        public void resumeTask(int lessonID) {
            // 更新记录
            LocalDataDao.setPaperDownloadStatus(serviceContext, lessonID, 3);
            // 获取记录
            ChooseTikuTypeEntity record = LocalDataDao.getPaper(serviceContext, lessonID);
            if (record == null) {
                return;
            }
            if (lessonID > 0) {
                // 获取任务
                PaperDownloader task = downloadTasks.get(lessonID);
                if (task == null) {
                    return;
                }
                task.cancel();
            }
        }

        public boolean isStarted() {
            return started;
        }

        /**
         * Returns the server_id of the first waiting paper. Returns 0 when no download directory
         * is set or nothing is waiting. The cursor is closed on both paths.
         */
        public Integer getRecordingId() {
            if (CommonUtils.getPreferredDownloadDir() != null) {
                Cursor cursor = LocalDataDao.queryWaitingPapers(serviceContext);
                if (cursor != null && cursor.moveToFirst()) {
                    int newLessonId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    if (cursor != null)
                        cursor.close();
                    return newLessonId;
                }
                if (cursor != null)
                    cursor.close();
            }
            return 0;
        }

        /**
         * 获取讲义下载状态
         */
        public int getProgress(int lessonID) {
            LocalDataDao.getPaper(serviceContext, lessonID);
            if (lessonID > 0) {
                // 获取任务
                PaperDownloader task = downloadTasks.get(lessonID);
                // A lesson with no task reports 100. Ids of 0 or below report 0.
                if (task == null) {
                    return 100;
                }
                return task.getState();
            }
            return 0;
        }

        /**
         * 暂停队内所有讲义下载任务
         */
        public void pauseAll() {
            pauseDownloads();
        }

        /**
         * 网络环境变化时响应
         */
        public void refreshNetworkState() {
            // 暂停全部
            pauseDownloads();
            // With AppPrefs.isWifiDown() set, the network type is not checked and downloads resume
            // at once. Otherwise wifi resumes them and any other type leaves them paused. A null
            // network leaves them paused and wifiConnected unchanged.
            if (AppPrefs.isWifiDown()) {
                wifiConnected = true;
                // 重启任务
                resumeDownloads();
            } else {
                // 初始化连接管理器
                connectivityManager = getConnectivityManager();
                // 获取网络信息
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int type = networkInfo.getType();
                    switch (type) {
                        case ConnectivityManager.TYPE_WIFI:
                            wifiConnected = true;
                            resumeDownloads();
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                        default:
                            wifiConnected = false;
                            pauseDownloads();
                            break;
                    }
                }
            }
        }
    }

    /**
     * 下载状态监听
     */
    private DownloadListener downloadListener
            = new DownloadListener() {
        @Override
        public void onStateChanged(String taskId, int state) {
            // taskId must be the decimal lesson id. parseInt throws on anything else.
            int lessonId = Integer.parseInt(taskId);
            // The status broadcast goes out on every state change, even for lessons with no
            // record.
            Intent intent = new Intent("com.welvivio.service.downloadstatus");
            sendBroadcast(intent);
            // 获取记录
            ChooseTikuTypeEntity record = downloadRecords.get(lessonId);
            if (record == null) {
                return;
            }
            // Downloader state to stored status: 400→4 done, 200→1 downloading, 300→2 paused,
            // 500→3 queued. Other states are ignored.
            switch (state) {
                case 400:// 下载完成
                    LocalDataDao.setPaperDownloadStatus(serviceContext, record.serverId, 4);
                    String path = LocalDataDao.getLocalPath(serviceContext, record.serverId);
                    File localDir = new File(path);
                    // The size on disk is recorded once the download completes. The lesson then
                    // leaves all three maps before refreshCurrentTask(), so it no longer counts as
                    // running and the next paper can start.
                    long lessonSize = FileUtils.getFileSize(localDir);
                    LocalDataDao.setPaperTotalSize(serviceContext, record.serverId, lessonSize);
                    downloadTasks.remove(lessonId);
                    kaoShiMap.remove(lessonId);
                    downloadRecords.remove(lessonId);
                    refreshCurrentTask();
                    Intent albumIntent = new Intent("com.welvivio.service.tikudownloaded");
                    sendBroadcast(albumIntent);
                    break;
                case 200:   // 下载中
                    LocalDataDao.setPaperDownloadStatus(serviceContext, record.serverId, 1);
                    LogUtils.info(tag, "download");
                    break;
                case 300:
                    // 修改下载状态为暂停
                    LocalDataDao.setPaperDownloadStatus(serviceContext, record.serverId, 2);
                    LogUtils.info(tag, "pause");
                    break;
                case 500:   // 排队
                    LocalDataDao.setPaperDownloadStatus(serviceContext, record.serverId, 3);
                    LogUtils.info(tag, "padding");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgress(long total, long size, String taskId) {
            // Example: 512 of 2048 bytes gives 25. Values above 100 are dropped. With size 0 and
            // total above 0, the quotient is infinite and casts to Integer.MAX_VALUE, so the
            // update is skipped.
            int progress = (int) (total / ((double) size) * 100);
            if (progress <= 100) {
                int lessonId = Integer.parseInt(taskId);
                // 获取记录
                ChooseTikuTypeEntity record = downloadRecords.get(lessonId);
                if (record == null) {
                    return;
                }
                // 更新讲义下载量
                LocalDataDao.setPaperDownloadBytes(serviceContext, record.serverId, total);
                LocalDataDao.setPaperTotalSize(serviceContext, record.serverId, size);
            }
        }

        @Override
        public void onError(String taskId) {

        }
    };

    /**
     * 网络连接是否可用
     */
    private boolean wifiConnected = false;

    public ZYTiKuDownloadService() {
    }

    /**
     * 获取连接管理器
     */
    private ConnectivityManager getConnectivityManager() {
        // Created lazily on first use and then reused.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceContext = this;
        // The return value is ignored. The call creates the app's external files directory if it
        // is missing.
        getExternalFilesDir(null);

        IntentFilter filter = new IntentFilter();
        // TIME_TICK also reaches onReceive, but only CONNECTIVITY_ACTION is acted on.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        // 开始下载------------->

        String downloadDir = CommonUtils.getPreferredDownloadDir();
        if (downloadDir != null) {
            Cursor cursor = LocalDataDao.queryWaitingPapers(serviceContext);
            // The first waiting paper is preferred, and the first finished paper is the fallback.
            // Only that one row is passed to startTask, with no cached row.
            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                cursor = LocalDataDao.queryFinishedPapers(serviceContext);
            }
            if (cursor != null && cursor.moveToFirst()) {
                int lessonID = cursor.getInt(cursor.getColumnIndex("server_id"));
                if (binder != null) {
                    binder.startTask(lessonID, null);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Skipping it leaks the receiver.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent. In that case the flag
        // and stored statuses are left as they are.
        if (intent == null) {
            return START_STICKY;
        }
        // An explicit start clears started and resets the status of waiting lessons.
        started = false;
        LocalDataDao.resetWaitingLessonStatus(serviceContext);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 网络状态改变监听广播
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                // The network type is inspected only when the wifi-download preference is on and
                // mobile data is connected. In every other case downloads resume.
                if (AppPrefs.getDownloadWifi() && CommonUtils.isMobileNetworkConnected(serviceContext)) {
                    // 初始化连接管理器
                    connectivityManager = getConnectivityManager();
                    // 获取网络信息
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        int type = networkInfo.getType();
                        switch (type) {
                            case ConnectivityManager.TYPE_WIFI:
                                wifiConnected = true;
                                resumeDownloads();
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                            default:
                                wifiConnected = false;
                                pauseDownloads();
                                break;
                        }
                    }
                } else {
                    wifiConnected = true;
                    resumeDownloads();
                }
            }
        }
    };

    /**
     * 刷新当前下载任务
     */
    private synchronized void refreshCurrentTask() {
        // 查找空闲任务
        ChooseTikuTypeEntity record = LocalDataDao.getFinishedPaper(serviceContext);
        if (record != null) {// 存在空闲任务
            if (wifiConnected && kaoShiMap.get(record.serverId) != null) {
                // 启动新任务
                binder.startTask(record.serverId, kaoShiMap.get(record.serverId));
            } else {
                // 按队列启动讲义
                resumeDownloads();
            }
        }
    }

    /**
     * 统计正在下载的任务数量
     */
    private synchronized int countCompletedTasks() {
        // Counts tasks in state 200 (downloading). Callers compare the result with 1 to allow a
        // single active download.
        int count = 0;
        Iterator<Map.Entry<Integer, PaperDownloader>> iterator = downloadTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PaperDownloader> task = iterator.next();
            PaperDownloader value = task.getValue();
            if (value != null) {
                if (value.getState() == 200) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 排队下载讲义
     */
    private synchronized void resumeDownloads() {
        // Iteration over the ConcurrentHashMap is weakly consistent, so concurrent removals do not
        // throw. A start is attempted only when a waiting or finished lesson row exists, and never
        // for a paused task, which stays paused. One status broadcast is sent per entry.
        Iterator<Map.Entry<Integer, PaperDownloader>> iterator = downloadTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            // 获取任务
            Map.Entry<Integer, PaperDownloader> task = iterator.next();
            PaperDownloader taskValue = task.getValue();
            if (taskValue != null && wifiConnected && taskValue.getState() != PaperDownloader.STATE_PAUSED) {
                int completeCount = countCompletedTasks();
                if (completeCount < 1) {
                    Cursor cursor = LocalDataDao.queryWaitingLessons(serviceContext);
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        cursor = LocalDataDao.queryFinishedLessons(serviceContext);
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        taskValue.start();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            Intent intent = new Intent("com.welvivio.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

    /**
     * 暂停所有下载任务
     */
    private synchronized void pauseDownloads() {
        // Removing entries during iteration is allowed on ConcurrentHashMap. Records are dropped
        // and stored as 3 (queued), not 2. Tasks stay in downloadTasks but are released, and
        // startTask restores the record.
        Iterator<Map.Entry<Integer, ChooseTikuTypeEntity>> iterator
                = downloadRecords.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ChooseTikuTypeEntity> entry = iterator.next();
            ChooseTikuTypeEntity value = entry.getValue();
            if (value != null) {
                LocalDataDao.setPaperDownloadStatus(serviceContext, value.serverId, 3);
                // 从任务记录中删除当前记录
                downloadRecords.remove(entry.getKey());
            }
            PaperDownloader task = downloadTasks.get(entry.getKey());
            if (task != null) {
                task.release();
            }
            Intent intent = new Intent("com.welvivio.service.downloadstatus");
            sendBroadcast(intent);
        }
    }
}
