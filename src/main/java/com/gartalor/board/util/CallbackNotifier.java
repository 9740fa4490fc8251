/*
 * Static helpers that pass an outcome to an optional ResultCallback; the error path also writes
 * the message to the TXCLog error log under the given tag.
 */
package com.gartalor.board.util;

import com.tencent.liteav.basic.log.TXCLog;
import com.gartalor.board.core.sdk.api.callback.ResultCallback;

public class CallbackNotifier {
    /**
     * 通知回调函数(异常)
     */
    public static void notifyError(ResultCallback callback,String tag, int code, String message) {
        if (callback != null) {
            callback.onError(tag,code, message);
        }
        // Logged whether or not a callback was given, so a failure with a null callback still
        // leaves a trace.
        TXCLog.e(tag, message);
    }

    /**
     * 通知回调函数(成功)
     */
    public static void notifySuccess(ResultCallback callback,Object obj) {
        if (callback != null) {
            callback.onSuccess(obj);
        }
    }
}
