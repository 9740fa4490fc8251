/*
 * Holds one page of a history listing whose ResultDataBean has a single ExamId and ParentId with
 * their names, page counters, a HaveNextPage flag and a list of LessonListBean rows. Each row
 * carries class and lesson ids, four path strings, a learn date, a play position, a ShiChang text,
 * an IsGuoQi string, CloseDown and IsAllow ints, and a set of E-prefixed id and name pairs. No
 * class here declares setters; getters are the only accessors. Strings come back as "" for null
 * and lists as an empty list, except getResultData.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 历史记录的bean
 */

public class ZYHistory {

    /**
     * ResultData : {"CurrentPage":3,"ExamId":2,"ExamName":"政治","ParentId":5420,"ParentName":"思想道德法治","HaveNextPage":1,"TotalPage":3,"LessonList":[{"ClassType":1,"ClassId":570,"LessonId":9936,"LessonName":"第二十六讲","OnePointHalfPath":"","HighPath":"","MidPath":"","LearnDate":"2018-03-12","PlayPosition":630,"ShiChang":"45:00","ShouCangId":4,"SubjectId":5420,"TwoPath":"","CloseDown":0,"IsGuoQi":"0","TsTopUrl":"","ClassTypeName":"VIP网课","EExamId":0,"EExamIdName":"","ESubjectId":0,"ESubjectIdName":"","EDirectoryID":0,"EDirectoryIDName":"","EFourColumnID":0,"EFourColumnIDName":"","ESixColumnID":0,"ESixColumnIDName":"","EFiveColumnID":0,"EFiveColumnIDName":"","IsAllow":1}]}
     * errCode :
     * errMsg :
     * Result :
     */

    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;
    private String Result;

    public String getErrCode() {
        return errCode ==null? "":errCode;
    }

    public String getErrMsg() {
        return errMsg ==null? "":errMsg;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    /**
     * Returns null if no ResultData was set, while the other top-level getters return "" instead,
     * so this one alone needs a null check.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }


    public static class ResultDataBean {
        /**
         * CurrentPage : 3
         * ExamId : 2
         * ExamName : 政治
         * ParentId : 5420
         * ParentName : 思想道德法治
         * HaveNextPage : 1
         * TotalPage : 3
         * LessonList : [{"ClassType":1,"ClassId":570,"LessonId":9936,"LessonName":"第二十六讲","OnePointHalfPath":"","HighPath":"","MidPath":"","LearnDate":"2018-03-12","PlayPosition":630,"ShiChang":"45:00","ShouCangId":4,"SubjectId":5420,"TwoPath":"","CloseDown":0,"IsGuoQi":"0","TsTopUrl":"","ClassTypeName":"VIP网课","EExamId":0,"EExamIdName":"","ESubjectId":0,"ESubjectIdName":"","EDirectoryID":0,"EDirectoryIDName":"","EFourColumnID":0,"EFourColumnIDName":"","ESixColumnID":0,"ESixColumnIDName":"","EFiveColumnID":0,"EFiveColumnIDName":"","IsAllow":1}]
         */

        private int CurrentPage;
        private int ExamId;
        private String ExamName;
        private int ParentId;
        private String ParentName;
        /**
         * Its own int flag, not derived from CurrentPage and TotalPage; the sample pairs
         * HaveNextPage 1 with CurrentPage 3 of TotalPage 3, so paging code cannot infer one from
         * the others.
         */
        private int HaveNextPage;
        private int TotalPage;
        private List<LessonListBean> LessonList;

        public int getCurrentPage() {
            return CurrentPage;
        }

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName ==null? "":ExamName;
        }

        public int getParentId() {
            return ParentId;
        }

        public String getParentName() {
            return ParentName ==null? "":ParentName;
        }

