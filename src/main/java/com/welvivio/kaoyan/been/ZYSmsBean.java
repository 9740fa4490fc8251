/*
 * Adds a JiaoYanMa string to BaseResponse; its getter maps null to "", while toString prints the
 * raw field, so an unset value shows as null there.
 */
package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

public class ZYSmsBean extends BaseResponse{

    private String JiaoYanMa;

    public String getJiaoYanMa() {
        return JiaoYanMa == null ? "" : JiaoYanMa;
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", JiaoYanMa=" + JiaoYanMa +
                '}';
    }

}
