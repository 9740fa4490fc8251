/*
 * Holds one page of an exam paper listing: paging values, a type id and name, a total count and a
 * list of PaperListBean entries, each with a paper id, names, a question count and scores. Most
 * string getters turn null into an empty string, and getPaperList turns null into a new empty
 * list, so callers can read fields without null checks. Result, errMsg and errCode come back as
 * stored and may be null. They have no setters, so from outside this class they can only be filled
 * by reflection.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库论坛下，考试列表
 */

public class ZYTiKuExam {

    private String Result;
    private String errMsg;
    private String errCode;
    private String TypeId;
    private String TypeName;
    /**
     * Paging values are kept as strings, and their getters give "" for null, so
     * Integer.parseInt(getPageIndex()) throws NumberFormatException when the value was never set.
     */
    private String PageIndex;
    private String PageSize;
    private String TotalPage;
    //题库总数
    private String CurrentNum;
    private List<PaperListBean> PaperList;

    public String getCurrentNum() {
        return CurrentNum==null?"":CurrentNum;
    }

    public String getPageIndex() {
        return PageIndex==null?"":PageIndex;
    }

    public String getPageSize() {
        return PageSize==null?"":PageSize;
    }

    /**
     * The empty list made for a null field is not stored, so items added to it are lost; call
     * setPaperList to keep a list.
     */
    public List<PaperListBean> getPaperList() {
        return PaperList==null?new ArrayList<PaperListBean>():PaperList;
    }

    public String getResult() {
        return Result;
    }

    public String getTotalPage() {
        return TotalPage==null?"":TotalPage;
    }

    public String getTypeId() {
        return TypeId==null?"":TypeId;
    }

    public String getTypeName() {
        return TypeName==null?"":TypeName;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setCurrentNum(String CurrentNum) {
        this.CurrentNum = CurrentNum;
    }

    public void setPageIndex(String PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public void setPaperList(List<PaperListBean> PaperList) {
        this.PaperList = PaperList;
    }

    public void setTotalPage(String TotalPage) {
        this.TotalPage = TotalPage;
    }

    public void setTypeId(String TypeId) {
        this.TypeId = TypeId;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }


    public static class PaperListBean {

        /**
         * A primitive int, so a paper with no id reads as 0 rather than null.
         */
        private int PaperId;
        private String PaperName;
        private String PaperTypeName;
        private String TiShu;
        private String Score;
        private String ScorePass;

        public int getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName==null?"":PaperName;
        }

        public String getPaperTypeName() {
            return PaperTypeName==null?"":PaperTypeName;
        }

        public String getScore() {
            return Score==null?"":Score;
        }

        public String getScorePass() {
            return ScorePass==null?"":ScorePass;
        }

        public String getTiShu() {
            return TiShu == null ? "" : TiShu;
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

        public void setScore(String Score) {
            this.Score = Score;
        }

        public void setScorePass(String ScorePass) {
            this.ScorePass = ScorePass;
        }

        public void setTiShu(String TiShu) {
            this.TiShu = TiShu;
        }


    }

    @Override
    public String toString() {
        // Prints raw field values, so unset fields show as "null" here even though their getters
        // would return empty strings.
        return "{" +
                ", Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", TypeId=" + TypeId +
                ", TypeName=" + TypeName +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                ", TotalPage=" + TotalPage +
                ", CurrentNum=" + CurrentNum +
                ", PaperList=" + PaperList +
                "}";
    }
}
