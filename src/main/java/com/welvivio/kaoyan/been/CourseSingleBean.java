/*
 * Response wrapper holding errCode, errMsg, Result and a list of ResultDataBean lesson records.
 * Each record is a flat set of int and string fields with one getter and one setter per field. The
 * wrapper and the record type both implement Serializable, and the record class is static, so
 * records can be created and stored on their own. Int fields default to 0 and string fields to
 * null, so a value never assigned reads the same as an explicit 0.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class CourseSingleBean implements Serializable {

    private String errCode;
    private String errMsg;
    private String Result;
    /**
     * ResultData is null until set, so callers must check for null before iterating and treat a
     * null list and an empty list as separate cases.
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

    public List<ResultDataBean> getResultData() {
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

    public void setResultData(List<ResultDataBean> resultData) {
        ResultData = resultData;
    }

    /**
     * Every setter stores its argument as given, with no range or null check, so any value passes
     * through unchanged and no field is derived from another.
     */
    public static class ResultDataBean  implements Serializable {

        /**
         * ClassId, LessonId and OrderId are int identifiers; LessonName is the only text field in
         * this group.
         */
        private int ClassId;
        private int LessonId;
        private String LessonName;
        private int OrderId;
        /**
         * IsHaveLearned and IsLearn are separate ints with no link in this class, so setting one
         * leaves the other unchanged.
         */
        private int IsHaveLearned;
        private int ClassType;
        /**
         * ClassType and ClassTypeName are set independently, so nothing keeps the name in step
         * with the numeric type.
         */
        private String ClassTypeName;
        private int ShouCangId;
        private int SubjectId;
        private String ShiChang;
        /**
         * IsAllow is an int rather than a boolean, so callers compare numbers, and an unset value
         * reads 0.
         */
        private int IsAllow;
        /**
         * The E-prefixed fields come in pairs of an int id and a String name, from ESubjectId with
         * ESubjectIdName through EDirectoryID with EDirectoryIDName. Each half has its own setter,
         * so updating an id without its name leaves the pair mismatched.
         */
        private int ESubjectId;
        private String ESubjectIdName;
        private int EExamId;
        private String EExamIdName;
        private int EFourColumnID;
        private String EFourColumnIDName;
        private int EFiveColumnID;
        private String EFiveColumnIDName;
        private int ESixColumnID;
        private String ESixColumnIDName;
        private int EDirectoryID;
        private String EDirectoryIDName;
        private int IsLearn;
        /**
         * YuYueCount reads 0 both when unset and when explicitly zero.
         */
        private int YuYueCount;
        private String TsTopUrl;
        /**
         * The HF group has two ints, HFStatus and HFType, and six strings. HFNum and HFDuration
         * are kept as text, so numeric use needs parsing, which fails on null.
         */
        private int HFStatus;
        private String HFNum;
        private int HFType;
        private String HFUrl;
        private String HFToken;
        private String HFDomain;
        private String HFDuration;
        private String HFServiceType;
        /**
         * IsGuoQi, CloseDown and KeShi are ints. KeShi is numeric while ShiChang above is a
         * string, so the two cannot be compared directly.
         */
        private int IsGuoQi;
        private int CloseDown;
        private int KeShi;
        /**
         * MidPath, HighPath, TwoPath and OnePointHalfPath are four independent strings, and any of
         * them may be null when unset.
         */
        private String MidPath;
        private String HighPath;
        private String TwoPath;
        private String OnePointHalfPath;
        /**
         * PlayPosition is an int, so it cannot hold values above Integer.MAX_VALUE, and 0 is both
         * its default and a valid explicit value.
         */
        private int PlayPosition;
        private int ClassTypeOrderId;
        /**
         * ClassTypeOrderId and ListIndex have no check on range or uniqueness, so duplicate or
         * negative values are stored as given.
         */
        private int ListIndex;

        public int getClassId() {
            return ClassId;
        }

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public int getOrderId() {
            return OrderId;
        }

        public int getIsHaveLearned() {
            return IsHaveLearned;
        }

        public int getClassType() {
            return ClassType;
        }

        public String getClassTypeName() {
            return ClassTypeName;
        }

        public int getShouCangId() {
            return ShouCangId;
        }

        public int getSubjectId() {
            return SubjectId;
        }

        public String getShiChang() {
            return ShiChang;
        }

        public int getIsAllow() {
            return IsAllow;
        }

        public int getESubjectId() {
            return ESubjectId;
        }

        public String getESubjectIdName() {
            return ESubjectIdName;
        }

        public int getEExamId() {
            return EExamId;
        }

        public String getEExamIdName() {
            return EExamIdName;
        }

        public int getEFourColumnID() {
            return EFourColumnID;
        }

        public String getEFourColumnIDName() {
            return EFourColumnIDName;
        }

        public int getEFiveColumnID() {
            return EFiveColumnID;
        }

        public String getEFiveColumnIDName() {
            return EFiveColumnIDName;
        }

        public int getESixColumnID() {
            return ESixColumnID;
        }

        public String getESixColumnIDName() {
            return ESixColumnIDName;
        }

        public int getEDirectoryID() {
            return EDirectoryID;
        }

        public String getEDirectoryIDName() {
            return EDirectoryIDName;
        }

        public int getIsLearn() {
            return IsLearn;
        }

        public int getYuYueCount() {
            return YuYueCount;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }

        public int getHFStatus() {
            return HFStatus;
        }

        public String getHFNum() {
            return HFNum;
        }

        public int getHFType() {
            return HFType;
        }

        public String getHFUrl() {
            return HFUrl;
        }

        public String getHFToken() {
            return HFToken;
        }

        public String getHFDomain() {
            return HFDomain;
        }

        public String getHFDuration() {
            return HFDuration;
        }

        public String getHFServiceType() {
            return HFServiceType;
        }

        public int getIsGuoQi() {
            return IsGuoQi;
        }

        public int getCloseDown() {
            return CloseDown;
        }

        public int getKeShi() {
            return KeShi;
        }

        public String getMidPath() {
            return MidPath;
        }

        public String getHighPath() {
            return HighPath;
        }

        public String getTwoPath() {
            return TwoPath;
        }

        public String getOnePointHalfPath() {
            return OnePointHalfPath;
        }

        public int getPlayPosition() {
            return PlayPosition;
        }

        public int getClassTypeOrderId() {
            return ClassTypeOrderId;
        }

        public int getListIndex() {
            return ListIndex;
        }

        /**
         * The parameter differs from the field only in case, so plain assignment reaches the
         * field. Setters whose parameter matches the field name exactly, such as setESubjectId,
         * need this. instead.
         */
        public void setClassId(int classId) {
            ClassId = classId;
        }

        public void setLessonId(int lessonId) {
            LessonId = lessonId;
        }

        public void setLessonName(String lessonName) {
            LessonName = lessonName;
        }

        public void setOrderId(int orderId) {
            OrderId = orderId;
        }

        public void setIsHaveLearned(int isHaveLearned) {
            IsHaveLearned = isHaveLearned;
        }

        public void setClassType(int classType) {
            ClassType = classType;
        }

        public void setClassTypeName(String classTypeName) {
            ClassTypeName = classTypeName;
        }

        public void setShouCangId(int shouCangId) {
            ShouCangId = shouCangId;
        }

        public void setSubjectId(int subjectId) {
            SubjectId = subjectId;
        }

        public void setShiChang(String shiChang) {
            ShiChang = shiChang;
        }

        public void setIsAllow(int isAllow) {
            IsAllow = isAllow;
        }

        /**
         * Here the parameter shadows the field, so this. is required; without it the parameter
         * would be assigned to itself and the field left unchanged.
         */
        public void setESubjectId(int ESubjectId) {
            this.ESubjectId = ESubjectId;
        }

        public void setESubjectIdName(String ESubjectIdName) {
            this.ESubjectIdName = ESubjectIdName;
        }

        public void setEExamId(int EExamId) {
            this.EExamId = EExamId;
        }

        public void setEExamIdName(String EExamIdName) {
            this.EExamIdName = EExamIdName;
        }

        public void setEFourColumnID(int EFourColumnID) {
            this.EFourColumnID = EFourColumnID;
        }

        public void setEFourColumnIDName(String EFourColumnIDName) {
            this.EFourColumnIDName = EFourColumnIDName;
        }

        public void setEFiveColumnID(int EFiveColumnID) {
            this.EFiveColumnID = EFiveColumnID;
        }

        public void setEFiveColumnIDName(String EFiveColumnIDName) {
            this.EFiveColumnIDName = EFiveColumnIDName;
        }

        public void setESixColumnID(int ESixColumnID) {
            this.ESixColumnID = ESixColumnID;
        }

        public void setESixColumnIDName(String ESixColumnIDName) {
            this.ESixColumnIDName = ESixColumnIDName;
        }

        public void setEDirectoryID(int EDirectoryID) {
            this.EDirectoryID = EDirectoryID;
        }

        public void setEDirectoryIDName(String EDirectoryIDName) {
            this.EDirectoryIDName = EDirectoryIDName;
        }

        public void setIsLearn(int isLearn) {
            IsLearn = isLearn;
        }

        public void setYuYueCount(int yuYueCount) {
            YuYueCount = yuYueCount;
        }

        public void setTsTopUrl(String tsTopUrl) {
            TsTopUrl = tsTopUrl;
        }

        /**
         * The parameter shadows the field in the same way as in the E-prefixed setters, so
         * this.HFStatus is what targets the field.
         */
        public void setHFStatus(int HFStatus) {
            this.HFStatus = HFStatus;
        }

        public void setHFNum(String HFNum) {
            this.HFNum = HFNum;
        }

        public void setHFType(int HFType) {
            this.HFType = HFType;
        }

        public void setHFUrl(String HFUrl) {
            this.HFUrl = HFUrl;
        }

        public void setHFToken(String HFToken) {
            this.HFToken = HFToken;
        }

        public void setHFDomain(String HFDomain) {
            this.HFDomain = HFDomain;
        }

        public void setHFDuration(String HFDuration) {
            this.HFDuration = HFDuration;
        }

        public void setHFServiceType(String HFServiceType) {
            this.HFServiceType = HFServiceType;
        }

        public void setIsGuoQi(int isGuoQi) {
            IsGuoQi = isGuoQi;
        }

        public void setCloseDown(int closeDown) {
            CloseDown = closeDown;
        }

        public void setKeShi(int keShi) {
            KeShi = keShi;
        }

        public void setMidPath(String midPath) {
            MidPath = midPath;
        }

        public void setHighPath(String highPath) {
            HighPath = highPath;
        }

        public void setTwoPath(String twoPath) {
            TwoPath = twoPath;
        }

        public void setOnePointHalfPath(String onePointHalfPath) {
            OnePointHalfPath = onePointHalfPath;
        }

        public void setPlayPosition(int playPosition) {
            PlayPosition = playPosition;
        }

        public void setClassTypeOrderId(int classTypeOrderId) {
            ClassTypeOrderId = classTypeOrderId;
        }

        public void setListIndex(int listIndex) {
            ListIndex = listIndex;
        }


    }
}
