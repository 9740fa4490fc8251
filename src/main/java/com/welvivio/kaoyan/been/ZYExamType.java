/*
 * Holds a reply whose ResultData is a list of ResultDataBean groups, each tied to a directory and
 * an exam and carrying a TExamTypeList of TExamTypeListBean entries. Each entry repeats its own
 * DirectoryId and DirectoryName alongside its type codes, subject and paper count, so the
 * directory can be read straight from an entry. Every list and name getter returns a non-null
 * value, either a new empty list or "", while ints read 0 when unset. All three types are
 * Serializable.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYExamType implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return this.Result;
    }

    /**
     * While ResultData is null, a new empty ArrayList comes back on each call, so a loop over it
     * runs zero times and anything added to it is lost.
     */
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
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ResultDataBean implements Serializable {

        private int DirectoryId;
        private String DirectoryName;
        private int ExamId;
        private String ExamName;
        private List<TExamTypeListBean> TExamTypeList;

        public int getDirectoryId() {
            return this.DirectoryId;
        }

        public String getDirectoryName() {

            if (this.DirectoryName == null) {
                return "";
            } else {
                return this.DirectoryName;
            }
        }

        public int getExamId() {
            return this.ExamId;
        }

        public String getExamName() {

            if (this.ExamName == null) {
                return "";
            } else {
                return this.ExamName;
            }
        }

        /**
         * Same null rule: an absent TExamTypeList yields a fresh empty list, not a shared one.
         */
        public List<TExamTypeListBean> getTExamTypeList() {

            if (this.TExamTypeList == null) {
                return new ArrayList<>();
            } else {
                return this.TExamTypeList;
            }
        }

        public void setDirectoryId(int DirectoryId) {
            this.DirectoryId = DirectoryId;
        }

        public void setDirectoryName(String DirectoryName) {
            this.DirectoryName = DirectoryName;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setTExamTypeList(List<TExamTypeListBean> TExamTypeList) {
            this.TExamTypeList = TExamTypeList;
        }

        public static class TExamTypeListBean implements Serializable {

            /**
             * PaperCount is a String, so a count such as "12" must be parsed before arithmetic;
             * getPaperCount gives "" when unset, which Integer.parseInt rejects.
             */
            private String PaperCount;
            /**
             * Type and TExamType are separate ints with their own getters and setters; nothing
             * here ties one to the other.
             */
            private int Type;
            private int TExamType;
            private String TExamTypeName;
            private int SubjectId;
            private int DirectoryId;
            private String DirectoryName;

            /**
             * DirectoryId and DirectoryName have no setters, so they keep the values the entry was
             * filled with; DirectoryName reads as "" when null.
             */
            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                if (DirectoryName == null)
                    return "";
                else
                    return DirectoryName;
            }

            public String getPaperCount() {

                if (this.PaperCount == null) {
                    return "";
                } else {
                    return this.PaperCount;
                }
            }

            public int getSubjectId() {
                return this.SubjectId;
            }

            public int getTExamType() {
                return this.TExamType;
            }

            public String getTExamTypeName() {

                if (TExamTypeName == null) {
                    return "";
                } else {
                    return this.TExamTypeName;
                }
            }

            public int getType() {
                return this.Type;
            }

            public void setTExamType(int TExamType) {
                this.TExamType = TExamType;
            }

            public void setTExamTypeName(String TExamTypeName) {
                this.TExamTypeName = TExamTypeName;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }
}
