/*
 * Holds the response to a purchased-class query: status strings plus one ResultBean carrying two
 * lists of the same ClassNameBean row type, ClassExamList and ClassNameList. Each row ties a class
 * to its directory, exam and subject through string ids and names. Status and name getters return
 * "" for null and list getters return a new empty list. getResultData and the id getters for
 * DirectoryId, ExamId and SubjectId return the raw value, which may be null. Only ClassNameBean is
 * Serializable.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：  判断用户是否已购买该班级
 */

public class ZYGouMaiCourse {

    /**
     * ResultData : {"ClassNameList":[{"ClassName":"20年直播班","ClassId":"561","DirectoryId":"46476","DirectoryNam":"直播课","ExamId":"2","ExamName":"政治","SubjectId":"5194","SubjectName":"考研政治"},{"ClassName":"政治直播0820","ClassId":"579","DirectoryId":"48010","DirectoryNam":"156再战班","ExamId":"2","ExamName":"政治","SubjectId":"5417","SubjectName":"思修4取2"},{"ClassName":"政治直播0820","ClassId":"579","DirectoryId":"50136","DirectoryNam":"2020课程测试专属班级(勿动）","ExamId":"2","ExamName":"政治","SubjectId":"5783","SubjectName":"直播课"}],"ClassExamList":[{"ClassName":"20年直播班","ClassId":"561","DirectoryId":"46476","DirectoryNam":"直播课","ExamId":"2","ExamName":"政治","SubjectId":"5194","SubjectName":"考研政治"},{"ClassName":"政治直播0820","ClassId":"579","DirectoryId":"48010","DirectoryNam":"156再战班","ExamId":"2","ExamName":"政治","SubjectId":"5417","SubjectName":"思修4取2"},{"ClassName":"政治直播0820","ClassId":"579","DirectoryId":"50136","DirectoryNam":"2020课程测试专属班级(勿动）","ExamId":"2","ExamName":"政治","SubjectId":"5783","SubjectName":"直播课"}]}
     * errCode :
     * errMsg :
     * Result : 1
     */

    private String errCode;
    private String errMsg;
    private String Result;
    private ResultBean ResultData;

    public String getErrCode() {
        return errCode ==null? "":errCode;
    }

    public String getErrMsg() {
        return errMsg ==null? "":errMsg;
    }

    public String getResult() {
        return Result ==null? "":Result;
    }

    /**
     * No fallback here: returns null when the response had no ResultData, so check it before
     * reading either list.
     */
    public ResultBean getResultData() {
        return ResultData;
    }


    public static class ResultBean {
        /**
         * ClassNameList : [{"ClassName":"20年直播班","ClassId":"561","DirectoryId":"46476","DirectoryNam":"直播课","ExamId":"2","ExamName":"政治","SubjectId":"5194","SubjectName":"考研政治"},{"ClassName":"政治直播0820","ClassId":"579","DirectoryId":"48010","DirectoryNam":"156再战班","ExamId":"2","ExamName":"政治","SubjectId":"5417","SubjectName":"思修4取2"},{"ClassName":"政治直播0820","ClassId":"579","DirectoryId":"50136","DirectoryNam":"2020课程测试专属班级(勿动）","ExamId":"2","ExamName":"政治","SubjectId":"5783","SubjectName":"直播课"}]
         * ClassExamList : [{"ClassName":"20年直播班","ClassId":"561","DirectoryId":"46476","DirectoryNam":"直播课","ExamId":"2","ExamName":"政治","SubjectId":"5194","SubjectName":"考研政治"},{"ClassName":"政治直播0820","ClassId":"579","DirectoryId":"48010","DirectoryNam":"156再战班","ExamId":"2","ExamName":"政治","SubjectId":"5417","SubjectName":"思修4取2"},{"ClassName":"政治直播0820","ClassId":"579","DirectoryId":"50136","DirectoryNam":"2020课程测试专属班级(勿动）","ExamId":"2","ExamName":"政治","SubjectId":"5783","SubjectName":"直播课"}]
         */

        private List<ClassNameBean> ClassExamList;
        /**
         * Same element type as ClassExamList, and the sample fills both with identical rows, but
         * each list is read independently and nothing here keeps them in step.
         */
        private List<ClassNameBean> ClassNameList;

        public List<ClassNameBean> getClassExamList() {
            // A null list yields a fresh empty ArrayList on each call, not stored back, so items
            // added to the result are lost.
            return ClassExamList ==null? new ArrayList<ClassNameBean>():ClassExamList;
        }

        public List<ClassNameBean> getClassNameList() {
            return ClassNameList ==null? new ArrayList<ClassNameBean>():ClassNameList;
        }

        /**
         * Serializable, while ResultBean and the outer class are not, so Java serialization can
         * write individual rows but not the whole response.
         */
        public static class ClassNameBean implements Serializable{
            /**
             * ClassName : 20年直播班
             * ClassId : 561
             * DirectoryId : 46476
             * DirectoryNam : 直播课
             * ExamId : 2
             * ExamName : 政治
             * SubjectId : 5194
             * SubjectName : 考研政治
             */

            private String ClassName;
            /**
             * Ids here are Strings even where the sample holds digits such as 561; compare them
             * with equals, not ==.
             */
            private String ClassId;
            private String DirectoryId;
            private String DirectoryNam;
            private String ExamId;
            private String ExamName;
            private String SubjectId;
            private String SubjectName;

            public String getClassName() {
                return ClassName ==null? "":ClassName;
            }

            public String getClassId() {
                return ClassId ==null? "":ClassId;
            }

            /**
             * Unlike the name getters, returns null when unset, so callers must null-check before
             * using it as text or parsing it.
             */
            public String getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryNam() {
                return DirectoryNam ==null? "":DirectoryNam;
            }

            /**
             * Same raw return as getDirectoryId, so it may be null.
             */
            public String getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName ==null? "":ExamName;
            }

            /**
             * Also raw and possibly null; Integer.parseInt on a null value throws, so check first.
             */
            public String getSubjectId() {
                return SubjectId;
            }

            public String getSubjectName() {
                return SubjectName ==null? "":SubjectName;
            }

            /**
             * Setters exist only on this row type, so rows can be built or edited locally while
             * ResultBean and the outer response stay read-only through these accessors.
             */
            public void setClassName(String className) {
                ClassName = className;
            }

            public void setClassId(String classId) {
                ClassId = classId;
            }

            public void setDirectoryId(String directoryId) {
                DirectoryId = directoryId;
            }

            public void setDirectoryNam(String directoryNam) {
                DirectoryNam = directoryNam;
            }

            public void setExamId(String examId) {
                ExamId = examId;
            }

            public void setExamName(String examName) {
                ExamName = examName;
            }

            public void setSubjectId(String subjectId) {
                SubjectId = subjectId;
            }

            public void setSubjectName(String subjectName) {
                SubjectName = subjectName;
            }
        }
    }
}
