package com.gartalor.tencentlite.bean;

/**
 * Answer of the lite-class signalling server: code 0 is success, msg tells why not, data is the
 * payload of the call (T).
 */
public class BaseTencentLiteBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
