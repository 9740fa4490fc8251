/*
 * Downloads an HLS video into a directory for offline play. A single-thread executor runs each
 * pass: it either resumes from the hash.video record or fetches the playlist, gives each segment a
 * random UUID file name, and writes a rewritten output.m3u8 plus the record of segments still to
 * fetch. A small thread pool then downloads the segments in parallel, and each success removes its
 * entry from the record and reports progress. The shared state field is polled between reads, so
 * pause, stop and idle end transfers, and the pool's afterExecute hook starts a new pass when the
 * last scheduled task ends with segments still missing.
 */
package com.welvivio.kaoyan.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.edge.pcdn.PcdnManager;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadTask {
    private static String TAG = "ZYTsDownloader";

    private Context context;
    private File directory;
    /**
     * Starts at STATE_IDLE's value. Worker threads read it between every 4 KB buffer, so a change
     * made by pause, stopDownload, markIdle or cancel ends running transfers at their next read.
     */
    private int state = 100;
    public static final int STATE_IDLE = 100;//空闲状态
    public static final int STATE_RUNNING = 200;//运行状态
    public static final int STATE_PAUSED = 300;//暂停状态
    public static final int STATE_COMPLETED = 400;//完成状态
    public static final int STATE_STOPPED = 500;//停止状态
    /**
     * Counts segments found in the playlist, or is parsed from the first field of hash.video on
     * resume.
     */
    private int totalSegments;
    /**
     * On resume this is totalSegments minus the entries still pending. Each finished segment then
     * increments it under the lock on this.
     */
    private int completedSegments;
    private UUID segmentUuid = UUID.randomUUID();
    /**
     * Maps a segment label (a playlist path, or a full URL on the PCDN path) to its local UUID .ts
     * name. On resume it holds only the segments still pending.
     */
    private ConcurrentHashMap<String, String> segmentNames = new ConcurrentHashMap<>();
    private DownloadExecutor threadPool;
    /**
     * One thread, so only one pass runs at a time. When a pass calls startDownloading and returns,
     * the new pass queues behind it.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private DownloadListener listener = null;
    private String videoId = "";
    private int sourceType, hostIndex;
    /**
     * One flag shared by every download of this task. The playlist loop and each segment queueing
     * reset it, and any completed read sets it.
     */
    private boolean finished = false;//当前下载是否完成
    /**
     * Record format is "total;label,local.ts;...". Starting from ";" and prefixing the count
     * gives, for two segments, "2;output0.ts,u1.ts;output1.ts,u2.ts;".
     */
    private String hashRecord = ";";
    /**
     * Only scales progress values: the listener receives completedSegments times blockSize out of
     * totalSegments times blockSize.
     */
    private int blockSize = 614400;

    public DownloadTask(Context context, File directory, String videoId, int hostIndex,
                        int sourceType) {
        this.context = context;
        this.directory = directory;
        this.videoId = videoId;
        this.sourceType = sourceType;
        this.hostIndex = hostIndex;
        if (sourceType == 3)
            blockSize = 972800;
        // Three core threads, at most five, and a queue of 15. DiscardPolicy drops further
        // submissions silently; dropped segments stay listed in hash.video, so a later pass queues
        // them again.
        threadPool = new DownloadExecutor(3, 5, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>(15), new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Leaves threadPool null and hostIndex and sourceType at 0. The shutdown paths check
     * threadPool for null before use.
     */
    public DownloadTask(Context context, File directory, String videoId) {
        this.context = context;
        this.directory = directory;
        this.videoId = videoId;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void stopDownload() {
        // Only sets state and notifies. Neither executor is touched; queued tasks see the state
        // when they start reading.
        state = STATE_STOPPED;
        if (listener != null) {
            listener.onStateChanged(videoId, STATE_STOPPED);
        }
    }

    public void pause() {
        state = STATE_PAUSED;
        if (listener != null) {
            listener.onStateChanged(videoId, STATE_PAUSED);
        }
    }

    public void resume() {
        // Does not start a pass. startDownloading must be called to queue work again.
        state = STATE_RUNNING;
        if (listener != null) {
            listener.onStateChanged(videoId, STATE_RUNNING);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void startDownloading() {
        // After cancel has shut this executor down, the task cannot be started again.
        if (executor.isShutdown()) {
            return;
        }
        state = STATE_RUNNING;
        if (listener != null) {
            listener.onStateChanged(videoId, STATE_RUNNING);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File output1File = null;
                final String dir = directory.getAbsolutePath();
                String[] cacheStringArray;
                // Resets under the same lock that downloadFile holds when it edits hashRecord and
                // counts completions.
                synchronized (DownloadTask.this) {
                    hashRecord = ";";
                    totalSegments = 0;
                    if (new File(dir + "/hash.video").exists()) {
                        hashRecord = FileUtils.readFile(dir + "/hash.video");
                    }
                    completedSegments = 0;
                }
                //完整哈希记录存在
                if (hashRecord.length() > 1) {
                    // A record longer than the initial ";" means an earlier pass wrote hash.video,
                    // so this pass resumes from it and does not fetch the playlist.
                    segmentNames.clear();
                    cacheStringArray = hashRecord.split(";");
                    for (int i = 0; i < cacheStringArray.length; i++) {
                        if (!cacheStringArray[i].equals("\n")) {
                            if (i == 0) {
                                try {
                                    // The first field is the total. If it is not a number, the
                                    // record is deleted and a new pass rebuilds it from
                                    // output1.m3u8 or the network.
                                    totalSegments = Integer.parseInt(cacheStringArray[0]);
                                } catch (Exception ee) {
                                    new File(dir + "/hash.video").delete();
                                    startDownloading();
                                    return;
                                }
                                continue;
                            }
                            String s = cacheStringArray[i];
                            if (s.length() > 0) {
                                String[] items = s.trim().split(",");
                                // Entries need exactly one comma; a duplicate label keeps its
                                // first mapping.
                                if (items.length == 2 && !segmentNames.containsKey(items[0].trim())) {
                                    segmentNames.put(items[0].trim(), items[1].trim());
                                }
                            }
                        }
                    }
                    // Example: the record "3;a,x.ts;" gives a total of 3 with one entry pending,
                    // so completedSegments is 2.
                    completedSegments = totalSegments - segmentNames.size();
                    //下载完成
                    if (state != STATE_IDLE && completedSegments >= totalSegments && totalSegments > 0) {
                        state = STATE_COMPLETED;
                        if (listener != null)
                            listener.onStateChanged(videoId, STATE_COMPLETED);
                        if (threadPool != null && !threadPool.isShutdown()) {
                            threadPool.shutdown();
                            threadPool.shutdownNow();
                        }
                        AppPrefs.removeValue(videoId);
                    }
                } else {
                    //走到这里，说明尚无有效的哈希记录
                    output1File = new File(dir + "/output1.m3u8");
                    // The playlist is fetched only when output1.m3u8 is missing or empty. The
                    // whole directory is wiped first and made again empty.
                    if (!output1File.exists() || output1File.length() == 0) {
                        //如果有此项目的旧文件，先删除
                        FileUtils.deleteFile(new File(dir));
                        new File(dir).mkdirs();
                        // Builds the playlist URL on the host chosen by hostIndex: low.m3u8 for
                        // sourceType 1, output.m3u8 for any other type.
                        String sUrl = AppPrefs.getSiteDownProtocol(hostIndex) + "://" + AppPrefs.getSiteDownType(hostIndex) + "/" + videoId + "/low.m3u8";
                        if (sourceType != 1)
                            sUrl = AppPrefs.getSiteDownProtocol(hostIndex) + "://" + AppPrefs.getSiteDownType(hostIndex) + "/" + videoId + "/output.m3u8";
                        if (AppPrefs.getSiteDownPcdn().equals("1"))
                            sUrl = PcdnManager.PCDNAddress("down", sUrl);
                        finished = false;
                        // Retries with no limit until downloadFile sets finished. That happens on
                        // a full read, or on the idle shutdown path; a pause or stop ends the run
                        // here, as it ends the segment loop below.
                        while (!finished) {
                            if (state == STATE_PAUSED || state == STATE_STOPPED) {
                                return;
                            }
                            downloadFile(dir, sUrl, "output1.m3u8", "");
                        }
                        // Clears the record so the entries appended below start a fresh one.
                        hashRecord = ";";
                    }
                    String cachedData = FileUtils.readFile(dir + "/output1.m3u8");
                    // An empty playlist, or one without EXT-X-ENDLIST, is treated as incomplete:
                    // it is discarded and the pass restarts.
                    if (cachedData.length() == 0) {
                        startDownloading();
                        return;
                    }
                    if (!cachedData.contains("EXT-X-ENDLIST")) {
                        new File(dir + "/output1.m3u8").delete();
                        startDownloading();
                        return;
                    }
                    if (cachedData.length() > 0) {
                        String myKey = "";

                        //首先查找密钥文件
                        Pattern pattern2 = Pattern.compile("(?<=\").*?.key(?=\")");
                        // Finds the first quoted text ending in "key", which is used as the key
                        // URI.
                        Matcher matcher2 = pattern2.matcher(cachedData);
                        if (matcher2.find()) {
                            String baseDir = AppPrefs.getInnerStorage();
                            // The key is saved once as mykey.key in inner storage. Later passes
                            // find the file and skip the download.
                            if (!new File(baseDir + "/mykey.key").exists()) {
                                if (matcher2.group().startsWith(AppPrefs.getSiteDownProtocol(hostIndex) + "://")) {
                                    myKey = matcher2.group();
                                } else if (matcher2.group().startsWith("/downts.cdn.example")) {
                                    myKey = AppPrefs.getSiteDownProtocol(hostIndex) + ":/" + matcher2.group();
                                } else {
                                    myKey = AppPrefs.getSiteDownProtocol(hostIndex) + "://" + AppPrefs.getSiteDownType(hostIndex) + matcher2.group();
                                }
                                splitUrl(myKey);
                                downloadFile(baseDir, myKey, "mykey.key", "");
                            }
                            // Points the local playlist at the local key file so playback can read
                            // it offline.
                            cachedData = cachedData.replace(matcher2.group(), baseDir + "/mykey.key");
                        }

                        //查找并替换ts片段地址
                        if (AppPrefs.getSiteDownPcdn().equals("1")) {
                            // On the PCDN path every absolute URL in the playlist counts as a
                            // segment, and its full URL becomes the record label.
                            Pattern pattern = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
                            Matcher matcher = pattern.matcher(cachedData);
                            while (matcher.find()) {
                                totalSegments++;
                                segmentUuid = UUID.randomUUID();
                                String s = segmentUuid.toString() + ".ts";
                                segmentNames.put(matcher.group(), s);
                                // replace rewrites every occurrence of the matched path, so a
                                // repeated path maps to a single local name.
                                cachedData = cachedData.replace(matcher.group(), s);
                                hashRecord += matcher.group() + "," + s + ";";
                            }
                        } else {
                            // Otherwise segments are relative names: a UUID directory plus
                            // outputN.ts for sourceType 1, and a bare outputN.ts for any other
                            // type.
                            Pattern pattern = Pattern.compile("[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/output\\d+.ts");
                            Pattern pattern3 = Pattern.compile("output\\d+.ts");
                            Matcher matcher;
                            if (sourceType != 1)
                                matcher = pattern3.matcher(cachedData);
                            else
                                matcher = pattern.matcher(cachedData);
                            while (matcher.find()) {
                                totalSegments++;
                                segmentUuid = UUID.randomUUID();
                                String s = segmentUuid.toString() + ".ts";
                                segmentNames.put(matcher.group(), s);
                                cachedData = cachedData.replace(matcher.group(), s);
                                hashRecord += matcher.group() + "," + s + ";";
                            }
                        }
                        // Prefixes the count to give the final record layout.
                        hashRecord = totalSegments + hashRecord;
                        File rebuildFile = new File(dir + "/output.m3u8");
                        if (rebuildFile.exists()) {
                            rebuildFile.delete();
                        }
                        // output.m3u8 is the rewritten playlist for playback. hash.video is
                        // written only after this file is confirmed on disk; if it is missing, the
                        // pass restarts.
                        FileUtils.writeFile(cachedData, dir + "/output.m3u8");
                        File fin = new File(dir + "/output.m3u8");
                        if (!fin.exists()) {
                            startDownloading();
                            return;
                        }
                        FileUtils.writeFile(hashRecord, dir + "/hash.video");
                        output1File = new File(dir + "/output1.m3u8");
                        if (listener != null) {
                            // Initial progress: one block out of the full total.
                            listener.onProgress(blockSize, totalSegments * blockSize, videoId);
                        }
                    }
                }
                final ConcurrentHashMap.KeySetView<String, String> segmentSet =
                        segmentNames.keySet();
                // Iterates the live key set of the ConcurrentHashMap. Its iterator is weakly
                // consistent, and this loop removes nothing.
                final Iterator<String> segmentIt = segmentSet.iterator();
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Stores the current time in milliseconds under "curRime".
                AppPrefs.putLongValue("curRime", new Date(System.currentTimeMillis()).getTime());
                //开始下载循环
                while (segmentIt.hasNext()) {
                    final String key = segmentIt.next();
                    final String value = segmentNames.get(key);
                    // Stops queueing once the task is not running. Segments already queued still
                    // check state in their read loop.
                    if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED) {
                        break;
                    }
                    finished = false;
                    String url;
                    if (AppPrefs.getSiteDownPcdn().equals("1")) {
                        // The PCDN label is already a full URL. Otherwise the URL is built from
                        // the host, videoId and the relative label.
                        url = key + "";
                    } else {
                        url = AppPrefs.getSiteDownProtocol(hostIndex) + "://" + AppPrefs.getSiteDownType(hostIndex) + File.separator + videoId + File.separator + key;
                    }
                    if (!threadPool.isShutdown())
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // value is the local file name and key is the record label that
                                // downloadFile removes on success.
                                downloadFile(dir, url, value + "", key + "");
                            }
                        });
                }
            }
        });
    }

    public void markIdle() {
        // Idle blocks both completion checks. The next buffer read in downloadFile also shuts the
        // pool down.
        state = STATE_IDLE;
        if (listener != null) {
            listener.onStateChanged(videoId, STATE_IDLE);
        }
    }

    public void cancel() {
        // Drops the listener first so no callbacks follow. shutdown lets a running pass finish,
        // and startDownloading returns early afterwards.
        listener = null;
        state = STATE_IDLE;
        executor.shutdown();
        if (threadPool != null && !threadPool.isShutdown()) {
            threadPool.shutdown();
            threadPool.shutdownNow();
        }
    }

    /**
     * 下载
     *
     * @param dir          文件目录
     * @param urlStr       下载地址
     * @param fileName     下载后文件名
     * @param segmentLabel 哈希记录中的片段地址，为空时不更新哈希记录
     */
    private boolean downloadFile(String dir, String urlStr, String fileName, String segmentLabel) {
        // Unless an ad is showing, the download is refused when online play is "1" without top
        // download, or when on mobile data with wifi-only set. This gate applies only while a
        // listener is attached.
        if (!ZYApplication.getInstance().isAdShown() &&
                ((AppPrefs.getPlayOnline().equals("1") && !AppPrefs.getPlayTopDownload())
                        || (CommonUtils.isMobileNetworkConnected(context) && AppPrefs.getDownloadWifi()))) {
            if (listener != null) {
                if (state != STATE_PAUSED) {
                    listener.onStateChanged(videoId, STATE_PAUSED);
                    state = STATE_PAUSED;
                }
                return false;
            }
        }
        FileOutputStream fos = null;
        InputStream ins = null;
        File file = null;
        try {
            URL url = null;
            // Key URLs are fetched bare. Others get ukey set to the group id followed by the
            // current millis, for example group "g7" at 12345 gives ukey=g712345. String.valueOf
            // keeps MessageFormat from grouping the digits.
            if (urlStr.endsWith(".key"))
                url = new URL(urlStr);
            else {
                String fullUrl = MessageFormat.format("{0}?app=android&ukey={1}{2}", urlStr, AppPrefs.getGroupId(), String.valueOf(System.currentTimeMillis()));
                url = new URL(fullUrl);
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "text/html");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("contentType", "utf-8");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            String dicPath = dir + "/" + fileName;
            file = new File(dicPath);
            // The target is deleted and created again only after the input stream opens, so a
            // failed connect leaves no file.
            if (file.exists()) {
                file.delete();
            }
            ins = conn.getInputStream();
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024 * 4];
            int len = ins.read(buf);
            while (len != -1) {
                // Checked before each 4 KB write. An empty auth key also ends the transfer. On
                // idle the pool is shut down and finished is set, so the playlist loop exits.
                if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED
                        || TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                    if (state == STATE_IDLE) {
                        if (threadPool != null && !threadPool.isShutdown()) {
                            threadPool.shutdown();
                            threadPool.shutdownNow();
                            fos.flush();
                            fos.close();
                            ins.close();
                            finished = true;
                        }
                    }
                    LogUtils.logDebug("tsDown", "下载终止");
                    return false;
                }
                fos.write(buf, 0, len);
                len = ins.read(buf);
            }
            fos.flush();
            fos.close();
            ins.close();
            finished = true;
            // Only segment downloads carry a label; the playlist and the key pass "".
            if (!TextUtils.isEmpty(segmentLabel)) {
                //同步哈希记录信息
                synchronized (this) {
                    // Removes "label,name;" from the record, so "2;a,x.ts;b,y.ts;" becomes
                    // "2;b,y.ts;". The file is rewritten each time so a later pass resumes from
                    // it.
                    hashRecord = hashRecord.replace(segmentLabel + "," + fileName + ";", "");
                    FileUtils.writeFile(hashRecord, dir + "/hash.video");//更新哈希文件
                    completedSegments++;
                    if (listener != null) {
                        listener.onProgress(blockSize * completedSegments, blockSize * totalSegments, videoId);
                    }
                    if (state != STATE_IDLE && (completedSegments >= totalSegments && totalSegments > 0)) {
                        state = STATE_COMPLETED;
                        if (listener != null)
                            listener.onStateChanged(videoId, STATE_COMPLETED);
                        AppPrefs.removeValue(videoId);
                    }
                }
            }
            LogUtils.logDebug("tsDown", urlStr + "成功");

        } catch (MalformedURLException e) {
        } catch (IOException e) {
            // Failures that happen while the task is not running, or with no auth key, are not
            // retried.
            if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED || TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                return false;
            }
            LogUtils.logDebug("tsDown", urlStr + "失败");
            // Retries only when the stream had opened (the file exists), the pool is open and
            // fewer than 1200 tasks have been scheduled.
            if (file != null && file.exists() && threadPool.getTaskCount() < 1200 && !threadPool.isShutdown()) {
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadFile(dir, urlStr, fileName, String.valueOf(segmentLabel));
                    }
                });
            }
        } catch (NullPointerException ne) {
        } finally {
            try {
                // Closing again after the explicit closes above is harmless.
                if (fos != null) {
                    fos.close();
                }
                if (ins != null) {
                    ins.close();
                }
            } catch (IOException e) {
            }
        }
        return finished;
    }

    public int getState() {
        return state;
    }

    /**
     * Thread pool whose afterExecute hook restarts passes. The other overrides only delegate to
     * the superclass.
     */
    private class DownloadExecutor extends ThreadPoolExecutor {

        private DownloadExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        public DownloadExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }

        /**
         * 检索并移除此执行程序的工作队列中尚未开始的所有任务。此实现只调用 shutdownNow。
         *
         * @return 从未执行的队列移除的尚未开始的任务列表。
         */
        @NonNull
        @Override
        public List<Runnable> shutdownNow() {
            return super.shutdownNow();
        }

        /**
         * 为终止事件提供钩子。此方法是在 Executor 终止之前调用的，此时所有任务均已完成执行并且工作线程已经退出。
         * 这种方法的默认实现不做任何事情。
         */
        @Override
        protected void terminated() {
            super.terminated();
        }

        /**
         * 在完成指定 Runnable 对象的执行时调用的方法。此方法由负责执行 Runnable 的线程调用。
         *
         * @param r 已经完成的 Runnable。
         * @param t 导致终止的异常，如果正常返回则为null。
         */
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // Finishing tasks do nothing here while the task is idle, paused or stopped.
            if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED) {
                LogUtils.logDebug("下载", "非下载中拦截");
                return;
            }
            // While afterExecute runs, the current task is not yet counted as completed. So
            // completed equal to scheduled minus one means this is the last task. If segments
            // remain, a new pass reads hash.video and queues what is left.
            if (ZYApplication.getInstance().isAdShown() && !threadPool.isShutdown() &&
                    (threadPool.getCompletedTaskCount() == (threadPool.getTaskCount() - 1)) && completedSegments < totalSegments) {
                startDownloading();
            } else if (!threadPool.isShutdown() &&
                    (threadPool.getCompletedTaskCount() == (threadPool.getTaskCount() - 1)) && completedSegments < totalSegments) {
                // On mobile data with wifi-only set nothing restarts, and a restart also needs an
                // available network.
                if ((CommonUtils.isMobileNetworkConnected(context) && AppPrefs.getDownloadWifi()))
                    return;
                if (CommonUtils.isNetworkAvailable(context))
                    startDownloading();
            }
        }

        /**
         * 在给定线程中执行 Runnable 之前调用的方法。此方法由将要执行 Runnable 的线程调用，可用于重新初始化 ThreadLocal 或执行日志记录。
         *
         * @param t Runnable 的执行线程
         * @param r 要执行的任务。
         */
        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);

        }
    }

    protected List<String> splitUrl(String url) {
        String preStr = "";
        if (url.indexOf("://") != -1) {
            preStr = url.substring(0, url.indexOf("://") + 3);
            url = url.substring(url.indexOf("://") + 3);
        }
        if (url.indexOf("/") != -1) {
            String preSefStr = preStr + url.substring(0, url.indexOf("/") + 1);
            String lastSefStr = url.substring(url.indexOf("/") + 1);
            List<String> strings = new ArrayList<>();
            strings.add(preSefStr);
            strings.add(lastSefStr);
            return strings;
        }
        return new ArrayList<>();
    }

}
