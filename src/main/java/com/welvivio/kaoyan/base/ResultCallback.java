/*
 * Generic callback: onSuccess receives a typed value, while onFailure receives only an error
 * string.
 */
package com.welvivio.kaoyan.base;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onFailure(String error);
}
