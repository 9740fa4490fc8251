/*
 * Holds a response whose ResultData list carries one ResultDataBean per paper entry, each with an
 * int PaperId, name, score and count strings, time strings, and int or string flags. The list
 * getter and most string getters turn null into "", so callers can bind values directly.
 * getESubjectId and the outer Result, errMsg and errCode getters return raw values. Both classes
 * implement Serializable, so a single ResultDataBean can go through Java serialization on its own.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYPaper implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * Element type is the nested ResultDataBean; setResultData stores the given reference without
     * copying.
     */
    private List<ResultDataBean> ResultData;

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
     * When ResultData is null, a fresh empty list is returned on each call and not stored, so
     * additions to it are lost.
     */
    public List<ResultDataBean> getResultData() {
        return ResultData == null ? new ArrayList<>() : ResultData;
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

    public void setResultData(List<ResultDataBean> resultData) {
        ResultData = resultData;
    }

    public static class ResultDataBean implements Serializable {

        /**
         * PaperId, IsFree, IsKaoShi and IsGongKai are ints that read 0 when the source never sets
         * them, so 0 also stands for absent.
         */
        private int PaperId;
        private String PaperName;
        private String TotalScore;
        private String PassScore;
        private String TotalCount;
        private int IsFree;
        /**
         * IsGuoQi is a String flag, unlike the int flags around it. Its getter uses
         * TextUtils.isEmpty, which maps both null and "" to "", so the result matches a plain null
         * check.
         */
        private String IsGuoQi;
        private String PaperTypeName;
        /**
         * ESubjectId has no setter and a raw getter, so it is filled only by reflection and may be
         * null.
         */
        private String ESubjectId;
        private String KaoShiStartTime;
        private String KaoShiEndTime;
        private int IsKaoShi;
        private int IsGongKai;

        public String getESubjectId() {
            return ESubjectId;
        }

        public int getIsFree() {
            return IsFree;
        }

        public int getIsGongKai() {
            return IsGongKai;
        }

        public String getIsGuoQi() {
            return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
        }

        public int getIsKaoShi() {
            return IsKaoShi;
        }

        public String getKaoShiEndTime() {
            return KaoShiEndTime == null ? "" : KaoShiEndTime;
        }

        public String getKaoShiStartTime() {
            return KaoShiStartTime == null ? "" : KaoShiStartTime;
        }

        public int getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName == null ? "" : PaperName;
        }

        public String getPaperTypeName() {
            return PaperTypeName == null ? "" : PaperTypeName;
        }

        public String getPassScore() {
            return PassScore == null ? "" : PassScore;
        }

        public String getTotalCount() {
            return TotalCount == null ? "" : TotalCount;
        }

        public String getTotalScore() {
            return TotalScore == null ? "" : TotalScore;
        }

        public void setIsFree(int isFree) {
            IsFree = isFree;
        }

        public void setIsGongKai(int isGongKai) {
            IsGongKai = isGongKai;
        }

        public void setIsGuoQi(String isGuoQi) {
            IsGuoQi = isGuoQi;
        }

        public void setIsKaoShi(int isKaoShi) {
            IsKaoShi = isKaoShi;
        }

        public void setKaoShiEndTime(String kaoShiEndTime) {
            KaoShiEndTime = kaoShiEndTime;
        }

        public void setKaoShiStartTime(String kaoShiStartTime) {
            KaoShiStartTime = kaoShiStartTime;
        }

        public void setPaperId(int paperId) {
            PaperId = paperId;
        }

        public void setPaperName(String paperName) {
            PaperName = paperName;
        }

        public void setPaperTypeName(String paperTypeName) {
            PaperTypeName = paperTypeName;
        }

        public void setPassScore(String passScore) {
            PassScore = passScore;
        }

        public void setTotalCount(String totalCount) {
            TotalCount = totalCount;
        }

        public void setTotalScore(String totalScore) {
            TotalScore = totalScore;
        }

    }
}
