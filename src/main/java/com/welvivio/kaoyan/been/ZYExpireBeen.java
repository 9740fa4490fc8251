/*
 * Serializable holder for an IsGuoQi flag string and an int PaperId; the flag getter returns ""
 * when the value is null or empty.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 功能:获取是否到期
 */
public class ZYExpireBeen implements Serializable{
    private String IsGuoQi;
    private int PaperId;

    public String getIsGuoQi() {
        return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
    }

    public int getPaperId() {
        return PaperId;
    }
}
