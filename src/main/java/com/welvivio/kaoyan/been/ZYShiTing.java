/*
 * Models a three-level response: the outer object carries Result, errMsg, errCode and a
 * ResultDataBean. That bean holds an exam name and id plus a list of ShiTingListBean. Each
 * ShiTingListBean in turn holds its own exam name and id and a list of LessonListBean. Callers
 * descend getResultData, then getShiTingList, then getLessonList, and any level can be null. Every
 * field except ClassTypeId and ClassTypeName has a setter, so the tree can also be built or edited
 * in code.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ZYShiTing {

    private String Result;
    /**
     * Null until set, so a caller must check it before calling getShiTingList on it.
     */
    private ResultDataBean ResultData;
    private String errMsg;
    private String errCode;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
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

    /**
     * Static nested, so it can be created without an outer ZYShiTing; the outer object only keeps
     * a reference to it in ResultData.
     */
    public static class ResultDataBean {

        private String ExamName;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int ExamId;
        private List<ShiTingListBean> ShiTingList;

        public String getExamName() {
            return ExamName;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public List<ShiTingListBean> getShiTingList() {
            return ShiTingList;
        }

        public void setShiTingList(List<ShiTingListBean> ShiTingList) {
            this.ShiTingList = ShiTingList;
        }

        /**
         * Repeats ExamName and ExamId at this level; nothing in the code links these values to the
         * ones in the enclosing ResultDataBean.
         */
        public static class ShiTingListBean {

            private String ExamName;
            private int ExamId;
            private List<LessonListBean> LessonList;

            public String getExamName() {
                return ExamName;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public int getExamId() {
                return ExamId;
            }

            public void setExamId(int ExamId) {
                this.ExamId = ExamId;
            }

            public List<LessonListBean> getLessonList() {
                return LessonList;
            }

            public void setLessonList(List<LessonListBean> LessonList) {
                this.LessonList = LessonList;
            }

            /**
             * One lesson entry with ids, names, teacher details, four path strings and a playback
             * position.
             */
            public static class LessonListBean {

                /**
                 * ClassTypeId and ClassTypeName have getters but no setters, unlike every other
                 * lesson field.
                 */
                private int ClassTypeId;
                private String ClassTypeName;
                private int LessonId;
                private String LessonName;
                /**
                 * ShiChang and Minute are plain strings; nothing here converts them to numbers.
                 */
                private String ShiChang;
                private String TeacherImgUrl;
                private String TeacherName;
                private String TsTopUrl;
                /**
                 * Defaults to 0 and has a setter, so it can be changed after the lesson object is
                 * built.
                 */
                private int PlayPosition;
                /**
                 * HighPath, MidPath, TwoPath and OnePointHalfPath are independent strings; their
                 * getters return null when unset.
                 */
                private String HighPath;
                private String MidPath;
                private String TwoPath;
                private String Minute;
                private String ViewsNumber;
                private String OnePointHalfPath;

                public int getClassTypeId() {
                    return ClassTypeId;
                }

                /**
                 * The only getter in this class that maps null to "", so concatenating it never
                 * inserts the text "null": "Type " + getClassTypeName() gives "Type " when the
                 * field is unset.
                 */
                public String getClassTypeName() {
                    return ClassTypeName == null ? "" : ClassTypeName;
                }

                public int getLessonId() {
                    return LessonId;
                }

                public void setLessonId(int LessonId) {
                    this.LessonId = LessonId;
                }

                public String getLessonName() {
                    return LessonName;
                }

                public void setLessonName(String LessonName) {
                    this.LessonName = LessonName;
                }

                public String getShiChang() {
                    return ShiChang;
                }

                public void setShiChang(String ShiChang) {
                    this.ShiChang = ShiChang;
                }

                public String getTeacherImgUrl() {
                    return TeacherImgUrl;
                }

                public void setTeacherImgUrl(String TeacherImgUrl) {
                    this.TeacherImgUrl = TeacherImgUrl;
                }

                public String getTeacherName() {
                    return TeacherName;
                }

                public void setTeacherName(String TeacherName) {
                    this.TeacherName = TeacherName;
                }

                public String getTsTopUrl() {
                    return TsTopUrl;
                }

                public void setTsTopUrl(String TsTopUrl) {
                    this.TsTopUrl = TsTopUrl;
                }

                /**
                 * Returns 0 for a lesson whose position was never set.
                 */
                public int getPlayPosition() {
                    return PlayPosition;
                }

                public void setPlayPosition(int PlayPosition) {
                    this.PlayPosition = PlayPosition;
                }

                public String getHighPath() {
                    return HighPath;
                }

                public void setHighPath(String HighPath) {
                    this.HighPath = HighPath;
                }

                public String getMidPath() {
                    return MidPath;
                }

                public void setMidPath(String MidPath) {
                    this.MidPath = MidPath;
                }

                public String getTwoPath() {
                    return TwoPath;
                }

                public void setTwoPath(String TwoPath) {
                    this.TwoPath = TwoPath;
                }

                public String getMinute() {
                    return Minute;
                }

                public void setMinute(String Minute) {
                    this.Minute = Minute;
                }

                public String getViewsNumber() {
                    return ViewsNumber;
                }

                public void setViewsNumber(String ViewsNumber) {
                    this.ViewsNumber = ViewsNumber;
                }

                public String getOnePointHalfPath() {
                    return OnePointHalfPath;
                }

                /**
                 * The parameter differs from the field only in case, so the assignment needs no
                 * this qualifier.
                 */
                public void setOnePointHalfPath(String onePointHalfPath) {
                    OnePointHalfPath = onePointHalfPath;
                }
            }
        }
    }

}
