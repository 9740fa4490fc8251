/*
 * Holds a paper-record reply grouped in two levels: each exam entry carries its name, id, image
 * and parent column, plus a list of record entries for papers under it. Getters mostly turn null
 * into an empty string or a new empty list, so callers can loop and print without null checks.
 * Setters exist for most fields, so code can also build or adjust entries itself.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYAllPaperRecord {
    private String Result;
    private List<ResultDataBean> ResultData;
    private String errMsg;
    private String errCode;

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        // A null list yields a new empty list that is not stored. With ResultData null,
        // getResultData().add(x) followed by getResultData() still returns an empty list, so use
        // setResultData to keep items.
        return ResultData == null ? new ArrayList<ResultDataBean>() : ResultData;
    }


    /**
     * Returns the raw value, possibly null, unlike getResultData.
     */
    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        ResultData = resultData;
    }

    @Override
    public String toString() {
        // Prints ResultData through the list's own toString, which calls each ResultDataBean's
        // toString. That class does not override it, so entries show as class name and hash.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    /**
     * Static nested class, so entries can be built on their own by setting each field through the
     * setters.
     */
    public static class ResultDataBean {
        // 考试科目
        private String ExamName;
        // 考试ID
        private String ExamId;
        // 考试图片
        private String ImgUrl;
        // 父栏目ID
        private int ParentId;
        // 父栏目名称
        private String ParentName;
        /**
         * Record entries for this exam. The field may hold null, which getRecordList hides behind
         * a fresh empty list on each call.
         */
        private List<RecordListBean> RecordList;

        public String getExamId() {
            return ExamId == null ? "" : ExamId;
        }

        public String getExamName() {
            return ExamName == null ? "" : ExamName;
        }

        /**
         * Unlike the other text getters, returns null when no image was set.
         */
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

        public void setExamId(String examId) {
            ExamId = examId;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public void setParentId(int parentId) {
            ParentId = parentId;
        }

        public void setParentName(String parentName) {
            ParentName = parentName;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            RecordList = recordList;
        }

        public static class RecordListBean {
            private int PaperId;
            private String PaperName;
            private String PaperTypeName;
            private String Score;
            private String StartTime;
            private String Staue;
            private int RecordId;
            /**
             * 是否过期  IsGuoQi True 过期  False 未过期
             */
            private String IsGuoQi;
            /**
             * An int with no null case; it reads 0 when never set.
             */
            private int IsTrue;
            // 最后一道题的索引
            private String LastQuestionIndex;

            /**
             * Lowercase and primitive, so it starts as false for every new entry; within this
             * class it changes only through setisNotCommit.
             */
            private boolean isNotCommit;


            /**
             * TextUtils.isEmpty covers both null and a zero-length string, so either comes back as
             * ""; any other value, e.g. "True", is returned as is.
             */
            public String getIsGuoQi() {
                return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
            }

            public int getIsTrue() {
                return IsTrue;
            }

            /**
             * Returns null when absent. Being a string, it must be parsed before use as a number.
             */
            public String getLastQuestionIndex() {
                return LastQuestionIndex;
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

            public int getRecordId() {
                return RecordId;
            }

            public String getScore() {
                return Score == null ? "" : Score;
            }

            /**
             * The start time is kept as the text received; nothing here parses it.
             */
            public String getStartTime() {
                return StartTime == null ? "" : StartTime;
            }

            public String getStaue() {
                return Staue == null ? "" : Staue;
            }

            public boolean getisNotCommit() {
                return isNotCommit;
            }

            public void setIsTrue(int isTrue) {
                IsTrue = isTrue;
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

            public void setRecordId(int recordId) {
                RecordId = recordId;
            }

            public void setScore(String score) {
                Score = score;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public void setStaue(String staue) {
                Staue = staue;
            }

            public void setisNotCommit(boolean notCommit) {
                isNotCommit = notCommit;
            }
        }
    }
}
