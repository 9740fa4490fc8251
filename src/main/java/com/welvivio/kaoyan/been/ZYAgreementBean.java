/*
 * Holds an agreement reply: Result, error code and message, and a nested item with a tip text, a
 * show-flag string and a list of agreement links, all read-only through getters.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYAgreementBean implements Serializable {

    private String Result;
    private ZYAgreementItemBean ResultData;
    private String errMsg;
    private String errCode;

    public String getResult() {
        return Result;
    }

    public ZYAgreementItemBean getResultData() {
        return ResultData;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public class ZYAgreementItemBean implements Serializable {

        private String OneTips;
        private String ShowXieYi;
        private List<String> XieYiUrl;

        public String getOneTips() {
            return OneTips;
        }

        public String getShowXieYi() {
            return ShowXieYi;
        }

        /**
         * Returns the stored list itself, or null when absent, so changes the caller makes to it
         * affect this bean.
         */
        public List<String> getXieYiUrl() {
            return XieYiUrl;
        }
    }
}
