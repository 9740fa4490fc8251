package com.welvivio.kaoyan.base;

/**
 * An answer whose payload sits in "Data".
 */
public class BaseModel<T> extends BaseResponse {

    private T Data;

    public T getData() {
        return Data;
    }
}
