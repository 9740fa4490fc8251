/*
 * Models an exam or wrong-question practice response: a result flag, error text, a score, paper
 * and exam-record ids, a list of question beans and a RecordData summary. Each ZYTiKuKaoShiBean
 * question carries its content, choices, answers and explanations as lists of the small nested
 * beans. It may also hold sub-questions of its own type and link a LessonBean. Gson's
 * SerializedName is used on two fields, and every class in the tree implements Serializable. Some
 * list getters create and store an empty list on null while others return a throwaway one, which
 * decides whether callers' additions persist.
 */
package com.welvivio.kaoyan.been;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考试和错题练习
 */

public class ZYTiKuKaoShi implements Serializable {

    private String Result;
    private double Score;
    /**
     * The question list is reached through getQuestions and setQuestions; there is no accessor
     * named after ResultData.
     */
    private List<ZYTiKuKaoShiBean> ResultData;
    private String errMsg, errCode;
    private int PaperId;
    private int ExamRecordId;

    /**
     * Extra data strings; getExpendData appends VideoData to a copy of this list rather than to
     * the list itself.
     */
    private List<String> ExpendData;
    private List<String> VideoData;
    private RecordData RecordData;

    /**
     * A non-static inner class, so each instance is tied to an enclosing ZYTiKuKaoShi object;
     * ImageUrl has no setter.
     */
    public class UserAnswerImageBeen implements Serializable {
        private String ImageUrl;

        public String getImageUrl() {
            return ImageUrl;
        }
    }


    /**
     * ZYExplainBean and ZYTiKuKaoShiImageBean have identical fields and toString output but are
     * separate types, so a list of one cannot be assigned to a list of the other.
     */
    public static class ZYExplainBean implements Serializable {
        private String QType;
        private String QContent;

        public String getQContent() {
            return QContent;
        }

        public String getQType() {
            return QType;
        }

        @Override
        public String toString() {
            // The two entries are joined with no separator, so QType "1" and QContent "abc" print
            // as {QType=1QContent=abc}.
            return "{" + "QType=" + QType + "QContent=" + QContent + "}";

        }
    }

    public static class ZYTiKuKaoShiImageBean implements Serializable {
        private String QType;
        private String QContent;

        public String getQContent() {
            return QContent;
        }

        public String getQType() {
            return QType;
        }

        @Override
        public String toString() {
            return "{" + "QType=" + QType + "QContent=" + QContent + "}";

        }
    }

    public static class ZYTiKuKaoShiChoiceBean implements Serializable {
        private String Label;
        private String Text;

        public String getLabel() {
            return Label;
        }

        public String getText() {
            return Text;
        }

        public void setLabel(String label) {
            Label = label;
        }

        public void setText(String text) {
            Text = text;
        }

        @Override
        public String toString() {
            return "{" + "Label=" + Label + "Text=" + Text + "}";

        }
    }

    public int getExamRecordId() {
        return ExamRecordId;
    }

    // 视频数据追加到扩展数据中后返回
    public List<String> getExpendData() {
        // Merging happens only when both lists are present. ExpendData [a, b] and VideoData [v]
        // give a new list [a, b, v] and leave both fields unchanged, so edits to the result reach
        // neither field.
        if (VideoData != null && ExpendData != null) {
            List<String> merged = new ArrayList<>(ExpendData);
            merged.addAll(VideoData);
            return merged;
        }
        // Otherwise the field itself comes back, possibly null; if ExpendData is null, any
        // VideoData entries are dropped.
        return ExpendData;
    }

    public int getPaperId() {
        return PaperId;
    }

    public List<ZYTiKuKaoShiBean> getQuestions() {
        // A null list becomes a new empty list that is not stored, so add questions through
        // setQuestions, not through this result.
        return ResultData == null ? new ArrayList<ZYTiKuKaoShiBean>() : ResultData;
    }

    public RecordData getRecordData() {
        return RecordData;
    }

    public String getResult() {
        return Result;
    }

