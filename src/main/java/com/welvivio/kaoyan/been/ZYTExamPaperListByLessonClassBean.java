/*
 * Holds one page of papers. The outer object carries Result, errMsg, errCode and a ResultDataBean,
 * which holds TotalPage, HaveNexPage, CurrentPage and an ArrayList of PaperDataListBean entries,
 * each with int and string fields. Only the two nested classes implement Serializable, so a
 * ResultDataBean or a single paper can be serialized while the outer wrapper cannot be serialized
 * by itself. Every getter returns its field as stored except getIsGuoQi, which turns null into "".
 * IsGuoQi is also the only field without a setter.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ZYTExamPaperListByLessonClassBean {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * Null until set; read it and check it before calling getPaperDataList.
     */
    private ResultDataBean ResultData;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * The list is declared as an ArrayList, which is Serializable, and its elements implement
     * Serializable too, so a whole page can go through Java serialization.
     */
    public static class ResultDataBean implements Serializable {

        /**
         * TotalPage, HaveNexPage and CurrentPage are ints that default to 0; nothing here checks
         * that CurrentPage stays within TotalPage.
         */
        private int TotalPage;
        /**
         * An int, not a boolean; the code does not define which values mean that another page
         * exists.
         */
        private int HaveNexPage;
        private int CurrentPage;
        private ArrayList<PaperDataListBean> PaperDataList;

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public int getHaveNexPage() {
            return HaveNexPage;
        }

        public void setHaveNexPage(int HaveNexPage) {
            this.HaveNexPage = HaveNexPage;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it shows up in this
         * bean; the result is null when unset.
         */
        public ArrayList<PaperDataListBean> getPaperDataList() {
            return PaperDataList;
        }

        public void setPaperDataList(ArrayList<PaperDataListBean> PaperDataList) {
            this.PaperDataList = PaperDataList;
        }
    }

    /**
     * Declared directly in the outer class rather than inside ResultDataBean, so other code can
     * refer to it as ZYTExamPaperListByLessonClassBean.PaperDataListBean.
     */
    public static class PaperDataListBean implements Serializable {
        private int EDirectoryID;
        private String EDirectoryIDName;
        private int EExamId;
        private String EExamIdName;
        private int ESubjectId;
        private String ESubjectIdName;
        private int PaperId;
        private String PaperName;
        /**
         * PaperType is a string kept alongside the int PaperTypeId and the string PaperTypeName;
         * no code keeps the three consistent.
         */
        private String PaperType;
        private int PaperTypeId;
        private String PaperTypeName;
        /**
         * TotalCount, TotalScore and PassScore are plain ints; no check relates PassScore to
         * TotalScore.
         */
        private int TotalCount;
        private int TotalScore;
        private int PassScore;
        private int KaoShiSeconds;
        /**
         * IsGongKai, IsFree and IsKaoShi are int flags that read 0 when never set.
         */
        private int IsGongKai;
        private int IsFree;
        private int IsKaoShi;
        /**
         * The Four, Five and Six column fields come in id/name pairs, and each half has its own
         * setter, so they can drift apart.
         */
        private int EFourColumnID;
        private String EFourColumnIDName;
        private int EFiveColumnID;
        private String EFiveColumnIDName;
        private int ESixColumnID;
        private String ESixColumnIDName;
        /**
         * The only field in this class that has a getter but no setter.
         */
        private String IsGuoQi;

        public int getEDirectoryID() {
            return EDirectoryID;
        }

        public void setEDirectoryID(int EDirectoryID) {
            this.EDirectoryID = EDirectoryID;
        }

        public String getEDirectoryIDName() {
            return EDirectoryIDName;
        }

        public void setEDirectoryIDName(String EDirectoryIDName) {
            this.EDirectoryIDName = EDirectoryIDName;
        }

        public int getEExamId() {
            return EExamId;
        }

        public void setEExamId(int EExamId) {
            this.EExamId = EExamId;
        }

        public String getEExamIdName() {
            return EExamIdName;
        }

        public void setEExamIdName(String EExamIdName) {
            this.EExamIdName = EExamIdName;
        }

        public int getESubjectId() {
            return ESubjectId;
        }

        public void setESubjectId(int ESubjectId) {
            this.ESubjectId = ESubjectId;
        }

        public String getESubjectIdName() {
            return ESubjectIdName;
        }

        public void setESubjectIdName(String ESubjectIdName) {
            this.ESubjectIdName = ESubjectIdName;
        }

        public int getPaperId() {
            return PaperId;
        }

        public void setPaperId(int PaperId) {
            this.PaperId = PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public String getPaperType() {
            return PaperType;
        }

        public void setPaperType(String PaperType) {
            this.PaperType = PaperType;
        }

        public int getPaperTypeId() {
            return PaperTypeId;
        }

        public void setPaperTypeId(int PaperTypeId) {
            this.PaperTypeId = PaperTypeId;
        }

        public String getPaperTypeName() {
            return PaperTypeName;
        }

        public void setPaperTypeName(String PaperTypeName) {
            this.PaperTypeName = PaperTypeName;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(int TotalScore) {
            this.TotalScore = TotalScore;
        }

        public int getPassScore() {
            return PassScore;
        }

        public void setPassScore(int PassScore) {
            this.PassScore = PassScore;
        }

        public int getKaoShiSeconds() {
            return KaoShiSeconds;
        }

        public void setKaoShiSeconds(int KaoShiSeconds) {
            this.KaoShiSeconds = KaoShiSeconds;
        }

        public int getIsGongKai() {
            return IsGongKai;
        }

        public void setIsGongKai(int IsGongKai) {
            this.IsGongKai = IsGongKai;
        }

        public int getIsFree() {
            return IsFree;
        }

        public void setIsFree(int IsFree) {
            this.IsFree = IsFree;
        }

        public int getIsKaoShi() {
            return IsKaoShi;
        }

        public void setIsKaoShi(int IsKaoShi) {
            this.IsKaoShi = IsKaoShi;
        }

        public int getEFourColumnID() {
            return EFourColumnID;
        }

        public void setEFourColumnID(int EFourColumnID) {
            this.EFourColumnID = EFourColumnID;
        }

        public String getEFourColumnIDName() {
            return EFourColumnIDName;
        }

        public void setEFourColumnIDName(String EFourColumnIDName) {
            this.EFourColumnIDName = EFourColumnIDName;
        }

        public int getEFiveColumnID() {
            return EFiveColumnID;
        }

        public void setEFiveColumnID(int EFiveColumnID) {
            this.EFiveColumnID = EFiveColumnID;
        }

        public String getEFiveColumnIDName() {
            return EFiveColumnIDName;
        }

        public void setEFiveColumnIDName(String EFiveColumnIDName) {
            this.EFiveColumnIDName = EFiveColumnIDName;
        }

        public int getESixColumnID() {
            return ESixColumnID;
        }

        public void setESixColumnID(int ESixColumnID) {
            this.ESixColumnID = ESixColumnID;
        }

        public String getESixColumnIDName() {
            return ESixColumnIDName;
        }

        /**
         * Setters store their values as given; none of them validates or trims input.
         */
        public void setESixColumnIDName(String ESixColumnIDName) {
            this.ESixColumnIDName = ESixColumnIDName;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", and both cases return "", so only null
         * is actually changed: null gives "", "" gives "", and "x" gives "x".
         */
        public String getIsGuoQi() {
            return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
        }
    }
}
