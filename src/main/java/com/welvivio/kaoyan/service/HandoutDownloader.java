package com.welvivio.kaoyan.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.DownloadManager;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 讲义下载管理
 */
public class HandoutDownloader {

    private static String LOG_TAG = "ZYTsDownloader";
    private Context context;
    private File cacheDir;  // 文件的缓存目录
    private String basePath = "";   //文件Url
    private String fileName;    //文件File名
    String taskKey;    //任务key
    long downloadedBytes;
    long totalBytes;
    int state  = 100;   // 状态
    private boolean succeeded = false;  // 标志下载是否成功

    public static final int STATE_IDLE = 100;
    public static final int STATE_DOWNLOADING = 200;
    public static final int STATE_PAUSED = 300;
    public static final int STATE_SUCCESS= 400;
    public static final int STATE_CANCELLED = 500;
    public static final int STATE_FAILED = 600;

    private UUID taskId = UUID.randomUUID();    //任务id
    private ExecutorService executor = Executors.newFixedThreadPool(1); // 线程池
    DownloadListener listener = null;   // 下载进度状态监听器
    HandoutThreadPool downloadPool;    // 下载线程池

    public HandoutDownloader(Context context, File cacheDir,
                             String fromUrl, String fileName,
                             long key, long downloadedBytes, long totalBytes) {

        this.context = context;
        this.cacheDir = cacheDir;
        this.basePath = fromUrl;
        this.taskKey = String.valueOf(key);
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.fileName = fileName;
    }


    /**
     * 开始进行下载操作
     *
     * @param dirPath        文件夹路径
     * @param fileUrl        文件路径
     * @param fileName       文件名
     * @return 是否成功
     */
    final boolean startDownload(String dirPath, String fileUrl, String fileName,
                                long downloadedBytes, long totalBytes) {
        // The download is held back when no ad is shown and either online play is set to "1"
        // without top-download, or the device is on mobile data with wifi-only downloads set.
        if (!ZYApplication.getInstance().isAdShown()
                && ((AppPrefs.getPlayOnline().equals("1") && !AppPrefs.getPlayTopDownload()) ||
                (CommonUtils.isMobileNetworkConnected(context) && AppPrefs.getDownloadWifi()))) {
            // Pausing and closing the pool happen only when a listener is attached; either way
            // the download is held back.
            if (listener != null) {
                // Report the pause only once, so repeated retries do not fire the same state
                // again.
                if(state != STATE_PAUSED){
                    listener.onStateChanged(taskKey, STATE_PAUSED);   // 当前为非wifi环境，不下载
                    state = STATE_PAUSED;
                }
                if(!downloadPool.isShutdown()){
                    downloadPool.shutdown();   // 关闭已绑定线程池
                    downloadPool.shutdownNow(); // 强制关闭线程池
                }
                return false;
            }
            return false;
        }

        // The directory gets a trailing separator here, while the callback keeps dirPath without
        // one and adds the separator itself.
        DownloadManager.getInstance().download(fileUrl, dirPath + File.separator, fileName,
        totalBytes, new HandoutDownloadCallback(this, fileUrl, dirPath, fileName, downloadedBytes, totalBytes));

        return succeeded;
    }

    /**
     * 下载回调类
     */
    class HandoutDownloadCallback implements DownloadManager.DownloadCallback {
        final HandoutDownloader owner;
        final String url;
        final String dir;
        final String fileName;
        final long downloadedBytes;
        final long totalBytes;

        HandoutDownloadCallback(HandoutDownloader owner, String fileUrl,
                                String dirPath, String fileName,
                                long downloadedBytes, long totalBytes) {
            this.owner = owner;
            this.url = fileUrl;
            this.dir = dirPath;
            this.fileName = fileName;
            this.downloadedBytes = downloadedBytes;
            this.totalBytes = totalBytes;
        }

        @Override
        public void onSuccess() {
            owner.state = 400;
            if (listener != null) {
                listener.onStateChanged(owner.taskKey, STATE_SUCCESS);
            }
            LogUtils.logDebug("HandoutDown", url + "成功");
        }

