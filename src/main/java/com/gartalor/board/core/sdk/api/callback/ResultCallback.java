/*
 * Generic result callback: onSuccess carries data of type T, and onError carries the module, code
 * and message.
 */
package com.gartalor.board.core.sdk.api.callback;

/**
 * 白板课堂接口的结果回调。
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(String module, int code, String message);
}
