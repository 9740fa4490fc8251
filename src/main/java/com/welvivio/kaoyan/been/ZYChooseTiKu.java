/*
 * Holds one question-bank response as Serializable beans: status strings, then a ResultDataBean
 * with a TopInfoBean summary and a list of PaperListBean, each holding TExamPaperTypeListBean
 * entries. Every string getter here returns "" for null, and every list getter returns a new empty
 * list for null, while getResultData and getTopInfo may return null. The outer bean,
 * ResultDataBean and TopInfoBean expose getters only. PaperListBean and TExamPaperTypeListBean
 * also have setters, so their values can be changed after loading.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYChooseTiKu implements Serializable {

    private ResultDataBean ResultData;
    private String Result;
    private String errCode;
    private String errMsg;

    /**
     * Unlike ZYChooseClass, these status getters turn null into "", so an unset errCode and an
     * empty one are indistinguishable.
     */
    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    /**
     * Has no fallback, so it returns null when the payload lacks ResultData; check it before
     * reading TopInfo or PaperList.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    public static class ResultDataBean implements Serializable {

        private TopInfoBean TopInfo;
        private List<PaperListBean> PaperList;

        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        /**
         * A fresh empty list is built, and not stored, whenever PaperList is null. ResultDataBean
         * has no setter, so adding to that list changes nothing.
         */
        public List<PaperListBean> getPaperList() {
            return PaperList == null ? new ArrayList<PaperListBean>() : PaperList;
        }

        public static class TopInfoBean implements Serializable {

            /**
             * The int flags and counts read 0 when absent. RightPercent is an int, so it holds
             * whole numbers only.
             */
            private int IsKaoShi;
            private String ExamTime;
            private int TotalCount;
            private String KaoShiText;
            private String LastExamPaper;
            private int RightPercent;
            private int LastExamRecordPaperId;

            public int getIsKaoShi() {
                return IsKaoShi;
            }

            public String getExamTime() {
                return ExamTime == null ? "" : ExamTime;
            }

            public int getTotalCount() {
                return TotalCount;
            }

            public String getKaoShiText() {
                return KaoShiText == null ? "" : KaoShiText;
            }

            public String getLastExamPaper() {
                return LastExamPaper == null ? "" : LastExamPaper;
            }

            public int getRightPercent() {
                return RightPercent;
            }

            public int getLastExamRecordPaperId() {
                return LastExamRecordPaperId;
            }
        }

        public static class PaperListBean implements Serializable {

            private int DirectoryId;
            private int PaperType;
            private String DirectoryName;
            private String PaperTypeName;
            /**
             * PaperCount is an int here but a String in TExamPaperTypeListBean, where a missing
             * value reads as "" rather than 0.
             */
            private int PaperCount;
            private int Type;
            private List<TExamPaperTypeListBean> TExamPaperTypeList;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public int getPaperType() {
                return PaperType;
            }

            public String getDirectoryName() {
                return DirectoryName == null ? "" : DirectoryName;
            }

            public String getPaperTypeName() {
                return PaperTypeName == null ? "" : PaperTypeName;
            }

            public int getPaperCount() {
                return PaperCount;
            }

            public int getType() {
                return Type;
            }

            /**
             * Follows the same fresh-list rule when null, but setTExamPaperTypeList can attach a
             * real list that later reads return.
             */
            public List<TExamPaperTypeListBean> getTExamPaperTypeList() {
                return TExamPaperTypeList == null ? new ArrayList<TExamPaperTypeListBean>() : TExamPaperTypeList;
            }

            public void setDirectoryId(int DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public void setDirectoryName(String DirectoryName) {
                this.DirectoryName = DirectoryName;
            }

            public void setPaperCount(int PaperCount) {
                this.PaperCount = PaperCount;
            }

            public void setPaperType(int PaperType) {
                this.PaperType = PaperType;
            }

            public void setPaperTypeName(String PaperTypeName) {
                this.PaperTypeName = PaperTypeName;
            }

            public void setTExamPaperTypeList(List<TExamPaperTypeListBean> TExamPaperTypeList) {
                this.TExamPaperTypeList = TExamPaperTypeList;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            /**
             * Child entry of a PaperListBean. It repeats Type, DirectoryId, DirectoryName,
             * PaperType and PaperTypeName and adds SubjectId, each stored separately from the
             * parent's copy.
             */
            public static class TExamPaperTypeListBean implements Serializable {

                private int Type;
                private int DirectoryId;
                private String DirectoryName;
                private int PaperType;
                private String PaperCount;
                private int SubjectId;
                private String PaperTypeName;

                public int getType() {
                    return Type;
                }

                public int getDirectoryId() {
                    return DirectoryId;
                }

                public String getDirectoryName() {
                    return DirectoryName == null ? "" : DirectoryName;
                }

                public int getPaperType() {
                    return PaperType;
                }

                /**
                 * Returns "" when null, so Integer.parseInt(getPaperCount()) throws
                 * NumberFormatException for a missing count. Check for "" before parsing.
                 */
                public String getPaperCount() {
                    return PaperCount == null ? "" : PaperCount;
                }

                public int getSubjectId() {
                    return SubjectId;
                }

                public String getPaperTypeName() {
                    return PaperTypeName == null ? "" : PaperTypeName;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }

                public void setDirectoryId(int DirectoryId) {
                    this.DirectoryId = DirectoryId;
                }

                public void setDirectoryName(String DirectoryName) {
                    this.DirectoryName = DirectoryName;
                }

                public void setPaperType(int PaperType) {
                    this.PaperType = PaperType;
                }

                public void setPaperCount(String PaperCount) {
                    this.PaperCount = PaperCount;
                }

                public void setSubjectId(int SubjectId) {
                    this.SubjectId = SubjectId;
                }

                public void setPaperTypeName(String PaperTypeName) {
                    this.PaperTypeName = PaperTypeName;
                }
            }
        }
    }
}