        @Override
        public void onFailure() {
            final int prevState = owner.state;
            if (prevState != 100 && prevState != 300 && prevState != 500) {
                owner.state = 600;
                if (listener != null) {
                    listener.onStateChanged(owner.taskKey, STATE_FAILED);
                }
            }
            // A retry happens only when the task was not idle, paused or cancelled and an auth
            // key is stored.
            if (prevState != 100 && prevState != 300 && prevState != 500
                    && !TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                LogUtils.logDebug("HandoutDown", url + "失败");
                // 下载失败后再次加入下载
                File file = new File(dir + File.separator + fileName + "1");
                if (file.exists() && owner.downloadPool.getTaskCount() < 10
                        && !owner.downloadPool.isShutdown()) {
                    owner.downloadPool.execute(new RetryDownloadRunnable(this));     // 重新加入下载任务
                }
            } else {
                // With no retry the pool is closed, so afterExecute will not restart this task.
                owner.downloadPool.shutdown();   // 关闭已绑定线程池
                owner.downloadPool.shutdownNow(); // 强制关闭线程池
            }
        }

        @Override
        public void onProgress(int total, long totalBytes, long downloadedBytes) {
            // The byte counts are saved only while a listener is attached.
            if (listener != null) {
                listener.onProgress(downloadedBytes, totalBytes, owner.taskKey);
                owner.downloadedBytes = downloadedBytes;
                owner.totalBytes = totalBytes;
            }
        }

        // 重试下载
        class RetryDownloadRunnable implements Runnable {
            final HandoutDownloadCallback callback;

            RetryDownloadRunnable(HandoutDownloadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.owner.startDownload(callback.dir, callback.url, callback.fileName,
                        callback.downloadedBytes, callback.totalBytes);
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        DownloadManager.getInstance().cancel(basePath);
        listener = null;
        state = STATE_IDLE;
        executor.shutdownNow();
        if (downloadPool != null) {
            downloadPool.shutdownNow();
        }
    }

    public int getState() {
        return state;
    }

    public DownloadListener getListener() {
        return this.listener;
    }

    /**
     * Only changes the state and notifies the listener; the transfer itself is not stopped here.
     */
    public void cancel() {
        state = STATE_CANCELLED;
        if (listener != null) {
            listener.onStateChanged(taskKey, STATE_CANCELLED);
        }
    }

    public void pause() {
        state = STATE_PAUSED;
        DownloadManager.getInstance().cancel(basePath);
        if (listener != null) {
            listener.onStateChanged(taskKey, state);
        }
    }

    /**
     * Only changes the state and notifies the listener; start() is what issues a new download.
     */
    public void resume() {
        state = STATE_DOWNLOADING;
        if (listener != null) {
            listener.onStateChanged(taskKey, state);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Each start(), including one made from afterExecute, replaces the pool with a new one, so
        // its task counts begin at zero again.
        if (downloadPool != null) {
            downloadPool.shutdown();
        }
        downloadPool = new HandoutThreadPool(3, 5, 1,
                TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());   // 创建下载线程池
        this.state = STATE_DOWNLOADING;
        if (listener != null) {
            listener.onStateChanged(taskKey, STATE_DOWNLOADING);
        }

        // 下载文件
        executor.execute(new Runnable() {
            @Override
            public void run() {

                String dirPath = cacheDir.getAbsolutePath();
                StringUtils.endsWith(basePath, "/");

                startDownload(dirPath, basePath, fileName, downloadedBytes, totalBytes);
            }
        });
    }

    public void reset() {
        state = STATE_IDLE;
        if (listener != null) {
            listener.onStateChanged(taskKey, STATE_IDLE);
        }
        DownloadManager.getInstance().cancel(basePath);
    }


    class HandoutThreadPool extends ThreadPoolExecutor {

        private HandoutThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // A retry has already issued its own download.
            if (r instanceof HandoutDownloadCallback.RetryDownloadRunnable) {
                return;
            }
            // The running task is not yet counted as completed here, so completed == total - 1
            // means it is the last outstanding task. For example, 3 scheduled and 2 completed.
            // When an ad is shown the task restarts regardless of network; otherwise it restarts
            // only if a network is available and wifi-only is not blocking mobile data.
            if (ZYApplication.getInstance().isAdShown() && !downloadPool.isShutdown() && downloadPool.getCompletedTaskCount()==downloadPool.getTaskCount()-1) {
                start();
            } else if (!downloadPool.isShutdown() && downloadPool.getCompletedTaskCount()==downloadPool.getTaskCount()-1
                    && (!CommonUtils.isMobileNetworkConnected(context) || !AppPrefs.getDownloadWifi())
                    && CommonUtils.isNetworkAvailable(context)) {
                start();
            }
        }

        @NonNull
        @Override
        public List<Runnable> shutdownNow() {
            return super.shutdownNow();
        }

        @Override
        protected void terminated() {
            super.terminated();
        }
    }

}
