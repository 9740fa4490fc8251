/*
 * Fields are set only by the constructor and read by getters, so an instance carries a message, an
 * info string and a page-type int unchanged once built.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYLoginVerificationEventBeen implements Serializable {
    public ZYLoginVerificationEventBeen(String msg, String info, int goToPageType) {
        this.msg = msg;
        this.info = info;
        this.goToPageType = goToPageType;
    }

    private String msg;
    private String info;
    private int goToPageType;

    public int getGoToPageType() {
        return goToPageType;
    }

    public String getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }


}
