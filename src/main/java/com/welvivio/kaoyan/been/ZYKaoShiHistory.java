/*
 * Holds a paper response: result, error text and code, a paper id and name, and a list of
 * ZYKaoShiHistoryBean records read through getList. The top level has getters only. Each record
 * has both getters and setters, and its string getters turn null into an empty string.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

public class ZYKaoShiHistory {

    private String Result;
    private String errMsg;
    private String errCode;
    private String PaperId;
    private String PaperName;
    private List<ZYKaoShiHistoryBean> RecordList;

    /**
     * When RecordList is null this returns a new empty ArrayList that is not stored, so adding to
     * it has no effect on this object. Otherwise it returns the stored list itself.
     */
    public List<ZYKaoShiHistoryBean> getList() {
        if (RecordList == null) {
            return new ArrayList<>();
        }
        return RecordList;
    }

    public String getPaperId() {
        return PaperId;
    }

    public String getPaperName() {
        return PaperName;
    }

    public String getResult() {
        return Result;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        // Prints RecordList through List.toString. ZYKaoShiHistoryBean has no toString of its own,
        // so each record appears in Object's class-name@hash form.
        return "{" +
                ", Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", PaperId=" + PaperId +
                ", PaperName=" + PaperName +
                ", RecordList=" + RecordList +
                '}';
    }

    public static class ZYKaoShiHistoryBean {

        /**
         * An int, so a record whose id was never set reads 0.
         */
        private int ExamRecordId;
        private String Score;
        private String StartTime;
        private String Time;

        public int getExamRecordId() {
            return ExamRecordId;
        }

        /**
         * The three string getters map null to "" so callers can show or compare the values
         * without a null check. A stored empty string is returned unchanged.
         */
        public String getScore() {
            return Score == null ? "" : Score;
        }

        public String getStartTime() {
            return StartTime == null ? "" : StartTime;
        }

        public String getTime() {
            return Time == null ? "" : Time;
        }

        public void setExamRecordId(int examRecordId) {
            ExamRecordId = examRecordId;
        }

        public void setScore(String score) {
            Score = score;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public void setTime(String time) {
            Time = time;
        }
    }
}
