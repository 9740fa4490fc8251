package com.welvivio.kaoyan.been;

import java.util.List;

/**
 * Holds a response with Result, errCode, errMsg and a single ResultDataBean object, which carries
 * four lists. The list of types and the list of classes use element beans with an isSelect flag
 * that starts false and is changed only through setSelect, so selection state lives on the
 * elements themselves. The two question lists share QuestionOnlineListBean as their element type.
 * Every accessor stores and returns values without copying or checking.
 */
public class QuestionSearchBean {

    /**
     * Result : true|false(暂无数据)
     * ResultData : {"ClassNameList":["候选学科名称集合"],"TiWenTypeList":[{"Id":1,"Label":"文章精讲"}],"QuestionOnlineList":[{"Time":"2018-01-02","Title":"问题标题","QId":45}],"InterestedQuestionOnlineList":[{"Time":"2018-01-02","Title":"问题标题","QId":45}]}
     * errCode :
     * errMsg :
     */

    private String Result;
    /**
     * A single object, not a list; it is null until set.
     */
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private List<TiWenTypeListBean> TiWenTypeList;
        private List<QuestionOnlineListBean> QuestionOnlineList;
        /**
         * Each element is a ClassNameListBean object with an int id, a name and a selection flag.
         */
        private List<ClassNameListBean> ClassNameList;
        /**
         * Uses the same element type as QuestionOnlineList, so the same handling applies to both
         * lists.
         */
        private List<QuestionOnlineListBean> InterestedQuestionOnlineList;


        public List<ClassNameListBean> getClassNameList() {
            return ClassNameList;
        }

        public void setClassNameList(List<ClassNameListBean> classNameList) {
            ClassNameList = classNameList;
        }

        public List<TiWenTypeListBean> getTiWenTypeList() {
            return TiWenTypeList;
        }

        public List<QuestionOnlineListBean> getQuestionOnlineList() {
            return QuestionOnlineList;
        }

        public List<QuestionOnlineListBean> getInterestedQuestionOnlineList() {
            return InterestedQuestionOnlineList;
        }

        public void setQuestionOnlineList(List<QuestionOnlineListBean> questionOnlineList) {
            QuestionOnlineList = questionOnlineList;
        }

        public void setTiWenTypeList(List<TiWenTypeListBean> tiWenTypeList) {
            TiWenTypeList = tiWenTypeList;
        }
        public void setInterestedQuestionOnlineList(List<QuestionOnlineListBean> interestedQuestionOnlineList) {
            InterestedQuestionOnlineList = interestedQuestionOnlineList;
        }

        /**
         * Selectable class option; SubjectId is an int, and the sample lists 1, 2 and 3 as
         * possible values.
         */
        public static class ClassNameListBean {
            /**
             * SubjectId : 1|2|3
             * SubjectName : 政治
             */

            private int SubjectId;
            private String SubjectName;
            /**
             * Starts false; only setSelect changes it, and nothing here clears the flag on other
             * elements when one is selected.
             */
            private boolean isSelect=false;

            public int getSubjectId() {
                return SubjectId;
            }

            public String getSubjectName() {
                return SubjectName;
            }

            public void setSubjectId(int subjectId) {
                SubjectId = subjectId;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSubjectName(String subjectName) {
                SubjectName = subjectName;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }

        /**
         * Selectable question-type option with an int Id and a text Label, shaped like the sample
         * entry Id 1.
         */
        public static class TiWenTypeListBean {
            /**
             * Id : 1
             * Label : 文章精讲
             */

            private int Id;
            private String Label;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Declared after the accessors that use it; it starts false like
             * ClassNameListBean.isSelect and is changed only through setSelect.
             */
            private boolean isSelect=false;

            public int getId() {
                return Id;
            }

            public String getLabel() {
                return Label;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setLabel(String label) {
                Label = label;
            }


        }

        /**
         * One question row; QId is an int, while Time is kept as text.
         */
        public static class QuestionOnlineListBean {
            /**
             * Time : 2018-01-02
             * Title : 问题标题
             * QId : 45
             */

            private String Time;
            private String Title;
            private int QId;

            public int getQId() {
                return QId;
            }

            public String getTime() {
                return Time;
            }

            public String getTitle() {
                return Title;
            }

            public void setQId(int QId) {
                this.QId = QId;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }
    }
}
