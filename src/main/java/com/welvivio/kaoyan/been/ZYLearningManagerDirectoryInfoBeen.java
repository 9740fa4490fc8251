/*
 * Describes one exam by id and name with the subjects that belong to it, each subject an id and
 * name pair in the inner class.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYLearningManagerDirectoryInfoBeen implements Serializable {

    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int ExamId;
    private String ExamName;
    private List<ZYLearningManagerSubjectBeen> SubjectList;

    public int getExamId() {
        return ExamId;
    }

    public String getExamName() {
        return ExamName;
    }

    public List<ZYLearningManagerSubjectBeen> getSubjectList() {
        return SubjectList;
    }

    public static class ZYLearningManagerSubjectBeen implements Serializable {

        private int SubjectId;
        private String SubjectName;

        public int getSubjectId() {
            return SubjectId;
        }

        public String getSubjectName() {
            return SubjectName;
        }
    }
}
