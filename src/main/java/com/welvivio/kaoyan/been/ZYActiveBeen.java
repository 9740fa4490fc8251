/*
 * Holds a Result string and one nested item with an alert flag, a title and a link, all read
 * through getters only.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYActiveBeen implements Serializable {

    private String Result;
    private ZYActiveItemBeen ResultData;

    public String getResult() {
        return Result;
    }

    public ZYActiveItemBeen getResultData() {
        return ResultData;
    }

    /**
     * A non-static inner class, so each item keeps a reference to its enclosing ZYActiveBeen, and
     * serializing an item writes that object too.
     */
    public class ZYActiveItemBeen implements Serializable {

        private String IsAlert;
        private String Title;
        private String LinkUrl;

        public String getIsAlert() {
            return IsAlert;
        }

        public String getTitle() {
            return Title;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }
    }
}
