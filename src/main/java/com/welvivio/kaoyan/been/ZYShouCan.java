/*
 * Carries Result, errMsg and errCode strings plus a nested ShouCanBeen that holds a message and an
 * int ShouCangId. The outer fields are read-only, while the nested bean has both getters and
 * setters.
 */
package com.welvivio.kaoyan.been;

/**
 * ZYShouCan： 请求收藏后返回值的bean类（json  实体类型）
 */
public class ZYShouCan {

    private String Result;

    private String errMsg;

    private String errCode;

    private ShouCanBeen ResultData;

    public String getResult() {
        return Result;
    }

    /**
     * Exposes ResultData under a different name; it returns null when ResultData is unset.
     */
    public ShouCanBeen getShouCanDate() {
        return ResultData;
    }

    /**
     * geterrCode and geterrMsg keep the field's lower-case start in their names.
     */
    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "Class{" +
                "Result=" + Result + "errMsg=" + errMsg + "errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ShouCanBeen {
        private String Message;

        private int ShouCangId;

        public String getMessage() {
            // A null Message becomes "", so a reply without a message still yields a non-null
            // string.
            return Message == null ? "" : Message;
        }

        public int getShouCangId() {
            // Reads 0 when ShouCangId was never set.
            return ShouCangId;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public void setShouCangId(int shouCangId) {
            ShouCangId = shouCangId;
        }
    }
}
