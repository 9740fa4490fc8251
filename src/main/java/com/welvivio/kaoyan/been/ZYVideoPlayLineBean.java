/*
 * Holds a response with a result flag, error text and a Data list of play-line items, each giving
 * four strings: a site value, an HTTP protocol, a table id and its name.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYVideoPlayLineBean implements Serializable {
    private String Result;
    private String errCode;
    private String errMsg;

    public List<ZYVideoPlayLineItem> getData() {
        return Data;
    }

    private List<ZYVideoPlayLineItem> Data;


    /**
     * A non-static inner class, so each item is bound to an enclosing ZYVideoPlayLineBean; its
     * fields have no setters.
     */
    public class ZYVideoPlayLineItem implements Serializable {
        private String SiteBoFangValue;
        private String HttpProtocol;
        private String TableId;
        private String TableIdName;
        public String getHttpProtocol() {
            return HttpProtocol;
        }

        public String getSiteBoFangValue() {
            return SiteBoFangValue;
        }

        public String getTableId() {
            return TableId;
        }

        public String getTableIdName() {
            return TableIdName;
        }
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }
}
