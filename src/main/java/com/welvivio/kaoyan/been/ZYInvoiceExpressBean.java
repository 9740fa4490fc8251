/*
 * Holds a response as four strings read through getters only, with ResultData kept as a raw string
 * rather than a nested object.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYInvoiceExpressBean implements Serializable {

    private String errCode;
    private String ResultData;
    private String errMsg;
    private String Result;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public String getResultData() {
        return ResultData;
    }

    /**
     * An inner, non-static class pairing a time string with a context string; it can only be
     * created through an enclosing ZYInvoiceExpressBean.
     */
    public class ZYInvoiceExpressItemBean implements Serializable {

        private String time;
        private String context;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
