/*
 * Models three nested levels: an outer exam entry with an id, a name and a list of inner entries,
 * each inner entry holding its own exam id, name and list of lesson records. The outer class
 * implements Serializable and has only getters. The nested classes are static; the middle level
 * adds setters, and lesson records are read-only. Lesson fields use ints for ids and positions and
 * strings for URLs, paths, durations and counts.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class AuditionCourseListBean implements Serializable {

    private int ExamId;
    private String ExamName;
    /**
     * ShiTingList is null, not empty, when it was never assigned, so callers must check for null
     * before iterating.
     */
    private List<AuditionCourseItemListBean> ShiTingList;

    public int getExamId() {
        return ExamId;
    }

    public String getExamName() {
        return ExamName;
    }

    public List<AuditionCourseItemListBean> getShiTingList() {
        return ShiTingList;
    }

    /**
     * Being a static nested class, it can be created without an outer instance, and its setters
     * let code build or edit entries after construction.
     */
    public static class AuditionCourseItemListBean {

        private int ExamId;
        private String ExamName;
        /**
         * LessonList may be null, and setLessonList stores the given list reference without
         * copying its items.
         */
        private List<LessonListBean> LessonList;

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName;
        }

        public List<LessonListBean> getLessonList() {
            return LessonList;
        }

        public void setExamId(int examId) {
            ExamId = examId;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }

        public void setLessonList(List<LessonListBean> lessonList) {
            LessonList = lessonList;
        }

        /**
         * Lesson record with no setters, so every field keeps its default of 0 or null until
         * assigned from outside these methods.
         */
        public static class LessonListBean {

            private int ClassTypeId;
            private String ClassTypeName;
            private String HighPath;
            private String ImgUrl;
            private int LessonId;
            private String LessonImageUrl;
            private String LessonName;
            private String MidPath;
            /**
             * Minute, ShiChang and ViewsNumber are strings, so any arithmetic needs parsing first,
             * and parsing fails on null or non-numeric text.
             */
            private String Minute;
            private String OnePointHalfPath;
            /**
             * PlayPosition is an int: an unset value reads 0, the same as an explicit 0.
             */
            private int PlayPosition;
            private String ShiChang;
            private String TeacherImgUrl;
            private String TeacherName;
            private String TsTopUrl;
            private String TwoPath;
            private String ViewsNumber;

            public int getClassTypeId() {
                return ClassTypeId;
            }

            /**
             * Only this getter guards against null. An unset ClassTypeName returns "" so callers
             * need no null check, while a value such as "Basic" passes through unchanged.
             */
            public String getClassTypeName() {
                return ClassTypeName == null ? "" : ClassTypeName;
            }

            public String getHighPath() {
                return HighPath;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public int getLessonId() {
                return LessonId;
            }

            public String getLessonImageUrl() {
                return LessonImageUrl;
            }

            public String getLessonName() {
                return LessonName;
            }

            public String getMidPath() {
                return MidPath;
            }

            public String getMinute() {
                return Minute;
            }

            public String getOnePointHalfPath() {
                return OnePointHalfPath;
            }

            public int getPlayPosition() {
                return PlayPosition;
            }

            public String getShiChang() {
                return ShiChang;
            }

            public String getTeacherImgUrl() {
                return TeacherImgUrl;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public String getTsTopUrl() {
                return TsTopUrl;
            }

            public String getTwoPath() {
                return TwoPath;
            }

            public String getViewsNumber() {
                return ViewsNumber;
            }
        }
    }
}
