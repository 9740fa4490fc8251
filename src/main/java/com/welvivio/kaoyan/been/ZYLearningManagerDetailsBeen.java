/*
 * Holds one learning-manager service record as three parts: the request detail, its evaluation,
 * and the list of replies, each an inner class. All are Serializable with private fields and only
 * getters, so values are filled by whatever writes the fields directly, such as deserialization.
 * Getters hand back fields as they are stored, so any of them may be null, with getNote the one
 * exception.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ZYLearningManagerDetailsBeen implements Serializable {

    private ZYLearningManagerDetailItemBeen Detail;
    private ZYLearningManagerEvaluationInfo EvaluationInfo;
    /**
     * Returned as stored, so it is null when no replies were set; callers must check before
     * iterating.
     */
    private List<ZYLearningManagerDetailReplyListBeen> ReplyList;

    public ZYLearningManagerDetailItemBeen getDetail() {
        return Detail;
    }

    public ZYLearningManagerEvaluationInfo getEvaluationInfo() {
        return EvaluationInfo;
    }

    public List<ZYLearningManagerDetailReplyListBeen> getReplyList() {
        return ReplyList;
    }

    public static class ZYLearningManagerDetailItemBeen implements Serializable {

        private String Id;
        private String ApplyTime;
        private String ServiceStatus;
        private String Describetion;
        private String Content;
        private String Images;
        private String Title;
        private String QuestionType;
        private String SubjetName;
        /**
         * Boxed Boolean, so it can be null when no value was set; unboxing the getter's result
         * into a boolean would then throw NullPointerException.
         */
        private Boolean IfRead;

        /**
         * Declared above its field; Java resolves fields regardless of position, so this works
         * unchanged.
         */
        public String getCancelStatusCode() {
            return CancelStatusCode;
        }

        private String CancelStatusCode;

        public String getId() {
            return Id;
        }


        public String getApplyTime() {
            return ApplyTime;
        }

        public String getServiceStatus() {
            return ServiceStatus;
        }

        public String getDescribetion() {
            return Describetion;
        }

        public String getContent() {
            return Content;
        }

        public String getImages() {
            return Images;
        }

        public String getTitle() {
            return Title;
        }

        public String getQuestionType() {
            return QuestionType;
        }

        public String getSubjetName() {
            return SubjetName;
        }

        public Boolean getIfRead() {
            return IfRead;
        }
    }

    public static class ZYLearningManagerEvaluationInfo implements Serializable {

        private String Id;
        private String Satisfaction;
        private String ServiceAttitude;
        private String FinishState;
        private String Note;

        public String getId() {
            return Id;
        }

        public String getSatisfaction() {
            return Satisfaction;
        }

        public String getServiceAttitude() {
            return ServiceAttitude;
        }

        public String getFinishState() {
            return FinishState;
        }

        public String getNote() {
            // TextUtils.isEmpty treats null and "" alike, so both give ""; a note of "abc" comes
            // back unchanged.
            return TextUtils.isEmpty(Note) ? "" : Note;
        }
    }

    public static class ZYLearningManagerDetailReplyListBeen implements Serializable {

        private String ReplyTime;
        private String Content;
        private String Images;

        public String getReplyTime() {
            return ReplyTime;
        }

        /**
         * Returns the Content field; the getter name differs from the field name, so code looking
         * for getContent on this class will not find it.
         */
        public String getReplyContent() {
            return Content;
        }

        public String getImages() {
            return Images;
        }
    }
}
