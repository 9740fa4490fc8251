/*
 * Adds two payload slots of the same type T, Data and ResultData, to BaseResponse. Serializing it
 * fails at runtime if a stored payload is not Serializable.
 */
package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 通用实体
 * </pre>
 */
public class ZYBaseHttpObjectBean<T> extends BaseResponse implements Serializable {

    private T Data;
    private T ResultData;

    public T getData() {
        return Data;
    }

    public T getResultData() {
        return ResultData;
    }

}
