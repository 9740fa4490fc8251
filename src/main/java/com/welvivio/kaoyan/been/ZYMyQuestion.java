/*
 * Holds one response about a user (nickname, head image and table id) and that user's list of
 * ZYMyQuestionBeen entries, next to the Result, errMsg and errCode strings. Each entry has its own
 * text fields, a ContentList of ZYMyQuestionListBeen parts, an ImageList of ZYMyQuestionImageBeen
 * items, and int counters and state flags. Most string and list getters turn null into "" or an
 * empty list, so callers can read values without checks. The error getters and a few entry getters
 * return raw values instead. All four classes implement Serializable, so a whole tree built from
 * ArrayList instances can go through Java serialization.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYMyQuestion implements Serializable {

    /**
     * Result, errMsg and errCode have getters but no setters, and no constructor assigns them.
     * They can only be filled by reflection, such as a field-based deserializer; otherwise they
     * stay null.
     */
    private String Result;
    private String errMsg;
    private String errCode;
    private String UserTableId;
    private String UserNickName;
    private String UserHeadImage;
    /**
     * The element type is the nested ZYMyQuestionBeen. setQuestionList stores the given reference
     * as is, so later changes to that list show through this object.
     */
    private List<ZYMyQuestion.ZYMyQuestionBeen> QuestionList;

    /**
     * When QuestionList is null, a new empty ArrayList is built on every call and never stored, so
     * items added to the returned list are lost. Attach a list with setQuestionList first.
     */
    public List<ZYMyQuestionBeen> getQuestionList() {
        return QuestionList == null ? new ArrayList<>() : QuestionList;
    }

    public String getResult() {
        return Result;
    }

    public String getUserHeadImage() {
        return UserHeadImage == null ? "" : UserHeadImage;
    }

    public String getUserNickName() {
        return UserNickName == null ? "" : UserNickName;
    }

    public String getUserTableId() {
        return UserTableId == null ? "" : UserTableId;
    }

    /**
     * Unlike the user getters above, the two error getters return the raw fields and may yield
     * null.
     */
    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setQuestionList(List<ZYMyQuestionBeen> questionList) {
        QuestionList = questionList;
    }

    public void setUserHeadImage(String userHeadImage) {
        UserHeadImage = userHeadImage;
    }

    public void setUserNickName(String userNickName) {
        UserNickName = userNickName;
    }

    public void setUserTableId(String userTableId) {
        UserTableId = userTableId;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null value prints as null rather than the "" the getters
        // give. The list prints through each entry's own toString.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", UserTableId=" + UserTableId +
                ", UserNickName=" + UserNickName +
                ", UserHeadImage=" + UserHeadImage +
                ", QuestionList=" + QuestionList +
                "}";
    }

    /**
     * This is the entry type for QuestionList here and also for ReplyList in ZYMyQuestionDetial,
     * so changing its fields affects both responses.
     */
    public static class ZYMyQuestionBeen implements Serializable {

        private int QuestionId;
        private String UserNickName;
        private String UserHeadImage;
        private String QuestionTitle;
        private String TypeName;
        private String ExamName;
        private String Time;
        private String Content;
        /**
         * Int fields default to 0 when the source never sets them, so a 0 here cannot be told
         * apart from a missing value.
         */
        private int IsJingHuaANDReping;
        private int LessonId;
        private int SbjId;
        /**
         * ContentList is written by setContentList but read by getSbjContentList; both methods
         * address this one field.
         */
        private List<ZYMyQuestion.ZYMyQuestionListBeen> ContentList;
        private List<ZYMyQuestion.ZYMyQuestionImageBeen> ImageList;
        private int IsReplay;
        private int DianZanState;

        public int getDianZanCount() {
            return DianZanCount;
        }

        private int DianZanCount; // 点赞数量
        private int ShouCangState;
        private int ShouCangCount; // 收藏数量
        private int ReplyStar;
        private int FenXiangCount; // 分享数量
        private int ShouCangDaRenState;
        private int DianZanDaRenState;
        private int PingLunDaRenState;
        private int ZhunWenCount;
        /**
         * ZhunWenNum is a String that getZhunWenNum returns raw, so it may be null. The int
         * ZhunWenCount reads 0 when unset.
         */
        private String ZhunWenNum;

        public int getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(int questionId) {
            QuestionId = questionId;
        }

        public String getUserNickName() {
            return UserNickName == null ? "" : UserNickName;
        }

        public void setUserNickName(String userNickName) {
            UserNickName = userNickName;
        }

        public String getUserHeadImage() {
            return UserHeadImage == null ? "" : UserHeadImage;
        }

        public void setUserHeadImage(String userHeadImage) {
            UserHeadImage = userHeadImage;
        }

        public String getQuestionTitle() {
            return QuestionTitle == null ? "" : QuestionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            QuestionTitle = questionTitle;
        }

        public String getExamName() {
            return ExamName == null ? "" : ExamName;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }

        public String getTime() {
            return Time == null ? "" : Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getContent() {
            return Content == null ? "" : Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        /**
         * A null ContentList gives a fresh empty list on each call that is not stored back, so
         * adding to it leaves this entry unchanged.
         */
        public List<ZYMyQuestion.ZYMyQuestionListBeen> getSbjContentList() {
            return ContentList == null ? new ArrayList<>() : ContentList;
        }

        public void setContentList(List<ZYMyQuestion.ZYMyQuestionListBeen> contentList) {
            ContentList = contentList;
        }

        /**
         * Same null handling as getSbjContentList: the empty list is new on each call and is not
         * kept.
         */
        public List<ZYMyQuestion.ZYMyQuestionImageBeen> getImageList() {
            return ImageList == null ? new ArrayList<ZYMyQuestionImageBeen>() : ImageList;
        }

        public int getIsJingHuaANDReping() {
            return IsJingHuaANDReping;
        }

        public void setIsJingHuaANDReping(int isJingHuaANDReping) {
            IsJingHuaANDReping = isJingHuaANDReping;
        }

        public int getLessonId() {
            return LessonId;
        }

        public void setLessonId(int lessonId) {
            LessonId = lessonId;
        }

        public void setImageList(List<ZYMyQuestion.ZYMyQuestionImageBeen> imageList) {
            ImageList = imageList;
        }

        public int getSbjId() {
            return SbjId;
        }

        public void setSbjId(int sbjId) {
            SbjId = sbjId;
        }

        public int getIsReplay() {
            return IsReplay;
        }

        public void setIsReplay(int isReplay) {
            IsReplay = isReplay;
        }

        /**
         * 返回是否点赞
         */
        public int getDianZanState() {
            return DianZanState;
        }

        public void setDianZanState(int dianZanState) {
            DianZanState = dianZanState;
        }

        public void setDianZanCount(int dianZanCount) {
            DianZanCount = dianZanCount;
        }

        /**
         * 返回是否收藏
         */
        public int getShouCangState() {
            return ShouCangState;
        }

        public void setShouCangState(int shouCangState) {
            ShouCangState = shouCangState;
        }

        /**
         * 返回收藏人数
         */
        public int getShouCangCount() {
            return ShouCangCount;
        }

        public void setShouCangCount(int shouCangCount) {
            ShouCangCount = shouCangCount;
        }

        /**
         * 返回回复星级
         */
        public int getReplyStar() {
            return ReplyStar;
        }

        public void setReplyStar(int replyStar) {
            ReplyStar = replyStar;
        }

        /**
         * 返回分享总数
         */
        public int getFenXiangCount() {
            return FenXiangCount;
        }

        public void setFenXiangCount(int fenXiangCount) {
            FenXiangCount = fenXiangCount;
        }

        public int getShouCangDaRenState() {
            return ShouCangDaRenState;
        }

        public void setShouCangDaRenState(int shouCangDaRenState) {
            ShouCangDaRenState = shouCangDaRenState;
        }

        public int getDianZanDaRenState() {
            return DianZanDaRenState;
        }

        public void setDianZanDaRenState(int dianZanDaRenState) {
            DianZanDaRenState = dianZanDaRenState;
        }

        public int getPingLunDaRenState() {
            return PingLunDaRenState;
        }

        public void setPingLunDaRenState(int pingLunDaRenState) {
            PingLunDaRenState = pingLunDaRenState;
        }

        public String getZhunWenNum() {
            return ZhunWenNum;
        }

        public void setZhunWenNum(String zhunWenNum) {
            ZhunWenNum = zhunWenNum;
        }

        public int getZhunWenCount() {
            return ZhunWenCount;
        }

        public void setZhunWenCount(int zhunWenCount) {
            ZhunWenCount = zhunWenCount;
        }

        /**
         * Unlike the other string getters of this entry, getTypeName has no null guard and may
         * return null.
         */
        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        @Override
        public String toString() {
            // Prints only the identity, text and nested lists; the int counters and state flags
            // are not included, and nulls print as null.
            return "{" +
                    "QuestionId=" + QuestionId +
                    ", UserNickName=" + UserNickName +
                    ", UserHeadImage=" + UserHeadImage +
                    ", QuestionTitle=" + QuestionTitle +
                    ", ExamName=" + ExamName +
                    ", Time=" + Time +
                    ", Content=" + Content +
                    ", ContentList=" + ContentList +
                    ", ImageList=" + ImageList +
                    "}";
        }
    }

    /**
     * One content part of an entry. QType has no setter and the only constructor sets just
     * QContent, so QType stays null unless filled by reflection.
     */
    public static class ZYMyQuestionListBeen implements Serializable {

        private String QType;
        private String QContent;

        public ZYMyQuestionListBeen(String QContent) {
           this.QContent = QContent;
        }

        /**
         * Both getters here return raw fields, so either may be null.
         */
        public String getQContent() {
            return QContent;
        }

        public String getQType() {
            return QType;
        }

        @Override
        public String toString() {
            return "{" +
                    "QType=" + QType +
                    ", QContent=" + QContent +
                    "}";
        }
    }

    /**
     * One image of an entry. getImageUrl replaces a null ImageUrl with "", while toString prints
     * the raw field.
     */
    public static class ZYMyQuestionImageBeen implements Serializable {

        private String ImageUrl;

        public String getImageUrl() {
            return ImageUrl == null ? "" : ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        @Override
        public String toString() {
            return "{" +
                    "ImageUrl=" + ImageUrl +
                    "}";
        }
    }
}
