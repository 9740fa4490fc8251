/*
 * Wraps an OkHttp ResponseBody so that each read from its body reports cumulative progress to a
 * ProgressListener. Length and media type pass straight through to the wrapped body, while
 * source() lazily wraps the delegate's source in a counting ForwardingSource and buffers it once.
 */
package com.welvivio.kaoyan.service;

import okio.BufferedSource;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    /**
     * 通过自定义ResponseBody和自定义进度监听器，实现下载进度获取
     * @param responseBody 原始ResponseBody
     * @param progressListener 进度监听器
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    /** 获取ResponseBody的文件长度
     */
    @Override public long contentLength() {
        return responseBody.contentLength();
    }

    /** 获取ResponseBody的文件类型
     */
    @Override public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 获取ResponseBody的运行时的数据源，添加缓存Cache
     */
    @Override public BufferedSource source() {
        // Cached so that repeated calls share one source and one running total instead of
        // restarting the count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 添加新的数据源
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            // Running total for this wrapped source; it is left unchanged by the end-of-stream
            // read.
            long totalBytesRead = 0L;

            // Reports after every read, including the final one that returns -1, which adds 0 and
            // sets done to true; contentLength may be -1 when the length is unknown.
            @Override public long read(Buffer sink, long byteCount) throws IOException {
                // 获取当次数据载体原始数据读取长度
                long bytesRead = super.read(sink, byteCount);
                // 更新当次读取总长度
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // 回调进度监听器
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                // 返回载体读取长度
                return bytesRead;
            }
        };
    }
}
