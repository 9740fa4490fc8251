/*
 * Models a response whose ResultDataBean carries a main entry (ExamName, Days, DateName,
 * DateNameNew) plus two int status values, a TouSuDianHua string and a list of CountDownListBean
 * entries. CountDownListBean repeats the four fields of the main entry. It sits beside
 * ResultDataBean in the outer class rather than inside it. All three classes are Serializable, and
 * every field has a plain getter and setter with no null substitution.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

/**
 * 倒计时首页
 */
public class ZYCountDownBean implements Serializable {

    private String Result;
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    /**
     * Returns null when the payload is absent; check it before reading the entries below it.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean implements Serializable {

        private String ExamName;
        /**
         * An int, so an absent value reads as 0 and cannot be told apart from a real 0.
         */
        private int Days;
        private String DateName;
        private String DateNameNew;
        /**
         * ListStatus and OneStatus are plain ints that default to 0; nothing in this class reads
         * them.
         */
        private int ListStatus;
        private int OneStatus;
        private String TouSuDianHua;
        private List<CountDownListBean> CountDownList;

        public String getExamName() {
            return ExamName;
        }

        public int getDays() {
            return Days;
        }

        public String getDateName() {
            return DateName;
        }

        public String getDateNameNew() {
            return DateNameNew;
        }

        public int getListStatus() {
            return ListStatus;
        }

        public int getOneStatus() {
            return OneStatus;
        }

        public String getTouSuDianHua() {
            return TouSuDianHua;
        }

        /**
         * Returns null, not an empty list, when CountDownList was never set, so iterate only after
         * a null check.
         */
        public List<CountDownListBean> getCountDownList() {
            return CountDownList;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public void setDateName(String DateName) {
            this.DateName = DateName;
        }

        public void setDateNameNew(String DateNameNew) {
            this.DateNameNew = DateNameNew;
        }

        public void setListStatus(int ListStatus) {
            this.ListStatus = ListStatus;
        }

        public void setOneStatus(int OneStatus) {
            this.OneStatus = OneStatus;
        }

        public void setTouSuDianHua(String TouSuDianHua) {
            this.TouSuDianHua = TouSuDianHua;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are visible through
         * getCountDownList.
         */
        public void setCountDownList(List<CountDownListBean> CountDownList) {
            this.CountDownList = CountDownList;
        }
    }

    /**
     * A static nested class, referenced as ZYCountDownBean.CountDownListBean. Its values are
     * separate from the matching fields on ResultDataBean.
     */
    public static class CountDownListBean implements Serializable {

        private String ExamName;
        private int Days;
        private String DateName;
        private String DateNameNew;

        public String getExamName() {
            return ExamName;
        }

        public int getDays() {
            return Days;
        }

        public String getDateName() {
            return DateName;
        }

        public String getDateNameNew() {
            return DateNameNew;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public void setDateName(String DateName) {
            this.DateName = DateName;
        }

        public void setDateNameNew(String DateNameNew) {
            this.DateNameNew = DateNameNew;
        }
    }
}
