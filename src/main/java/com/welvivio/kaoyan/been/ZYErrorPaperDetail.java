/*
 * Holds a reply whose ResultData is a flat list of ResultDataBean entries, each describing one
 * paper by ids, names, an error count and two status values. getResultData and the entry's String
 * getters never return null, mapping missing values to a new empty list or to "". Status strings
 * and int fields come back as stored, with ints reading 0 when unset.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYErrorPaperDetail implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return this.Result;
    }

    public List<ResultDataBean> getResultData() {

        if (this.ResultData == null) {
            return new ArrayList<>();
        } else {
            return this.ResultData;
        }
    }

    public String geterrCode() {
        return this.errCode;
    }

    public String geterrMsg() {
        return this.errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    @Override
    public String toString() {
        // Prints raw fields; entries appear in Object's default form since ResultDataBean has no
        // toString.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ResultDataBean implements Serializable {

        private int RId;
        private String PaperName;
        private int PaperId;
        private String PaperTypeName;
        /**
         * ErrorNum is kept as a String, so numeric use needs parsing; getErrorNum turns null into
         * "", which Integer.parseInt rejects, so check for empty first.
         */
        private String ErrorNum;
        private int IsTrue;
        private String IsGuoQi;

        public String getErrorNum() {

            if (this.ErrorNum == null) {
                return "";
            } else {
                return this.ErrorNum;
            }
        }

        /**
         * isEmpty makes both null and "" read as "". IsGuoQi has no setter, so it keeps whatever
         * value the entry was filled with.
         */
        public String getIsGuoQi() {

            if (TextUtils.isEmpty(IsGuoQi)) {
                return "";
            } else {
                return IsGuoQi;
            }
        }

        public int getIsTrue() {
            return this.IsTrue;
        }

        public int getPaperId() {
            return this.PaperId;
        }

        public String getPaperName() {

            if (this.PaperName == null) {
                return "";
            } else {
                return this.PaperName;
            }
        }

        public String getPaperTypeName() {

            if (this.PaperTypeName == null) {
                return "";
            } else {
                return this.PaperTypeName;
            }
        }

        public int getRId() {
            return this.RId;
        }

        public void setErrorNum(String ErrorNum) {
            this.ErrorNum = ErrorNum;
        }

        public void setIsTrue(int IsTrue) {
            this.IsTrue = IsTrue;
        }

        public void setPaperId(int PaperId) {
            this.PaperId = PaperId;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public void setPaperTypeName(String PaperTypeName) {
            this.PaperTypeName = PaperTypeName;
        }

        public void setRId(int RId) {
            this.RId = RId;
        }
    }
}
