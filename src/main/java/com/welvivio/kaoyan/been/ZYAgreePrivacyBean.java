/*
 * Holds a reply about privacy-policy consent: error code and message, Result, a total-size string,
 * and a nested data object whose IsAgree string carries the consent state. Every field has a plain
 * getter and setter with no checks, so any value, including null, is stored as given.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYAgreePrivacyBean implements Serializable {

    private String errCode;
    private String errMsg;
    private String Result;
    private ZYPrivacyPolicyData Data;
    private String Total_Size;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public ZYPrivacyPolicyData getData() {
        return Data;
    }

    public void setData(ZYPrivacyPolicyData data) {
        Data = data;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setTotal_Size(String total_Size) {
        Total_Size = total_Size;
    }

    /**
     * Inner, not static: each data object is tied to an enclosing ZYAgreePrivacyBean and is
     * serialized together with it.
     */
    public class ZYPrivacyPolicyData implements Serializable {

        private String IsAgree;

        public String getIsAgree() {
            return IsAgree;
        }

        public void setIsAgree(String isAgree) {
            IsAgree = isAgree;
        }
    }
}
