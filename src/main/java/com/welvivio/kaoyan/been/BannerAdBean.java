/*
 * Response wrapper holding errCode, errMsg and Result strings plus a ResultData object. ResultData
 * holds two lists, Hengfu and Piaofu, of the same BannerResult entry type. It repeats the
 * BaseResponse string fields without extending that class and has no Message field. Every level
 * has full getters and setters, and the nested classes are static, so each can be built on its
 * own.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class BannerAdBean {

    private String errCode;
    private String errMsg;
    private String Result;
    /**
     * ResultData is null until set, so reaching either list needs a null check on it first and
     * then on the list itself.
     */
    private ResultDataBean ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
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

    public void setResultData(ResultDataBean resultData) {
        ResultData = resultData;
    }

    /**
     * Both lists hold the same entry type, so code written for an entry from one list works
     * unchanged for the other.
     */
    public static class ResultDataBean {
        private List<BannerResult> Hengfu;
        private List<BannerResult> Piaofu;

        public List<BannerResult> getHengfu() {
            return Hengfu;
        }

        public List<BannerResult> getPiaofu() {
            return Piaofu;
        }

        public void setHengfu(List<BannerResult> hengfu) {
            Hengfu = hengfu;
        }

        public void setPiaofu(List<BannerResult> piaofu) {
            Piaofu = piaofu;
        }

        /**
         * Each entry has one int, HuoDongTypeId, and strings for everything else. TableId,
         * TargetId and UpdateTime therefore stay as text and need parsing before any numeric or
         * date use.
         */
        public static class BannerResult {

            private String AdType;
            private int HuoDongTypeId;
            private String ImageUrl;
            private String NewSrc;
            private String TableId;
            private String TargetId;
            private String Title;
            private String UpdateTime;

            public String getAdType() {
                return AdType;
            }

            /**
             * Returns 0 when never set, which cannot be told apart from an explicit 0.
             */
            public int getHuoDongTypeId() {
                return HuoDongTypeId;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getNewSrc() {
                return NewSrc;
            }

            public String getTableId() {
                return TableId;
            }

            public String getTargetId() {
                return TargetId;
            }

            public String getTitle() {
                return Title;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setAdType(String adType) {
                AdType = adType;
            }

            public void setHuoDongTypeId(int huoDongTypeId) {
                HuoDongTypeId = huoDongTypeId;
            }

            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }

            public void setNewSrc(String newSrc) {
                NewSrc = newSrc;
            }

            public void setTableId(String tableId) {
                TableId = tableId;
            }

            public void setTargetId(String targetId) {
                TargetId = targetId;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }
        }
    }
}
