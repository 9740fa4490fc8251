/*
 * Holds a status reply made of Result, errCode and errMsg, plus one LearntBeen record carrying a
 * single LessonId; every getter returns its field unchanged, null included.
 */
package com.welvivio.kaoyan.been;

/**
 * 课程,已学习课时
 */

public class ZYCourseLearnt {


    private String Result;
    private String errCode;
    private String errMsg;
    private LearntBeen RecordData;

    public static class LearntBeen {
        private int LessonId;

        public void setLessonId(int LessonId) {
            this.LessonId = LessonId;
        }

        public int getLessonId() {
            return LessonId;
        }
    }


    /**
     * Returns RecordData itself, which is null when no record was filled in.
     */
    public LearntBeen getLearntBeenDate() {
        return RecordData;
    }

    public String getResult() {
        return Result;
    }

    public String geterrCode() {
        return this.errCode;
    }

    public String geterrMsg() {
        return this.errMsg;
    }

    @Override
    public String toString() {
        // Nulls print as "null", and the record prints in Object's default form because LearntBeen
        // has no toString.
        return "Class{" +
                "Result=" + Result +
                "errMsg=" + errMsg +
                "errCode=" + errCode +
                ", RecordData=" + RecordData +
                '}';
    }

}
