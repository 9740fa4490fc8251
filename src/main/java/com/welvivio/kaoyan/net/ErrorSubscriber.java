/*
 * RxJava observer that passes each emitted value to a ResultCallback's onSuccess and turns errors
 * into onFailure messages chosen by error type. HTTP 500 and 404 share one message, connection
 * failures get another, and timeouts and unknown hosts share a third. Any other error, including
 * other HTTP codes, passes an empty string. onCompleted does nothing.
 */
package com.welvivio.kaoyan.net;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Observer;

import com.welvivio.kaoyan.base.ResultCallback;

/**
 * 错误信息订阅者
 */
public class ErrorSubscriber<T> implements Observer<T> {

    private ResultCallback<T> view;

    public ErrorSubscriber(ResultCallback<T> view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The HTTP check comes first because Retrofit raises HttpException for non-2xx responses;
        // a 403, for example, falls to the inner else branch.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 500) {
                this.view.onFailure("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            } else if (code == 404) {

                this.view.onFailure("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            } else {
                this.view.onFailure("");
            }
        } else if (e instanceof ConnectException) {
            this.view.onFailure("\u6682\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        } else if (e instanceof SocketTimeoutException) {
            this.view.onFailure("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u7a0d\u540e\u8bd5\u8bd5\u5427");
        } else if (e instanceof UnknownHostException) {
            this.view.onFailure("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u7a0d\u540e\u8bd5\u8bd5\u5427");
        } else {
            this.view.onFailure("");
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T t) {
        this.view.onSuccess(t);
    }
}
