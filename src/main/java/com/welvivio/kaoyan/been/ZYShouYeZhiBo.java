/*
 * Describes one entry with Result, Type and TypeName strings and two nested beans: ZhiBoBean, made
 * only of string fields, and HuiFangBean, which mixes int ids and flags with strings. getZhiBo and
 * getHuiFang return the stored reference, so either can be null. Every String getter in all three
 * classes maps null to "", so text fields can be read without null checks. Int fields have no such
 * guard and read 0 when never set. Each field has a setter that stores its value unchanged, so a
 * string set to null is still read back as "".
 */
package com.welvivio.kaoyan.been;

public class ZYShouYeZhiBo {

    private String Result;
    private String Type;
    private String TypeName;
    private ZhiBoBean ZhiBo;
    private HuiFangBean HuiFang;

    /**
     * No null guard here, unlike the String getters, so check the result before reading its
     * fields.
     */
    public HuiFangBean getHuiFang() {
        return HuiFang;
    }

    /**
     * A missing Result and an empty one both come back as "", so callers cannot tell the two
     * apart.
     */
    public String getResult() {
        return Result == null ? "" : Result;
    }

    public String getType() {
        return Type == null ? "" : Type;
    }

    public String getTypeName() {
        return TypeName == null ? "" : TypeName;
    }

    /**
     * Returns null when ZhiBo was never set, so callers must check before calling the nested
     * getters.
     */
    public ZhiBoBean getZhiBo() {
        return ZhiBo;
    }

    public void setHuiFang(HuiFangBean huiFang) {
        HuiFang = huiFang;
    }

    /**
     * Stores the value as given; a null passed here is later read back as "".
     */
    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public void setZhiBo(ZhiBoBean ZhiBo) {
        this.ZhiBo = ZhiBo;
    }

    /**
     * All ten fields are strings, including Num, StartTime and EndTime; nothing here parses them
     * into numbers or times.
     */
    public static class ZhiBoBean {

        private String Domain;
        private String Num;
        private String StartTime;
        private String EndTime;
        private String ZhiBoUrl;
        private String ServiceType;
        private String LiveClassName;
        private String UserName;
        private String Code;
        private String TableId;

        public String getCode() {
            // The "" fallback holds for every getter in this class, so an absent Code cannot be
            // told apart from an empty one.
            return Code == null ? "" : Code;
        }

        public String getDomain() {
            return Domain == null ? "" : Domain;
        }

        public String getEndTime() {
            return EndTime == null ? "" : EndTime;
        }

        public String getLiveClassName() {
            return LiveClassName == null ? "" : LiveClassName;
        }

        public String getNum() {
            return Num == null ? "" : Num;
        }

        public String getServiceType() {
            return ServiceType == null ? "" : ServiceType;
        }

        public String getStartTime() {
            return StartTime == null ? "" : StartTime;
        }

        public String getTableId() {
            return TableId == null ? "" : TableId;
        }

        public String getUserName() {
            return UserName == null ? "" : UserName;
        }

        public String getZhiBoUrl() {
            // Returns "" rather than null when no URL was set, so a caller testing for a missing
            // URL must check for an empty string.
            return ZhiBoUrl == null ? "" : ZhiBoUrl;
        }

        public void setCode(String code) {
            Code = code;
        }

