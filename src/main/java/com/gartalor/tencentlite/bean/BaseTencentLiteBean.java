package com.gartalor.tencentlite.bean;

/**
 * Answer of the lite-class signalling server; T names the payload of the call. Nothing reads a
 * member of it yet: the presenter hands the whole answer to its view.
 */
public class BaseTencentLiteBean<T> {
}
