/*
 * Extends BaseResponse and adds only a list of ResultDataBean entries. Each entry holds two int
 * fields and four Strings, with plain getters and setters that store values unchecked.
 */
package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

import java.util.List;

public class QuestionCollectBean extends BaseResponse {

    /**
     * Null until setResultData is called; the list is stored and returned without copying.
     */
    private List<ResultDataBean> ResultData;

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * IsBenRen : 0|1
         * QId : 382
         * Time : 2019-04-13 13:09
         * Title : 无机化学估计初级
         * UserImgUrl : 123
         * UserName : n
         */

        private int IsBenRen;
        /**
         * IsBenRen is an int; the sample lists 0 and 1, and it also reads 0 when absent.
         */
        private int QId;
        /**
         * Time is kept as text in the form shown in the sample and is not parsed here.
         */
        private String Time;
        private String Title;
        private String UserImgUrl;
        private String UserName;

        public int getIsBenRen() {
            return IsBenRen;
        }

        public int getQId() {
            return QId;
        }

        public String getTime() {
            return Time;
        }

        public String getTitle() {
            return Title;
        }

        public String getUserImgUrl() {
            return UserImgUrl;
        }

        public String getUserName() {
            return UserName;
        }

        public void setIsBenRen(int IsBenRen) {
            this.IsBenRen = IsBenRen;
        }

        public void setQId(int QId) {
            this.QId = QId;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setUserImgUrl(String UserImgUrl) {
            this.UserImgUrl = UserImgUrl;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