        public void setDomain(String domain) {
            Domain = domain;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public void setLiveClassName(String liveClassName) {
            LiveClassName = liveClassName;
        }

        public void setNum(String num) {
            Num = num;
        }

        public void setServiceType(String serviceType) {
            ServiceType = serviceType;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        /**
         * Like every setter here, it accepts null, which the matching getter then reports as "".
         */
        public void setTableId(String tableId) {
            TableId = tableId;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public void setZhiBoUrl(String zhiBoUrl) {
            ZhiBoUrl = zhiBoUrl;
        }
    }

    /**
     * Combines int ids, counts and flags with string names and paths; the ints default to 0 and
     * the strings read as "" when unset.
     */
    public static class HuiFangBean {

        private int LessonId;
        private String LessonName;
        private String ShiChang;
        private int PlayPosition;
        private String HighPath;
        private String MidPath;
        private String TwoPath;
        private String OnePointHalfPath;
        /**
         * The id getter is getSubjectId while the name getter is getESubjectIdName, so the two
         * names do not share a prefix, unlike the EExamId and EExamIdName pair.
         */
        private int SubjectId;
        private String ESubjectIdName;
        private int EExamId;
        private String EExamIdName;
        private int ShouCangId;
        private String LessonType;
        private String ClassTypeName;
        /**
         * IsAllow and CloseDown are stored as ints with no range check, and they read 0 when never
         * set.
         */
        private int IsAllow;
        private int CloseDown;
        private int ClassId;
        private int ClassType;
        private String TsTopUrl;

        public int getClassId() {
            return ClassId;
        }

        public int getClassType() {
            return ClassType;
        }

        public String getClassTypeName() {
            return ClassTypeName == null ? "" : ClassTypeName;
        }

        public int getCloseDown() {
            return CloseDown;
        }

        public int getEExamId() {
            return EExamId;
        }

        public String getEExamIdName() {
            return EExamIdName == null ? "" : EExamIdName;
        }

        public String getESubjectIdName() {
            return ESubjectIdName == null ? "" : ESubjectIdName;
        }

        /**
         * Returns "" for a missing path, so a test for an absent path must use an empty check
         * rather than a null check.
         */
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

        public String getLessonType() {
            return LessonType == null ? "" : LessonType;
        }

        public String getMidPath() {
            return MidPath == null ? "" : MidPath;
        }

        public String getOnePointHalfPath() {
            return OnePointHalfPath == null ? "" : OnePointHalfPath;
        }

        /**
         * Returns 0 when no position was set.
         */
        public int getPlayPosition() {
            return PlayPosition;
        }

        public String getShiChang() {
            return ShiChang == null ? "" : ShiChang;
        }

        public int getShouCangId() {
            return ShouCangId;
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

        public void setClassId(int classId) {
            ClassId = classId;
        }

        public void setClassType(int classType) {
            ClassType = classType;
        }

        public void setClassTypeName(String classTypeName) {
            ClassTypeName = classTypeName;
        }

        public void setCloseDown(int closeDown) {
            CloseDown = closeDown;
        }

        public void setEExamId(int EExamId) {
            this.EExamId = EExamId;
        }

        public void setEExamIdName(String EExamIdName) {
            this.EExamIdName = EExamIdName;
        }

        public void setESubjectIdName(String ESubjectIdName) {
            this.ESubjectIdName = ESubjectIdName;
        }

        public void setHighPath(String HighPath) {
            this.HighPath = HighPath;
        }

        public void setIsAllow(int isAllow) {
            IsAllow = isAllow;
        }

        public void setLessonId(int LessonId) {
            this.LessonId = LessonId;
        }

        public void setLessonName(String LessonName) {
            this.LessonName = LessonName;
        }

        public void setLessonType(String LessonType) {
            this.LessonType = LessonType;
        }

        public void setMidPath(String MidPath) {
            this.MidPath = MidPath;
        }

        /**
         * The parameter has the same name as the field, so this. is needed to assign the field
         * rather than the parameter.
         */
        public void setOnePointHalfPath(String OnePointHalfPath) {
            this.OnePointHalfPath = OnePointHalfPath;
        }

        public void setPlayPosition(int PlayPosition) {
            this.PlayPosition = PlayPosition;
        }

        public void setShiChang(String ShiChang) {
            this.ShiChang = ShiChang;
        }

        public void setShouCangId(int ShouCangId) {
            this.ShouCangId = ShouCangId;
        }

        public void setSubjectId(int SubjectId) {
            this.SubjectId = SubjectId;
        }

        public void setTsTopUrl(String TsTopUrl) {
            this.TsTopUrl = TsTopUrl;
        }

        /**
         * Last of the setters; none of them validate input, so any value, including null, is
         * stored as given.
         */
        public void setTwoPath(String TwoPath) {
            this.TwoPath = TwoPath;
        }
    }
}
