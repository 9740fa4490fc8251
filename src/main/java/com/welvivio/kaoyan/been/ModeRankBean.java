/*
 * Response envelope whose ResultData is a list of ranking rows, each with a score, rank, avatar
 * image, user name and time used. Accessors store and return references directly with no ordering
 * or validation, so the list order is whatever was put in.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ModeRankBean {

    private String errCode;
    private String errMsg;
    private String Result;
    private List<ResultDataBean> ResultData;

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

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        ResultData = resultData;
    }

    public static class ResultDataBean {

        /**
         * FenShu is text while PaiMing is an int, so sorting by score needs parsing, and a rank of
         * 0 may also mean the rank was never filled.
         */
        private String FenShu;
        private int PaiMing;
        private String TouXiangImg;
        private String UserName;
        /**
         * YongShi is a String; its format is not checked here.
         */
        private String YongShi;

        public String getFenShu() {
            return FenShu;
        }

        public void setFenShu(String fenShu) {
            FenShu = fenShu;
        }

        public int getPaiMing() {
            return PaiMing;
        }

        public void setPaiMing(int paiMing) {
            PaiMing = paiMing;
        }

        public String getTouXiangImg() {
            return TouXiangImg;
        }

        public void setTouXiangImg(String touXiangImg) {
            TouXiangImg = touXiangImg;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getYongShi() {
            return YongShi;
        }

        public void setYongShi(String yongShi) {
            YongShi = yongShi;
        }
    }
}
