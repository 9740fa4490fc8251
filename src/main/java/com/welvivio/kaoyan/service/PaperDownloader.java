/*
 * Saves a paper object as JSON and downloads its image paths with Glide into one directory,
 * counting saved images to report progress and completion. start() recreates the executor if it
 * was shut down, applies the online-play and wifi-only checks, writes paper.txt, then queues one
 * executor task per image path. Each task builds the full URL from the stored base URL and hands
 * it to downloadImage. The Glide target writes the image as PNG and calls onImageSaved, which
 * counts it under this object's lock and marks success once the count reaches the total. pause,
 * resume and cancel change only the state code and notify the listener; they do not stop queued
 * work.
 */
package com.welvivio.kaoyan.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 试卷下载管理
 */
public class PaperDownloader {

    private static String LOG_TAG = "ZYTsDownloader";
    private Context context;
    private File directory;  // 文件的缓存目录
    private ZYTiKuKaoShi paper; // 保存到文件的试卷
    private String paperId; // 试卷ID
    private int totalCount; // 总数
    private int completedCount; // 完成数量
    /**
     * Reset to idle by release(); onImageSaved then stops reporting success.
     */
    private int state = STATE_IDLE;    // 状态
    private boolean succeeded = false;  // 标志下载是否成功
    public static final int STATE_IDLE = 100;
    public static final int STATE_DOWNLOADING = 200;
    public static final int STATE_PAUSED = 300;
    public static final int STATE_SUCCESS = 400;
    public static final int STATE_CANCELLED = 500;
    private UUID taskId = UUID.randomUUID();    //任务id
    private ConcurrentHashMap<String, String> downloadedUrls = new ConcurrentHashMap<>();
    private ExecutorService executor = Executors.newFixedThreadPool(1); // 线程池
    private DownloadListener listener = null;   // 下载进度状态监听器
    private PaperDownloader.ImageThreadPool downloadPool;    // 下载线程池
    private String paperJson = ";";

    public PaperDownloader(Context context, File file, int key, ZYTiKuKaoShi paper) {
        this.context = context;
        this.directory = file;
        this.paper = paper;
        this.paperId = String.valueOf(key);
    }