        public int getHaveNextPage() {
            return HaveNextPage;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public List<LessonListBean> getLessonList() {
            // A null list yields a fresh empty ArrayList on each call, and with no setter there is
            // no way to add rows through this class.
            return LessonList == null ? new ArrayList<LessonListBean>() : LessonList;
        }


        public static class LessonListBean {
            /**
             * ClassType : 1
             * ClassId : 570
             * LessonId : 9936
             * LessonName : 第二十六讲
             * OnePointHalfPath :
             * HighPath :
             * MidPath :
             * LearnDate : 2018-03-12
             * PlayPosition : 630
             * ShiChang : 45:00
             * ShouCangId : 4
             * SubjectId : 5420
             * TwoPath :
             * CloseDown : 0
             * IsGuoQi : 0
             * TsTopUrl :
             * ClassTypeName : VIP网课
             * EExamId : 0
             * EExamIdName :
             * ESubjectId : 0
             * ESubjectIdName :
             * EDirectoryID : 0
             * EDirectoryIDName :
             * EFourColumnID : 0
             * EFourColumnIDName :
             * ESixColumnID : 0
             * ESixColumnIDName :
             * EFiveColumnID : 0
             * EFiveColumnIDName :
             * IsAllow : 1
             */

            private int ClassType;
            private int ClassId;
            private int LessonId;
            private String LessonName;
            /**
             * OnePointHalfPath, HighPath, MidPath and TwoPath each read as "" when unset, so test
             * for a missing path with isEmpty, not with null; the sample leaves all four empty.
             */
            private String OnePointHalfPath;
            private String HighPath;
            private String MidPath;
            private String LearnDate;
            /**
             * Int that reads 0 when unset, which cannot be told apart from a stored 0; the sample
             * shows 630 beside a ShiChang of "45:00".
             */
            private int PlayPosition;
            /**
             * Kept as colon-separated text such as "45:00"; nothing here converts it to a number.
             */
            private String ShiChang;
            private int ShouCangId;
            private int SubjectId;
            private String TwoPath;
            /**
             * CloseDown and IsAllow are int flags while IsGuoQi is a String, so compare each
             * accordingly, for example IsGuoQi against "0" with equals rather than against 0.
             */
            private int CloseDown;
            private String IsGuoQi;
            private String TsTopUrl;
            /**
             * Text counterpart of the int ClassType; the two arrive independently and nothing here
             * keeps them consistent.
             */
            private String ClassTypeName;
            /**
             * The E-prefixed fields form pairs of an int id and a String name. Each id reads 0 and
             * each name "" when unset, and in the sample every pair is 0 with an empty name.
             */
            private int EExamId;
            private String EExamIdName;
            private int ESubjectId;
            private String ESubjectIdName;
            private int EDirectoryID;
            private String EDirectoryIDName;
            private int EFourColumnID;
            private String EFourColumnIDName;
            private int ESixColumnID;
            private String ESixColumnIDName;
            private int EFiveColumnID;
            private String EFiveColumnIDName;
            private int IsAllow;

            public int getClassType() {
                return ClassType;
            }

            public int getClassId() {
                return ClassId;
            }

            public int getLessonId() {
                return LessonId;
            }

            public String getLessonName() {
                return LessonName ==null? "":LessonName;
            }

            public String getOnePointHalfPath() {
                return OnePointHalfPath ==null? "":OnePointHalfPath;
            }

            public String getHighPath() {
                return HighPath ==null? "":HighPath;
            }

            public String getMidPath() {
                return MidPath ==null? "":MidPath;
            }

            public String getLearnDate() {
                return LearnDate ==null? "":LearnDate;
            }

            public int getPlayPosition() {
                return PlayPosition;
            }

            public String getShiChang() {
                return ShiChang ==null? "":ShiChang;
            }

            public int getShouCangId() {
                return ShouCangId;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public String getTwoPath() {
                return TwoPath ==null? "":TwoPath;
            }

            public int getCloseDown() {
                return CloseDown;
            }

            public String getIsGuoQi() {
                // TextUtils.isEmpty is true for both null and "", so both map to ""; the result
                // matches a plain null check and is never null.
                return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
            }

            public String getTsTopUrl() {
                return TsTopUrl ==null? "":TsTopUrl;
            }

            public String getClassTypeName() {
                return ClassTypeName ==null? "":ClassTypeName;
            }

            public int getEExamId() {
                return EExamId;
            }

            public String getEExamIdName() {
                return EExamIdName ==null? "":EExamIdName;
            }

            public int getESubjectId() {
                return ESubjectId;
            }

            public String getESubjectIdName() {
                return ESubjectIdName ==null? "":ESubjectIdName;
            }

            public int getEDirectoryID() {
                return EDirectoryID;
            }

            public String getEDirectoryIDName() {
                return EDirectoryIDName ==null? "":EDirectoryIDName;
            }

            public int getEFourColumnID() {
                return EFourColumnID;
            }

            public String getEFourColumnIDName() {
                return EFourColumnIDName ==null? "":EFourColumnIDName;
            }

            public int getESixColumnID() {
                return ESixColumnID;
            }

            public String getESixColumnIDName() {
                return ESixColumnIDName ==null? "":ESixColumnIDName;
            }

            public int getEFiveColumnID() {
                return EFiveColumnID;
            }

            public String getEFiveColumnIDName() {
                return EFiveColumnIDName ==null? "":EFiveColumnIDName;
            }

            /**
             * Int flag, 1 in the sample; it reads 0 if never assigned, so an absent value looks
             * the same as a stored 0.
             */
            public int getIsAllow() {
                return IsAllow;
            }

        }
    }
}
