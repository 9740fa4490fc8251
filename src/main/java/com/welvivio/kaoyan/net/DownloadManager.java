package com.welvivio.kaoyan.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL to a file, on a background thread. The callback is called on that thread, so
 * callers post view work to the main thread themselves.
 */
public class DownloadManager {

    /**
     * Callers implement one of the two namings; each default hands on to the other one, so
     * whichever pair a caller overrides is the one that runs.
     */
    public interface DownloadCallback {

        default void onSuccess() {
            onDownloadSuccess();
        }

        default void onFailure() {
            onDownloadFailed();
        }

        /**
         * @param progress   percent done
         * @param totalBytes size of the whole file
         * @param doneBytes  bytes written so far
         */
        default void onProgress(int progress, long totalBytes, long doneBytes) {
            onDownloadProgress(progress, totalBytes, doneBytes);
        }

        default void onDownloadSuccess() {
        }

        default void onDownloadFailed() {
        }

        default void onDownloadProgress(int progress, long totalBytes, long doneBytes) {
        }
    }

    private static final DownloadManager instance = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Call> calls = new ArrayList<>();
    private Call lastCall;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public void download(String url, String saveDir, String fileName, DownloadCallback callback) {
        download(url, saveDir, fileName, 0, callback);
    }

    /**
     * @param expectedSize the size to count progress against when the server sends none
     */
    public void download(final String url, final String saveDir, final String fileName, final long expectedSize,
                         final DownloadCallback callback) {
        final Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            callback.onFailure();
            return;
        }
        synchronized (calls) {
            calls.add(call);
            lastCall = call;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        writeFile(body, new File(saveDir, fileName), expectedSize, callback);
                        done = true;
                    }
                } catch (IOException e) {
                    done = false;
                } finally {
                    synchronized (calls) {
                        calls.remove(call);
                    }
                }
                if (done) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    private void writeFile(ResponseBody body, File file, long expectedSize, DownloadCallback callback) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long total = body.contentLength() > 0 ? body.contentLength() : expectedSize;
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                callback.onProgress(total > 0 ? (int) (done * 100 / total) : 0, total, done);
            }
        }
    }

    /**
     * Cancels the download started last.
     */
    public void cancel() {
        synchronized (calls) {
            if (lastCall != null) {
                lastCall.cancel();
            }
        }
    }

    /**
     * Cancels the downloads of this URL only; those of other callers go on.
     */
    public void cancel(String url) {
        HttpUrl target = HttpUrl.parse(url);
        synchronized (calls) {
            for (Call call : calls) {
                if (call.request().url().equals(target)) {
                    call.cancel();
                }
            }
        }
    }
}
