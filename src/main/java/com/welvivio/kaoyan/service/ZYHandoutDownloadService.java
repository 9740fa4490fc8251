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

import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.HandoutRecord;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.LogUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZYHandoutDownloadService extends Service {
    private final String tag = "ZYDownloadService";
    private Context context;
    /**
     * Both maps are keyed by the same task id and are filled and emptied together. Being static,
     * they are shared by every instance in the process.
     */
    public static ConcurrentHashMap<Long, HandoutDownloader> downloaders = new ConcurrentHashMap<Long, HandoutDownloader>();
    public static ConcurrentHashMap<Long, HandoutRecord> downloadInfos = new ConcurrentHashMap<Long, HandoutRecord>();
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private long lastCheckTime;
    private boolean firstStart = true;
    private boolean wifiAvailable = false;
    private DownloadBinder binder = new DownloadBinder();
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStateChanged(String taskId, int state) {
            // taskId arrives as text, and Long.valueOf throws if it is not a decimal number.
            HandoutRecord dif = downloadInfos.get(Long.valueOf(taskId));
            if (dif != null) {
                switch (state) {
                    // Downloader states map to stored handout status: 200 to 1, 300 to 2, 400 to
                    // 4, 500 to 3. Events for ids missing from downloadInfos are ignored.
                    case 200:
                        LocalDataDao.setHandoutStatus(context, dif.serverId, 1);
                        LogUtils.info(tag, "download");
                        break;
                    case 300:
                        LocalDataDao.setHandoutStatus(context, dif.serverId, 2);
                        LogUtils.info(tag, "pause");
                        break;
                    case 400:
                        LocalDataDao.setHandoutStatus(context, dif.serverId, 4);
                        // Entries are dropped before updateNextDownload, so startWaitingDownloads
                        // no longer iterates over this finished downloader and cannot start it
                        // again.
                        downloaders.remove(Long.valueOf(taskId));
                        downloadInfos.remove(Long.valueOf(taskId));
                        //下载列表列表中，下载完成一个以后，自动下载下一个
                        updateNextDownload();
                        //发送下载完成广播
                        Intent downIntent = new Intent("com.welvivio.service.downloaded");
                        sendBroadcast(downIntent);
                        LogUtils.info(tag, "ZYTsDownload finished.");
                        break;
                    case 500:
                        LocalDataDao.setHandoutStatus(context, dif.serverId, 3);
                        LogUtils.info(tag, "padding");
                        break;
                }
            }
        }

        @Override
        public void onProgress(long receivedSize, long totalSize, String taskId) {
            // Double division avoids truncation: 512 of 2048 bytes gives 25. With totalSize 0, a
            // positive receivedSize casts Infinity to Integer.MAX_VALUE and is skipped, while 0 of
            // 0 casts NaN to 0 and is stored.
            int progress = (int) (receivedSize / (double) totalSize * 100);
            if (progress <= 100) {
                HandoutRecord dif = downloadInfos.get(Long.valueOf(taskId));
                if (dif != null) {
                    LocalDataDao.setHandoutSizes(context, dif.serverId, receivedSize, totalSize);
                }
            }
        }

        @Override
        public void onError(String taskId) {

        }
    };

    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * With wifiAvailable set, the record is started directly; otherwise this defers to
     * startWaitingDownloads.
     */
    private synchronized void updateNextDownload() {
        HandoutRecord dif = LocalDataDao.getFinishedHandout(context);
        if (dif != null) {
            if (wifiAvailable) {
                binder.startDownload(dif.serverId);
            } else {
                startWaitingDownloads();
            }
        }
    }

    /**
     * Only state 200 counts as running; callers compare with 1 so that at most one download runs.
     */
    private synchronized int countDownloading() {
        int count = 0;
        for (Map.Entry<Long, HandoutDownloader> entry : downloaders.entrySet()) {
            HandoutDownloader downloader = entry.getValue();
            if (downloader != null) {
                if (downloader.getState() == 200) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The count is rechecked for each entry, so once a started downloader reports state 200 the
     * remaining entries are skipped. Nothing starts while wifiAvailable is false, and a paused
     * downloader (state 300) is skipped, so it stays paused.
     */
    private synchronized void startWaitingDownloads() {
        for (Map.Entry<Long, HandoutDownloader> entry : downloaders.entrySet()) {
            HandoutDownloader downloader = entry.getValue();
            if (downloader != null && downloader.getState() != HandoutDownloader.STATE_PAUSED) {
                if (wifiAvailable) {
                    if (countDownloading() >= 1) {
                        continue;
                    }
                    // Waiting rows are tried first, then finished ones. The cursor only gates the
                    // start: any row lets the current map entry start, whichever handout the row
                    // names.
                    Cursor cursor = LocalDataDao.queryWaitingLessons(context);
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        cursor = LocalDataDao.queryFinishedLessons(context);
                    }
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            downloader.start();
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Every tracked record goes to status 3 and its downloader is reset, but the entries stay in
     * both maps so they can be started again later.
     */
    private synchronized void pauseAllDownloads() {
        for (Map.Entry<Long, HandoutRecord> entry : downloadInfos.entrySet()) {
            if (entry.getValue() != null) {
                LocalDataDao.setHandoutStatus(context, entry.getValue().serverId, 3);
            }
            HandoutDownloader downloader = downloaders.get(entry.getKey());
            if (downloader != null) {
                downloader.reset();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_TIME_TICK is registered too, but only connectivity changes are acted on.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Network type is inspected only when the wifi-only preference is on and a mobile
                // connection is reported. A mobile network is then allowed only while isAdShown is
                // true.
                if (AppPrefs.getDownloadWifi() && CommonUtils.isMobileNetworkConnected(ZYHandoutDownloadService.this.context)) {
                    connectivityManager = getConnectivityManager();
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        switch (networkInfo.getType()) {
                            case ConnectivityManager.TYPE_WIFI:
                                wifiAvailable = true;
                                startWaitingDownloads();
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                                if (ZYApplication.getInstance().isAdShown()) {
                                    wifiAvailable = true;
                                    startWaitingDownloads();
                                } else {
                                    wifiAvailable = false;
                                    pauseAllDownloads();
                                }
                                break;
                            default:
                                wifiAvailable = false;
                                pauseAllDownloads();
                        }
                    }
                } else {
                    // Every other connectivity change allows downloading and clears the ad flag,
                    // so mobile use needs isAdShown again next time.
                    wifiAvailable = true;
                    ZYApplication.getInstance().setAdShown(false);
                    startWaitingDownloads();
                }
            }
        }
    };

    public class DownloadBinder extends Binder {
        public void waitDownload(long taskId) {
            // The status is written before the lookup, so it is stored even for an unknown id.
            // cancel keeps the entry in both maps.
            LocalDataDao.setHandoutStatus(context, taskId, 3);
            HandoutRecord dif = LocalDataDao.getHandout(context, taskId);
            if (dif == null) {
                return;
            }
            if (taskId > 0) {
                HandoutDownloader downloader = downloaders.get(taskId);
                if (downloader == null) {
                    return;
                }
                downloader.cancel();
            }
        }

        public void pauseDownload(long taskId) {
            // After pausing, updateNextDownload lets another handout take the running slot.
            LocalDataDao.setHandoutStatus(context, taskId, 2);
            HandoutRecord dif = LocalDataDao.getHandout(context, taskId);
            if (dif == null) {
                return;
            }
            if (taskId > 0) {
                HandoutDownloader downloader = downloaders.get(taskId);
                if (downloader == null) {
                    return;
                }
                downloader.pause();
                updateNextDownload();
            }
        }

        public void cancelDownload(long taskId) {
            HandoutRecord dif = LocalDataDao.getHandout(context, taskId);
            if (dif == null) {
                return;
            }
            if (taskId > 0) {
                HandoutDownloader downloader = downloaders.get(taskId);
                if (downloader == null) {
                    return;
                }
                // The downloader is released and both map entries dropped before status and down
                // flag return to 0. Nothing is reset when no downloader is tracked.
                downloader.release();
                downloaders.remove(taskId);
                downloadInfos.remove(taskId);
                LocalDataDao.setHandoutStatus(context, taskId, 0);
                LocalDataDao.setHandoutDown(context, taskId, 0);
            }
        }

        public void startDownload(long taskId) {
            // While isAdShown is true, downloading is allowed on any network.
            if (ZYApplication.getInstance().isAdShown()) {
                wifiAvailable = true;
            }
            HandoutRecord dif = LocalDataDao.getHandout(context, taskId);

            if (dif == null) {
                return;
            }

            if (taskId > 0) {
                HandoutDownloader downloader = downloaders.get(taskId);

                if (downloader == null) {
                    File file = CommonUtils.getHandoutDir(context, dif.localPath, String.valueOf(dif.serverId));
                    if (file == null) {
                        // Without a directory the task is not added to either map.
                        return;
                    }
                    // For directory /d/123, name "a" and type "pdf" the stored path is
                    // /d/123/a.pdf.
                    String handoutPath = file.getAbsolutePath() + File.separator + dif.handoutName + "." + dif.handoutType;
                    LocalDataDao.setHandoutLocalPath(context, taskId, handoutPath);
                    downloader = new HandoutDownloader(context, file, dif.downUrl, dif.handoutName + "." + dif.handoutType,
                            taskId, dif.downloadSize, dif.totalSize);
                    downloaders.put(taskId, downloader);
                    downloadInfos.put(taskId, dif);
                    File f = new File(handoutPath);
                    // A file already on disk with status 4 is finished through the listener, which
                    // removes the entries just added. No listener is attached in that case.
                    if (f.exists() && dif.downloadStatus == 4) {
                        // 文件已下载完成，直接按完成处理
                        LocalDataDao.setHandoutDown(context, taskId, 5);
                        downloadListener.onStateChanged(String.valueOf(taskId), 400);
                        return;
                    } else {
                        downloader.setListener(downloadListener);
                    }

                } else {
                    if (!downloaders.containsKey(taskId)) {
                        downloaders.put(taskId, downloader);
                    }
                    if (!downloadInfos.containsKey(taskId)) {
                        downloadInfos.put(taskId, dif);
                    }
                    if (downloadListener != null) {
                        if (downloader.getListener() == null) {
                            downloader.setListener(downloadListener);
                        }
                    }
                }
                LocalDataDao.setHandoutDown(context, taskId, 5);
                if (wifiAvailable) {
                    // A second task is set to status 3 and cancelled instead of started, keeping
                    // one active download.
                    if (countDownloading() >= 1) {
                        LocalDataDao.setHandoutStatus(context, taskId, 3);
                        downloader.cancel();
                    } else {
                        LocalDataDao.setHandoutStatus(context, taskId, 1);
                        downloader.start();
                    }
                } else {
                    // Without wifi, only downloaders in state 100 are set to status 3 and
                    // cancelled. Others are left as they are.
                    if (downloader.getState() == 100) {
                        LocalDataDao.setHandoutStatus(context, taskId, 3);
                        downloader.cancel();
                    }
                }

            }
        }

        public void pauseAll() {
            pauseAllDownloads();
        }

        /**
         * This returns the downloader's state code, 100 when no downloader is tracked, or 0 for
         * non-positive ids.
         */
        public int getDownloadProgress(long taskId) {
            LocalDataDao.getHandout(context, taskId);
            int progress = 0;
            if (taskId > 0) {
                HandoutDownloader downloader = downloaders.get(taskId);
                if (downloader == null) {
                    progress = 100;
                } else {
                    progress = downloader.getState();
                }
            }
            return progress;
        }

        /**
         * wifiAvailable is set unconditionally, then the same one-at-a-time start as
         * startWaitingDownloads follows.
         */
        public synchronized void resumeAllDownloads() {
            wifiAvailable = true;
            for (Map.Entry<Long, HandoutDownloader> entry : downloaders.entrySet()) {
                HandoutDownloader downloader = entry.getValue();
                if (downloader != null) {
                    if (countDownloading() >= 1) {
                        continue;
                    }
                    Cursor cursor = LocalDataDao.queryWaitingLessons(context);
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        cursor = LocalDataDao.queryFinishedLessons(context);
                    }
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            downloader.start();
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        /**
         * This is 0 when there is no preferred download directory or no waiting row.
         */
        public Integer getServerId() {
            int serverId = 0;
            if (CommonUtils.getPreferredDownloadDir() != null) {
                Cursor cursor = LocalDataDao.queryWaitingLessons(context);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return serverId;
        }

        public boolean isFirstStart() {
            return firstStart;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Called for its side effect of creating the app's external files directory. The result is
        // unused.
        getExternalFilesDir(null);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        localIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, localIntentFilter);

        // At creation one handout is started, preferring a waiting row over a finished one.
        if (CommonUtils.getPreferredDownloadDir() != null) {
            //就绪状态的优先下载
            Cursor cursor = LocalDataDao.queryWaitingLessons(context);
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = LocalDataDao.queryFinishedLessons(context);
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    if (binder != null) {
                        binder.startDownload(serverId);
                    }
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
        // This pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart. firstStart then stays unchanged and waiting
        // handouts are not reset.
        if (intent == null) {
            return START_STICKY;
        }
        firstStart = false;
        LocalDataDao.resetWaitingHandouts(context);
        return super.onStartCommand(intent, flags, startId);
    }
}
