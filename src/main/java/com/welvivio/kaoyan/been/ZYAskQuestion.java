/*
 * Holds a three-level choice tree: exams, each with a subject list, and each subject with a list
 * of third-level items, plus Result and error fields for the reply. The exam list is read through
 * getExamList. Entries at the two lower levels can also be built in code from an id and a name.
 */
package com.welvivio.kaoyan.been;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Exam, subject and third-level lists used as picker data. Each level implements IPickerViewData,
 * so the picker shows the text from getPickerViewText.
 */
public class ZYAskQuestion {

    private String errMsg;
    private String errCode;
    private String Result;
    private List<ZYAskQuestionBeen> ResultData;

    /**
     * Returns the ResultData field under a different name; it may be null.
     */
    public List<ZYAskQuestionBeen> getExamList() {
        return ResultData;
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


    public static class ZYAskQuestionSubjectThirdBean implements IPickerViewData {

        private int FourId;
        private String FourName;

        /**
         * The only constructor, so each third-level item needs its id and name up front, and no
         * setters change them later.
         */
        public ZYAskQuestionSubjectThirdBean(int fourId, String fourName) {
            this.FourId = fourId;
            this.FourName = fourName;
        }

        public int getFourId() {
            return FourId;
        }

        public String getFourName() {
            return FourName;
        }

        @Override
        public String getPickerViewText() {
            // Returns the name as stored, so a null name gives the picker a null text.
            return FourName;
        }
    }

    public static class ZYAskQuestionSubjectBeen implements IPickerViewData {

        private List<ZYAskQuestionSubjectThirdBean> FourList;
        private int SubjectId;
        private String SubjectName;

        /**
         * FourList is not set here, so getFourList returns null for a subject built this way.
         */
        public ZYAskQuestionSubjectBeen(int subjectId, String subjectName) {
            this.SubjectId = subjectId;
            this.SubjectName = subjectName;
        }

        public List<ZYAskQuestionSubjectThirdBean> getFourList() {
            return FourList;
        }


        @Override
        public String getPickerViewText() {
            return SubjectName;
        }

        public int getSubjectId() {
            return SubjectId;
        }


        public String getSubjectName() {
            return SubjectName;
        }


    }

    /**
     * No constructor is declared, so the default one leaves ExamId at 0 and ExamName and
     * SubjectList null.
     */
    public static class ZYAskQuestionBeen implements IPickerViewData {

        private int ExamId;
        private String ExamName;
        private List<ZYAskQuestionSubjectBeen> SubjectList;


        public int getExamId() {
            return ExamId;
        }


        public String getExamName() {
            return ExamName;
        }


        @Override
        public String getPickerViewText() {
            return ExamName;
        }


        public List<ZYAskQuestionSubjectBeen> getSubjectList() {
            return SubjectList;
        }

    }
}
