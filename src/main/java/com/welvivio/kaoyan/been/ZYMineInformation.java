/*
 * Models a profile response: Result, Message, error code and message, and a ZYMineInformationBeen
 * in ResultData, reached through getInformation. The outer class has getters only, while the inner
 * bean has a getter and setter for each field, so profile values can be changed after the object
 * is filled. Both classes override toString to print their fields.
 */
package com.welvivio.kaoyan.been;

/**
 * 个人信息
 */
@SuppressWarnings("unused")
public class ZYMineInformation {

    private String Result;
    private String Message;
    private String errMsg;
    private String errCode;
    private ZYMineInformationBeen ResultData;


    /**
     * Returns ResultData under a different name; may be null when no data was set.
     */
    public ZYMineInformationBeen getInformation() {
        return ResultData;
    }

    public String getMessage() {
        return Message;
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

    @Override
    public String toString() {
        // Concatenation prints null fields as "null", and ResultData is printed through
        // ZYMineInformationBeen's own toString.
        return "{" +
                "Result=" + Result +
                ", Message=" + Message +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ZYMineInformationBeen {

        private String UserName;
        private String HeadImageUrl;
        private String Mobile;
        private String Sex;
        private String CommonName;
        /**
         * Counts are held as Strings, so any arithmetic needs a parse first, and a null value
         * would make Integer.parseInt throw.
         */
        private String QuestionHuoZanCount;

        public String getQuestionShouCangCount() {
            return QuestionShouCangCount;
        }

        public void setQuestionShouCangCount(String questionShouCangCount) {
            QuestionShouCangCount = questionShouCangCount;
        }

        public String getQuestionHuoZanCount() {
            return QuestionHuoZanCount;
        }

        public void setQuestionHuoZanCount(String questionHuoZanCount) {
            QuestionHuoZanCount = questionHuoZanCount;
        }

        private String QuestionShouCangCount;
        /**
         * Primitive int, so unset reads as 0.
         */
        private int IsQianDao;
        private String NickName;

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getNickName() {
            // Returned as stored and may be null, unlike the getters below that turn null into "".
            return NickName;
        }

        public String getUserName() {
            // Null becomes "", so callers can call String methods on the result without a null
            // check.
            return UserName == null ? "" : UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getHeadImageUrl() {
            return HeadImageUrl == null ? "" : HeadImageUrl;
        }

        public void setHeadImageUrl(String HeadImageUrl) {
            this.HeadImageUrl = HeadImageUrl;
        }

        public String getMobile() {
            return Mobile == null ? "" : Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getSex() {
            return Sex == null ? "" : Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getCommonName() {
            return CommonName == null ? "" : CommonName;
        }

        public void setCommonName(String CommonName) {
            this.CommonName = CommonName;
        }

        public int getIsQianDao() {
            return IsQianDao;
        }

        public void setIsQianDao(int IsQianDao) {
            this.IsQianDao = IsQianDao;
        }

        @Override
        public String toString() {
            // Lists six fields and reads them directly, so a null UserName prints as "null" even
            // though getUserName would give ""; NickName and the two count fields are not
            // included.
            return "{" +
                    "UserName=" + UserName +
                    ", HeadImageUrl=" + HeadImageUrl +
                    ", Mobile=" + Mobile +
                    ", Sex=" + Sex +
                    ", CommonName=" + CommonName +
                    ", IsQianDao=" + IsQianDao +
                    '}';
        }
    }
}
