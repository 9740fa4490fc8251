/*
 * Holds a response with Result, Total_Size, errCode, errMsg and a nested ZYPrivacyPolicyData
 * carrying the IsAgree and AgreeUrl strings. No getter substitutes a default, so getData() may
 * return null. Callers should check it before reading the nested values, which may themselves be
 * null.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYPrivacyPolicyBean implements Serializable {
    private String Result;
    private ZYPrivacyPolicyData Data;
    private String Total_Size;
    private String errCode;
    private String errMsg;

    /**
     * Non-static inner class, so creating one in code needs an enclosing ZYPrivacyPolicyBean
     * instance, written as outer.new ZYPrivacyPolicyData().
     */
    public class ZYPrivacyPolicyData implements Serializable {
        private String IsAgree;
        private String AgreeUrl;

        public String getAgreeUrl() {
            return AgreeUrl;
        }

        public String getIsAgree() {
            return IsAgree;
        }

        public void setAgreeUrl(String agreeUrl) {
            AgreeUrl = agreeUrl;
        }

        public void setIsAgree(String isAgree) {
            IsAgree = isAgree;
        }
    }

    public ZYPrivacyPolicyData getData() {
        return Data;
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

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setData(ZYPrivacyPolicyData data) {
        Data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setTotal_Size(String total_Size) {
        Total_Size = total_Size;
    }
}
