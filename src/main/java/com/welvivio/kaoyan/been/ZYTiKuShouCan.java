/*
 * Holds a response listing exams. Each ResultDataBean carries an exam id and name, a parent id and
 * name, an image URL and a list of RecordListBean paper records with scores, counts and a time.
 * Most string getters map null to "", and the list getters map null to a new empty list that is
 * not stored. Callers can therefore read without null checks, but must use setResultData or
 * setRecordList to keep a list. getImgUrl, getTime, getResult and the error getters return raw
 * values that may be null.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYTiKuShouCan {

    private String Result;
    private String errMsg, errCode;

    private List<ResultDataBean> ResultData;

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        return ResultData == null ? new ArrayList<ResultDataBean>() : ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public static class ResultDataBean {
        private String ExamId;
        private String ExamName;
        /**
         * ParentId is a primitive int, so a missing parent reads as 0.
         */
        private int ParentId;
        private String ParentName;
        private String ImgUrl;

        private List<RecordListBean> RecordList;

        public String getExamId() {
            return ExamId == null ? "" : ExamId;
        }

        public String getExamName() {
            return ExamName == null ? "" : ExamName;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getParentId() {
            return ParentId;
        }

        public String getParentName() {
            return ParentName == null ? "" : ParentName;
        }

        public List<RecordListBean> getRecordList() {
            return RecordList == null ? new ArrayList<RecordListBean>() : RecordList;
        }

        public void setExamId(String ExamId) {
            this.ExamId = ExamId;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public void setParentName(String ParentName) {
            this.ParentName = ParentName;
        }

        public void setRecordList(List<RecordListBean> RecordList) {
            this.RecordList = RecordList;
        }

        public static class RecordListBean {
            /**
             * IsTrue is an int flag rather than a boolean; its values are not interpreted in this
             * class.
             */
            private int IsTrue;
            private int PaperId;
            private String PaperName;
            private String PaperTypeName;
            private String Time;
            private String AvgScore;
            private String SumScore;
            private String AllCount;

            public String getAllCount() {
                return AllCount == null ? "" : AllCount;
            }

            public String getAvgScore() {
                return AvgScore == null ? "" : AvgScore;
            }

            /**
             * TextUtils.isEmpty covers both null and "", so the result matches a plain null check:
             * "" for either case, the stored text otherwise.
             */
            public String getIsGuoQi() {
                return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
            }

            /**
             * Has no setter, unlike the other record fields, so it is filled only by reflection.
             */
            private String IsGuoQi;

            public int getIsTrue() {
                return IsTrue;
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

            public String getSumScore() {
                return SumScore == null ? "" : SumScore;
            }

            /**
             * Unlike the other string getters here, returns null when Time is missing.
             */
            public String getTime() {
                return Time;
            }

            public void setAllCount(String AllCount) {
                this.AllCount = AllCount;
            }

            public void setAvgScore(String AvgScore) {
                this.AvgScore = AvgScore;
            }

            public void setIsTrue(int IsTrue) {
                this.IsTrue = IsTrue;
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

            public void setSumScore(String SumScore) {
                this.SumScore = SumScore;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }
        }
    }

    @Override
    public String toString() {
        // Entries after Result are joined without commas, so Result "1" prints as
        // Result=1errMsg=nullerrCode=null when the error fields are unset.
        return "Class{" +
                "Result=" + Result +
                "errMsg=" + errMsg +
                "errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }
}
