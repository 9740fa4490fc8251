/*
 * Flat record for one entry in a live-class list: ids and names for the exam, subject, directory
 * and three column levels, timing strings, several playback path strings, a group of HF-prefixed
 * strings, booking details and access flags. Each field has a plain getter, and all but NewSign,
 * NewZhiBoId and KeTangLeiXing have a plain setter; no method derives or checks a value. It is not
 * Serializable, so it cannot be handed over where a Serializable is required.
 */
package com.welvivio.kaoyan.been;

/**
 * Getters and setters only assign and return, so any consistency between related fields is left
 * entirely to whoever fills the object.
 */
public class LiveListBean {
    /**
     * Int ids such as this one default to 0 when never set, so 0 doubles as "missing".
     */
    private int ClassId;//直播id
    private int ClassType;//直播科目id
    private String ClassTypeName;//直播科目name
    /**
     * Only the stored int is kept; this class does not interpret 1 or any other value.
     */
    private int CloseDown;//是否显示价格 1显示
    private String Code;
    /**
     * A String rather than a boolean, so callers compare text values and must handle null when the
     * field was never set.
     */
    private String DingYueState;//是否预约
    private String Domain;//线路前缀Url
    /**
     * Each of the directory, exam, column and subject ids is paired with a matching Name String;
     * the two halves are set independently, so an id may change without its name.
     */
    private int EDirectoryID;
    private String EDirectoryIDName;
    private int EExamId;
    private String EExamIdName;
    private int EFiveColumnID;
    private String EFiveColumnIDName;
    private int EFourColumnID;
    private String EFourColumnIDName;
    private int ESixColumnID;
    private String ESixColumnIDName;
    private int ESubjectId;
    private String ESubjectIdName;
    /**
     * EndTime, LiveTime and StartTime are kept as raw Strings; nothing here parses them or checks
     * that the end comes after the start.
     */
    private String EndTime;//结束时间
    /**
     * Stored separately from EExamId, just as SubjectId is from ESubjectId; nothing in this class
     * keeps these pairs in step.
     */
    private int ExamId;//考试id
    private String ExamName;
    private String HFDomain;
    /**
     * HFDuration and HFNum are Strings, so any numeric use needs parsing by the caller, which must
     * cope with null or non-numeric text.
     */
    private String HFDuration;
    private String HFNum;
    private String HFServiceType;
    private String HFStatus;
    /**
     * Passed through as-is by its getter and setter, with no trimming or encoding.
     */
    private String HFToken;
    private String HFType;
    private String HFUrl;
    /**
     * HighPath, MidPath, TwoPath and OnePointHalfPath are four independent Strings; any of them
     * may be null, and nothing here chooses between them.
     */
    private String HighPath;//直播高清url
    /**
     * IsAllow and IsHaveLearned are ints rather than booleans, so the stored value can be any int,
     * not only 0 or 1.
     */
    private int IsAllow;//是否可见
    private int IsHaveLearned;//是否已购买
    private String IsShowRenShu;
    private String KeShi;
    /**
     * Has a getter but no setter, so it can only be filled reflectively.
     */
    private String KeTangLeiXing;//直播类型
    private int LessonId;
    private String LessonName;
    private String LiveClassName;
    private String LiveShareUrl;
    /**
     * LiveState and LiveTypeName are two separate Strings, and nothing in this class keeps them
     * consistent with each other.
     */
    private String LiveState;//直播类型，可回放
    private String LiveTime;//直播时间
    private String LiveTypeName;//直播状态，可回放
    private String MidPath;//直播中清url
    /**
     * NewSign and NewZhiBoId also have getters but no setters.
     */
    private String NewSign;
    private String NewZhiBoId;
    private String Num;
    private String OnePointHalfPath;
    /**
     * Any int is accepted, and the default is 0 when never set.
     */
    private int PlayPosition;
    private String PlayText;
    private String ServiceType;
    private String ShiChang;
    private int ShouCangId;
    private String StartTime;
    private int SubjectId;
    /**
     * Although named as an id, this field is kept as a String, unlike the int ids above.
     */
    private String TableId;
    private String TsTopUrl;
    private String TwoPath;//直播流畅url
    private String TypeLiveId;//直播状态id
    private String UserName;//主播名
    /**
     * Through isRecord() and setRecord() the JavaBeans property name is "record", not "isRecord";
     * it defaults to false.
     */
    private boolean isRecord;// 是否添加到欲观看
    /**
     * Kept as a String, so a count must be parsed before any arithmetic.
     */
    private String YuYueCount;//预约人数
    private String YuYueState;//预约状态
    /**
     * Held independently of Domain, TsTopUrl and the path fields; no method combines them into one
     * URL.
     */
    private String ZhiBoUrl;
    public int getClassId() {
        return ClassId;
    }
    public int getClassType() {
        return ClassType;
    }
    public String getClassTypeName() {
        return ClassTypeName;
    }
    public int getCloseDown() {
        return CloseDown;
    }
    public String getCode() {
        return Code;
    }
    public String getDingYueState() {
        return DingYueState;
    }
    public String getDomain() {
        return Domain;
    }
    public int getEDirectoryID() {
        return EDirectoryID;
    }
    public String getEDirectoryIDName() {
        return EDirectoryIDName;
    }
    public int getEExamId() {
        return EExamId;
    }
    public String getEExamIdName() {
        return EExamIdName;
    }
    public int getEFiveColumnID() {
        return EFiveColumnID;
    }
    public String getEFiveColumnIDName() {
        return EFiveColumnIDName;
    }
    public int getEFourColumnID() {
        return EFourColumnID;
    }
    public String getEFourColumnIDName() {
        return EFourColumnIDName;
    }
    public int getESixColumnID() {
        return ESixColumnID;
    }
    public String getESixColumnIDName() {
        return ESixColumnIDName;
    }
    public int getESubjectId() {
        return ESubjectId;
    }
    public String getESubjectIdName() {
        return ESubjectIdName;
    }
    public String getEndTime() {
        return EndTime;
    }
    public int getExamId() {
        return ExamId;
    }
    public String getExamName() {
        return ExamName;
    }
    public String getHFDomain() {
        return HFDomain;
    }
    public String getHFDuration() {
        return HFDuration;
    }
    public String getHFNum() {
        return HFNum;
    }
    public String getHFServiceType() {
        return HFServiceType;
    }
    public String getHFStatus() {
        return HFStatus;
    }
    public String getHFToken() {
        return HFToken;
    }
    public String getHFType() {
        return HFType;
    }
    public String getHFUrl() {
        return HFUrl;
    }
    public String getHighPath() {
        return HighPath;
    }
    public int getIsAllow() {
        return IsAllow;
    }
    public int getIsHaveLearned() {
        return IsHaveLearned;
    }
    public String getIsShowRenShu() {
        return IsShowRenShu;
    }
    public String getKeShi() {
        return KeShi;
    }
    public String getKeTangLeiXing() {
        return KeTangLeiXing;
    }
    public int getLessonId() {
        return LessonId;
    }
    public String getLessonName() {
        return LessonName;
    }
    public String getLiveClassName() {
        return LiveClassName;
    }
    public String getLiveShareUrl() {
        return LiveShareUrl;
    }
    public String getLiveState() {
        return LiveState;
    }
    public String getLiveTime() {
        return LiveTime;
    }
    public String getLiveTypeName() {
        return LiveTypeName;
    }
    public String getMidPath() {
        return MidPath;
    }
    public String getNewSign() {
        return NewSign;
    }
    public String getNewZhiBoId() {
        return NewZhiBoId;
    }
    public String getNum() {
        return Num;
    }
    public String getOnePointHalfPath() {
        return OnePointHalfPath;
    }
    public int getPlayPosition() {
        return PlayPosition;
    }
    public String getPlayText() {
        return PlayText;
    }
    public String getServiceType() {
        return ServiceType;
    }
    public String getShiChang() {
        return ShiChang;
    }
    public int getShouCangId() {
        return ShouCangId;
    }
    public String getStartTime() {
        return StartTime;
    }
    public int getSubjectId() {
        return SubjectId;
    }
    public String getTableId() {
        return TableId;
    }
    public String getTsTopUrl() {
        return TsTopUrl;
    }
    public String getTwoPath() {
        return TwoPath;
    }
    public String getTypeLiveId() {
        return TypeLiveId;
    }
    public String getUserName() {
        return UserName;
    }
    public String getYuYueCount() {
        return YuYueCount;
    }
    public String getYuYueState() {
        return YuYueState;
    }
    public String getZhiBoUrl() {
        return ZhiBoUrl;
    }
    /**
     * Boolean getter named after the field itself, which pairs with setRecord below.
     */
    public boolean isRecord() {
        return isRecord;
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
    public void setCode(String code) {
        Code = code;
    }
    public void setDingYueState(String dingYueState) {
        DingYueState = dingYueState;
    }
    public void setDomain(String domain) {
        Domain = domain;
    }
    public void setEDirectoryID(int EDirectoryID) {
        this.EDirectoryID = EDirectoryID;
    }
    public void setEDirectoryIDName(String EDirectoryIDName) {
        this.EDirectoryIDName = EDirectoryIDName;
    }
    public void setEExamId(int EExamId) {
        this.EExamId = EExamId;
    }
    public void setEExamIdName(String EExamIdName) {
        this.EExamIdName = EExamIdName;
    }
    public void setEFiveColumnID(int EFiveColumnID) {
        this.EFiveColumnID = EFiveColumnID;
    }
    public void setEFiveColumnIDName(String EFiveColumnIDName) {
        this.EFiveColumnIDName = EFiveColumnIDName;
    }
    public void setEFourColumnID(int EFourColumnID) {
        this.EFourColumnID = EFourColumnID;
    }
    public void setEFourColumnIDName(String EFourColumnIDName) {
        this.EFourColumnIDName = EFourColumnIDName;
    }
    public void setESixColumnID(int ESixColumnID) {
        this.ESixColumnID = ESixColumnID;
    }
    public void setESixColumnIDName(String ESixColumnIDName) {
        this.ESixColumnIDName = ESixColumnIDName;
    }
    public void setESubjectId(int ESubjectId) {
        this.ESubjectId = ESubjectId;
    }
    public void setESubjectIdName(String ESubjectIdName) {
        this.ESubjectIdName = ESubjectIdName;
    }
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
    public void setExamId(int examId) {
        ExamId = examId;
    }
    public void setExamName(String examName) {
        ExamName = examName;
    }
    public void setHFDomain(String HFDomain) {
        this.HFDomain = HFDomain;
    }
    public void setHFDuration(String HFDuration) {
        this.HFDuration = HFDuration;
    }
    public void setHFNum(String HFNum) {
        this.HFNum = HFNum;
    }
    public void setHFServiceType(String HFServiceType) {
        this.HFServiceType = HFServiceType;
    }
    public void setHFStatus(String HFStatus) {
        this.HFStatus = HFStatus;
    }
    public void setHFToken(String HFToken) {
        this.HFToken = HFToken;
    }
    public void setHFType(String HFType) {
        this.HFType = HFType;
    }
    public void setHFUrl(String HFUrl) {
        this.HFUrl = HFUrl;
    }
    public void setHighPath(String highPath) {
        HighPath = highPath;
    }
    public void setIsAllow(int isAllow) {
        IsAllow = isAllow;
    }
    public void setIsHaveLearned(int isHaveLearned) {
        IsHaveLearned = isHaveLearned;
    }
    public void setIsShowRenShu(String isShowRenShu) {
        IsShowRenShu = isShowRenShu;
    }
    public void setKeShi(String keShi) {
        KeShi = keShi;
    }
    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }
    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }
    public void setLiveClassName(String liveClassName) {
        LiveClassName = liveClassName;
    }
    public void setLiveShareUrl(String liveShareUrl) {
        LiveShareUrl = liveShareUrl;
    }
    public void setLiveState(String liveState) {
        LiveState = liveState;
    }
    public void setLiveTime(String liveTime) {
        LiveTime = liveTime;
    }
    public void setLiveTypeName(String liveTypeName) {
        LiveTypeName = liveTypeName;
    }
    public void setMidPath(String midPath) {
        MidPath = midPath;
    }
    public void setNum(String num) {
        Num = num;
    }
    public void setOnePointHalfPath(String onePointHalfPath) {
        OnePointHalfPath = onePointHalfPath;
    }
    public void setPlayPosition(int playPosition) {
        PlayPosition = playPosition;
    }
    public void setPlayText(String playText) {
        PlayText = playText;
    }
    /**
     * Writes the isRecord field; this is the only setter whose name drops the field's "is" prefix.
     */
    public void setRecord(boolean record) {
        isRecord = record;
    }
    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }
    public void setShiChang(String shiChang) {
        ShiChang = shiChang;
    }
    public void setShouCangId(int shouCangId) {
        ShouCangId = shouCangId;
    }
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
    public void setSubjectId(int subjectId) {
        SubjectId = subjectId;
    }
    public void setTableId(String tableId) {
        TableId = tableId;
    }
    public void setTsTopUrl(String tsTopUrl) {
        TsTopUrl = tsTopUrl;
    }
    public void setTwoPath(String twoPath) {
        TwoPath = twoPath;
    }
    public void setTypeLiveId(String typeLiveId) {
        TypeLiveId = typeLiveId;
    }
    public void setUserName(String userName) {
        UserName = userName;
    }
    public void setYuYueCount(String yuYueCount) {
        YuYueCount = yuYueCount;
    }
    public void setYuYueState(String yuYueState) {
        YuYueState = yuYueState;
    }
    public void setZhiBoUrl(String zhiBoUrl) {
        ZhiBoUrl = zhiBoUrl;
    }
}