    public double getScore() {
        // Primitive double, so an absent score reads as 0.0.
        return Score;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setExamRecordId(int ExamRecordId) {
        this.ExamRecordId = ExamRecordId;
    }

    public void setPaperId(int PaperId) {
        this.PaperId = PaperId;
    }

    public void setQuestions(List<ZYTiKuKaoShiBean> Questions) {
        this.ResultData = Questions;
    }


    /**
     * One question. SbjSubContentList nests further questions of this same type, so a composite
     * question forms a tree. currentTiMu and isMuliteChoiceVisible change only through their own
     * setters and are not tied to any other field here.
     */
    public static class ZYTiKuKaoShiBean implements Serializable {
        private boolean isMuliteChoiceVisible;

        private int SbjId;
        private String SbjTypeName;
        private int SbjType;
        private String Score;
        private String UserScore;
        private String FourColumnID;
        private int ShouCangId;
        private String IsActive;
        /**
         * SerializedName pins the JSON key to this exact name, so renaming the field does not
         * change which key Gson reads.
         */
        @SerializedName("ExplainList")
        private List<ZYExplainBean> ExplainList;
        private String EDirId;
        private String ESubjectID;
        private List<ZYTiKuKaoShiImageBean> SbjContentList;
        private List<ZYTiKuKaoShiChoiceBean> SbjChoice;
        private List<ZYTiKuKaoShiBean> SbjSubContentList;
        private List<ZYExplainBean> AnswerList;
        private String WmaFileName;
        private String WmaFilePath;
        private String Answer;
        private String UserAnswer;
        @SerializedName("Explain")
        private List<ZYExplainBean> Explain;
        private int ChoiceNum;
        private List<String> ExpendData;

        private LessonBean LessonData;
        private List<UserAnswerImageBeen> UserAnswerImageList;

        public List<UserAnswerImageBeen> getUserAnswerImageList() {
            return UserAnswerImageList;
        }

        public void setUserAnswerImageList(List<UserAnswerImageBeen> userAnswerImageList) {
            this.UserAnswerImageList = userAnswerImageList;
        }

        private int currentTiMu;

        public int getcurrentTiMu() {
            return currentTiMu;
        }

        public void setcurrentTiMu(int index) {
            this.currentTiMu = index;
        }

        /**
         * A null answer reads as "", so comparing getAnswer() with getUserAnswer() treats two
         * missing answers as equal.
         */
        public String getAnswer() {
            return Answer == null ? "" : Answer;
        }

        /**
         * Stores the new empty list on the first call, so items added to the returned list stay on
         * the question; getSbjContentList and getSbjList follow the same rule.
         */
        public List<ZYExplainBean> getAnswerList() {
            if (AnswerList == null) {
                AnswerList = new ArrayList<>();
            }
            return AnswerList;
        }

        public int getChoiceNum() {
            return ChoiceNum;
        }

        public String getEDirId() {
            return EDirId;
        }

        public String getESubjectID() {
            return ESubjectID;
        }

        public List<ZYExplainBean> getExplain() {
            return Explain;
        }

        public List<ZYExplainBean> getExplainList() {
            return ExplainList;
        }

        public String getFourColumnID() {
            return FourColumnID;
        }

        public String getIsActive() {
            return IsActive;
        }

        public LessonBean getLessonData() {
            return LessonData;
        }

        public String getSbjContent() {
            return SbjContent;
        }

        public List<ZYTiKuKaoShiImageBean> getSbjContentList() {
            if (SbjContentList == null) {
                SbjContentList = new ArrayList<>();
            }
            return SbjContentList;
        }

        public int getSbjId() {
            return SbjId;
        }

        /**
         * Returns the SbjChoice field; the getter's name differs from the field's.
         */
        public List<ZYTiKuKaoShiChoiceBean> getSbjList() {
            if (SbjChoice == null) {
                SbjChoice = new ArrayList<>();
            }
            return SbjChoice;
        }

        public List<ZYTiKuKaoShiBean> getSbjSubContentList() {
            // Unlike getAnswerList, a null list yields a fresh empty list on each call that is
            // never stored; use setSbjSubContentList to attach sub-questions.
            return SbjSubContentList == null ? new ArrayList<ZYTiKuKaoShiBean>() : SbjSubContentList;
        }

        public int getSbjType() {
            return SbjType;
        }

        public String getSbjTypeName() {
            return SbjTypeName;
        }

        public String getScore() {
            return Score;
        }

        public int getShouCangId() {
            return ShouCangId;
        }

        public String getUserAnswer() {
            return UserAnswer == null ? "" : UserAnswer;
        }



        public String getUserScore() {
            return UserScore;
        }


        public String getWmaFileName() {
            return WmaFileName;
        }

        public String getWmaFilePath() {
            return WmaFilePath;
        }

        /**
         * Backing field for getSbjContent; it has no setter.
         */
        private String SbjContent;

        public void setAnswer(String Answer) {
            this.Answer = Answer;
        }

        public void setFourColumnID(String FourColumnID) {
            this.FourColumnID = FourColumnID;
        }

        public void setIsActive(String IsActive) {
            this.IsActive = IsActive;
        }

        public void setMuliteChoiceVisible(boolean visible) {
            this.isMuliteChoiceVisible = visible;
        }

        public boolean isMuliteChoiceVisible() {
            return isMuliteChoiceVisible;
        }

        /**
         * Clears the old list in place before swapping it out, so any other holder of that list
         * sees it emptied. Passing in the list already held keeps it as it is.
         */
        public void setSbjSubContentList(List<ZYTiKuKaoShiBean> SbjSubContentLists) {
            if (this.SbjSubContentList != null && this.SbjSubContentList != SbjSubContentLists) {
                this.SbjSubContentList.clear();
            }
            this.SbjSubContentList = SbjSubContentLists;
        }

        public void setUserAnswer(String UserAnswer) {
            this.UserAnswer = UserAnswer;
        }

    }

    @Override
    public String toString() {
        // Prints the raw ExpendData field, so VideoData entries merged by getExpendData do not
        // appear. Score and RecordData are left out as well.
        return "{" +
                ", Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", PaperId=" + PaperId +
                ", ExamRecordId=" + ExamRecordId +
                ", ExpendData=" + ExpendData +
                ", ResultData=" + ResultData +
                "}";
    }

    public static class RecordData implements Serializable {
        /**
         * All numeric fields are boxed Double and may be null; unboxing one, as in double s =
         * getMyScore(), throws NullPointerException when the value was absent.
         */
        private Double SumScore;
        private Double Accuracy;
        private Double PassScore;
        private String RId;
        private String QuestionCount;
        private Double TakeTime;
        private Double MyScore;

        public Double getAccuracy() {
            return Accuracy;
        }

        public Double getMyScore() {
            return MyScore;
        }

        public Double getPassScore() {
            return PassScore;
        }

        public String getQuestionCount() {
            return QuestionCount;
        }

        public String getRId() {
            return RId;
        }

        public Double getSumScore() {
            return SumScore;
        }

        public Double getTakeTime() {
            return TakeTime;
        }

        public void setRId(String RId) {
            this.RId = RId;
        }
    }

    /**
     * Its String path getters turn null into "". Its int fields read as 0 when absent, so a 0 id
     * cannot be told apart from a missing one.
     */
    public static class LessonBean implements Serializable {

        private int LessonId;
        private String LessonName;
        private int SubjectId;
        private int ClassId;
        private String ShiChang;
        private int IsAllow;
        private int PlayPosition;
        private int ClassType;
        private int CloseDown;
        private String HighPath;
        private String MidPath;
        private String TwoPath;
        private String TsTopUrl;
        private String OnePointHalfPath;
        private int ShouCangId;

        public int getClassId() {
            return ClassId;
        }

        public int getClassType() {
            return ClassType;
        }

        public int getCloseDown() {
            return CloseDown;
        }

        public String getHighPath() {
            return HighPath == null ? "" : HighPath;
        }

        public int getIsAllow() {
            return IsAllow;
        }

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName == null ? "" : LessonName;
        }

        public String getMidPath() {
            return MidPath == null ? "" : MidPath;
        }

        public String getOnePointHalfPath() {
            return OnePointHalfPath == null ? "" : OnePointHalfPath;
        }

        public int getPlayPosition() {
            return PlayPosition;
        }

        public int getShouCangId() {
            return ShouCangId;
        }

        public String getShiChang() {
            return ShiChang == null ? "" : ShiChang;
        }

        public int getSubjectId() {
            return SubjectId;
        }

        public String getTsTopUrl() {
            return TsTopUrl == null ? "" : TsTopUrl;
        }

        public String getTwoPath() {
            return TwoPath == null ? "" : TwoPath;
        }
    }
}