    /**
     * 下载图片
     *
     * @param dirPath  下载路径
     * @param fileUrl  文件Url
     * @param fileName 文件名
     */
    private boolean downloadImage(String dirPath, String fileUrl, String fileName) {

        // The call returns succeeded at once, before Glide delivers the image; completion is
        // reported only through onImageSaved.
        Glide.with(context)
                .load(fileUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        try {
                            FileOutputStream fos;
                            File file = new File(dirPath + "/" + fileName);
                            // Any earlier file with the same name is deleted first, so the new
                            // image fully replaces it.
                            if (file.exists()) file.delete();
                            if (!file.exists()) file.createNewFile();
                            fos = new FileOutputStream(file);
                            // A bitmap drawable is written as PNG and a gif drawable writes its
                            // first frame as PNG, whatever the name's type; PNG ignores the
                            // quality value of 50.
                            boolean written = false;
                            try {
                                if (drawable instanceof BitmapDrawable) {
                                    written = ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 50, fos);
                                } else if (drawable instanceof GifDrawable) {
                                    try {
                                        written = ((GifDrawable) drawable).getFirstFrame().compress(Bitmap.CompressFormat.PNG, 50, fos);    // gif格式存取第一帧
                                    } catch (Exception ignored) {
                                    }
                                }
                            } finally {
                                // The stream is closed even when compress throws.
                                fos.close();
                            }
                            // A failed write deletes the partial file and is not counted, so
                            // completedCount stays below totalCount and no success notice is sent
                            // for that start; an IOException is dropped in the same way.
                            if (written) {
                                onImageSaved();
                            } else {
                                file.delete();
                            }
                        } catch (IOException ignored) {
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }
                });
        return succeeded;
    }

    /**
     * 记录一张已保存的图片
     */
    private void onImageSaved() {
        // Image targets can finish concurrently, so counting and the success check run under this
        // object's lock.
        synchronized (this) {   // 增加同步锁
            completedCount++;
            if (listener != null) {
                // Each image counts as a nominal 500 KiB. For example, 3 saved of 8 reports
                // 1,536,000 of 4,096,000. The product is int, so it exceeds int range for
                // totalCount above 4194.
                listener.onProgress(completedCount * 500 * 1024, totalCount * 500 * 1024, paperId);
            }
            // A paused or cancelled task still becomes successful here once every image is saved.
            // shutdown lets queued image tasks finish.
            if (state != STATE_IDLE && completedCount >= totalCount) {
                state = STATE_SUCCESS;
                executor.shutdown();
                if (listener != null) {
                    listener.onStateChanged(paperId, state);
                }
            }

        }
    }

    /**
     * 释放资源
     */
    public void release() {
        executor.shutdown();
        listener = null;
        state = STATE_IDLE;
    }

    protected List<String> splitUrl(String fileUrl) {

        List<String> result = new ArrayList<>();
        String tmp = "";
        int p = fileUrl.indexOf("://");
        if (p != -1) {
            tmp = fileUrl.substring(0, p + 3);
            fileUrl = fileUrl.substring(p + 3);
        }

        int i = fileUrl.indexOf("/");
        if (i != -1) {
            tmp = tmp + fileUrl.substring(0, i + 1);
            fileUrl = fileUrl.substring(i + 1);
            result.add(tmp);
            result.add(fileUrl);
        }

        return result;
    }

    public int getState() {
        return state;
    }

    public DownloadListener getListener() {
        return this.listener;
    }

    public void cancel() {
        state = STATE_CANCELLED;
        if (listener != null) {
            listener.onStateChanged(paperId, STATE_CANCELLED);
        }
    }

    /**
     * Queued image tasks and Glide loads keep running, and onImageSaved can still move the state
     * to success.
     */
    public void pause() {
        state = STATE_PAUSED;
        if (listener != null) {
            listener.onStateChanged(paperId, state);
        }
    }

    public void resume() {
        state = STATE_DOWNLOADING;
        if (listener != null) {
            listener.onStateChanged(paperId, state);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        // release() and completion shut the executor down, so it is rebuilt here to let start()
        // run again.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1); // 线程池
        }
        downloadPool = new ImageThreadPool(3, 5, 1,
                TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());   // 创建下载线程池
        this.state = STATE_DOWNLOADING;
        if (listener != null) {
            listener.onStateChanged(paperId, STATE_DOWNLOADING);
        }

        // Same hold-back rule as the handout downloader, but without the ad check. It only takes
        // effect while a listener is attached; without one, the download goes ahead.
        if ((AppPrefs.getPlayOnline().equals("1") && !AppPrefs.getPlayTopDownload()) ||
                (CommonUtils.isMobileNetworkConnected(context) && AppPrefs.getDownloadWifi())) {
            if (listener != null) {
                listener.onStateChanged(paperId, STATE_PAUSED);   // 当前为非wifi环境，不下载
                state = STATE_PAUSED;
                downloadPool.shutdown();   // 关闭已绑定线程池
                downloadPool.shutdownNow(); // 强制关闭线程池
                return;
            }
        }

        final String dirPath = directory.getAbsolutePath();

        // A paper with no questions shows a toast and leaves the state at downloading, with no
        // success or pause notice.
        if (paper.getQuestions().size() > 0) {
            paperJson = new Gson().toJson(paper, ZYTiKuKaoShi.class);
            // The paper JSON is written before any image is queued, so it exists even if images
            // fail.
            FileUtils.writeText(paperJson, dirPath + "/paper.txt");

            if (paper.getExpendData() != null && paper.getExpendData().size() > 0) {

                // Both counters are reset on each start(), so progress counts only this run's
                // images.
                totalCount = paper.getExpendData().size();
                completedCount = 0;
                for (final String url : paper.getExpendData()) {
                    // 下载文件
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            String fileUrl = AppPrefs.getBaseUrl() + url;
                            // The file name is the last path segment, e.g. "img/q/1.png" gives
                            // "1.png". Trailing empty segments are dropped by split, so "a/b/"
                            // gives "b". A bare "/" splits to an empty array and is used as the
                            // name unchanged.
                            String fileName = url.split("/").length > 0 ? url.split("/")[url.split("/").length-1] : url;
                            downloadImage(dirPath, fileUrl, fileName);
                        }
                    });
                }
            } else {    // 没有需要下载的图片，直接完成
                state = STATE_SUCCESS;
                if (listener != null) {
                    listener.onStateChanged(paperId, STATE_SUCCESS);
                }
            }
        } else {
            Toast.makeText(context, "该试卷内无试题", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Thread pool whose hooks only call ThreadPoolExecutor's own versions. It has the same sizing
     * as the handout pool, so it stays at three threads on its unbounded queue.
     */
    private class ImageThreadPool extends ThreadPoolExecutor {

        private ImageThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);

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
