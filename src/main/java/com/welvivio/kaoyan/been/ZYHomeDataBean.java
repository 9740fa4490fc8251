/*
 * Holds one response as nested plain data objects with no logic beyond reading and writing single
 * fields, so no call order matters. ZYHomeDataBean carries the status strings errCode, errMsg and
 * Result plus one ResultDataBean. ResultDataBean groups several lists and single objects, and each
 * list element is one of the nested static classes. Many getters turn a null field into an empty
 * list, an empty string or "0", while the rest return the stored value unchanged, so callers must
 * know which kind they call. Every class declared here implements Serializable.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 首页
 */
public class ZYHomeDataBean implements Serializable {

    /**
     * The three status strings have plain getters with no null fallback, so a response without
     * them yields null from getErrCode, getErrMsg and getResult.
     */
    private String errCode;
    private String errMsg;
    private String Result;
    /**
     * getResultData returns this reference unchanged, so callers must null-check it before
     * reaching any of the list getters that do have fallbacks.
     */
    private ResultDataBean ResultData;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean resultData) {
        ResultData = resultData;
    }

    /**
     * Each collection getter here follows one of two rules: getAdList, getBannerList, getZhiBoList
     * and getPackageList never return null, while getExamDay, getTuiFeiDanList and getZhiBoListNew
     * can.
     */
    public static class ResultDataBean implements Serializable {
        /**
         * This field is exposed through getAdList and setAdList, not through accessors named after
         * the field.
         */
        private List<GuangGaoLunBoTuBean> ShouYeGuangGaoLunBoTuList;
        private List<BannerListBean> BannerList;
        private ExamDayBean ExamDay;    //距离考试天数
        private List<ZhiBoListBean> ZhiBoList;
        /**
         * Count has a getter but no setter in this class; as an int it reads 0 when nothing has
         * assigned it.
         */
        private int Count;
        private List<PackageListBean> PackageList;    //产品包
        /**
         * TuiFeiDanList has only a getter and no empty-list fallback, so it returns null when
         * unset.
         */
        private List<OrderRefundIdsBeen> TuiFeiDanList;
        private ZhiBoListNewBean ZhiBoListNew;

        /**
         * A null field yields a new ArrayList on every call, and that list is not stored back.
         * Items added to the returned list are lost while the field is null; call setAdList to
         * keep them. Once the field is set, the stored list itself is returned, so changes to it
         * show through the bean.
         */
        public List<GuangGaoLunBoTuBean> getAdList() {
            return ShouYeGuangGaoLunBoTuList == null ? new ArrayList<>() : ShouYeGuangGaoLunBoTuList;
        }

        public void setAdList(List<GuangGaoLunBoTuBean> shouYeGuangGaoLunBoTuList) {
            ShouYeGuangGaoLunBoTuList = shouYeGuangGaoLunBoTuList;
        }

        /**
         * Same null-to-new-empty-list rule as getAdList; changes to the fallback list are not
         * kept.
         */
        public List<BannerListBean> getBannerList() {
            return BannerList == null ? new ArrayList<>() : BannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            BannerList = bannerList;
        }

        /**
         * No fallback: returns null when the field is unset, so read getDaysLeft only after a null
         * check.
         */
        public ExamDayBean getExamDay() {
            return ExamDay;
        }

        public void setExamDay(ExamDayBean examDay) {
            ExamDay = examDay;
        }

        /**
         * Returns List<ZhiBoListBean>, a different element type from the lists inside
         * ZhiBoListNewBean; a null field gives a fresh empty list that is not stored.
         */
        public List<ZhiBoListBean> getZhiBoList() {
            return ZhiBoList == null ? new ArrayList<>() : ZhiBoList;
        }

        public void setZhiBoList(List<ZhiBoListBean> zhiBoList) {
            ZhiBoList = zhiBoList;
        }

        public int getCount() {
            return Count;
        }

        /**
         * Returns null when unset, and the two lists inside ZhiBoListNewBean have no fallback
         * either, so both levels need null checks.
         */
        public ZhiBoListNewBean getZhiBoListNew() {
            return ZhiBoListNew;
        }

        public void setZhiBoListNew(ZhiBoListNewBean zhiBoListNew) {
            ZhiBoListNew = zhiBoListNew;
        }

        /**
         * Same fallback as the other list getters: null becomes a new, unstored empty list.
         */
        public List<PackageListBean> getPackageList() {
            return PackageList == null ? new ArrayList<>() : PackageList;
        }

        public void setPackageList(List<PackageListBean> packageList) {
            PackageList = packageList;
        }

        public List<OrderRefundIdsBeen> getTuiFeiDanList() {
            return TuiFeiDanList;
        }

        /**
         * Every field is a String, including ones with count- or id-like names, so numeric use
         * requires the caller to parse them.
         */
        public static class ZhiBoListBean implements Serializable {

            private String Code;
            private String EndTime;
            private String Domain;
            private String LiveClassName;
            private String LiveState;
            private String LiveTypeName;
            private String Num;
            private String ServiceType;
            private String StartTime;
            private String TableId;
            private String TypeLiveId;
            private String UserName;
            private String YuYueCount;
            private String ZhiBoUrl;

            /**
             * Null becomes "", so the result can be used directly in string operations. Only
             * getLiveState, getLiveTypeName, getTypeLiveId and getYuYueCount skip this and may
             * return null.
             */
            public String getCode() {
                return Code == null ? "" : Code;
            }

            public void setCode(String code) {
                Code = code;
            }

            public String getEndTime() {
                return EndTime == null ? "" : EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getDomain() {
                return Domain == null ? "" : Domain;
            }

            public void setDomain(String domain) {
                Domain = domain;
            }

            public String getLiveClassName() {
                return LiveClassName == null ? "" : LiveClassName;
            }

            public void setLiveClassName(String liveClassName) {
                LiveClassName = liveClassName;
            }

            /**
             * One of the four getters without the "" fallback; a missing value comes back as null.
             */
            public String getLiveState() {
                return LiveState;
            }

            public void setLiveState(String liveState) {
                LiveState = liveState;
            }

            public String getLiveTypeName() {
                return LiveTypeName;
            }

            public void setLiveTypeName(String liveTypeName) {
                LiveTypeName = liveTypeName;
            }

            public String getNum() {
                return Num == null ? "" : Num;
            }

            public void setNum(String num) {
                Num = num;
            }

            public String getServiceType() {
                return ServiceType == null ? "" : ServiceType;
            }

            public void setServiceType(String serviceType) {
                ServiceType = serviceType;
            }

            public String getStartTime() {
                return StartTime == null ? "" : StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getTableId() {
                return TableId == null ? "" : TableId;
            }

            public void setTableId(String tableId) {
                TableId = tableId;
            }

            public String getTypeLiveId() {
                return TypeLiveId;
            }

            public void setTypeLiveId(String typeLiveId) {
                TypeLiveId = typeLiveId;
            }

            public String getUserName() {
                return UserName == null ? "" : UserName;
            }

            public void setUserName(String userName) {
                UserName = userName;
            }

            public String getYuYueCount() {
                return YuYueCount;
            }

            public void setYuYueCount(String yuYueCount) {
                YuYueCount = yuYueCount;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl == null ? "" : ZhiBoUrl;
            }

            public void setZhiBoUrl(String zhiBoUrl) {
                ZhiBoUrl = zhiBoUrl;
            }

            /**
             * Reads the fields directly rather than through the getters, so an unset field prints
             * as null, not as an empty string. LiveState, LiveTypeName, TypeLiveId and YuYueCount
             * are left out of the text.
             */
            @Override
            public String toString() {
                return "ZhiBoListBean{" +
                        "Code='" + Code + '\'' +
                        ", Domain='" + Domain + '\'' +
                        ", EndTime='" + EndTime + '\'' +
                        ", LiveClassName='" + LiveClassName + '\'' +
                        ", Num='" + Num + '\'' +
                        ", ServiceType='" + ServiceType + '\'' +
                        ", StartTime='" + StartTime + '\'' +
                        ", TableId='" + TableId + '\'' +
                        ", UserName='" + UserName + '\'' +
                        ", ZhiBoUrl='" + ZhiBoUrl + '\'' +
                        '}';
            }
        }

        /**
         * Both int fields read 0 when unset, and ExamName has no fallback; a 0 here cannot be told
         * apart from a missing value.
         */
        public static class ExamDayBean implements Serializable {

            private int DaysLeft;
            private String ExamName;
            private int ExamId;

            public int getDaysLeft() {
                return DaysLeft;
            }

            public void setDaysLeft(int daysLeft) {
                DaysLeft = daysLeft;
            }

            public String getExamName() {
                return ExamName;
            }

            public void setExamName(String examName) {
                ExamName = examName;
            }

            public int getExamId() {
                return ExamId;
            }

            public void setExamId(int examId) {
                ExamId = examId;
            }

            @Override
            public String toString() {
                return "ExamDayBean{" +
                        "DaysLeft=" + DaysLeft +
                        ", ExamName='" + ExamName + '\'' +
                        ", ExamId=" + ExamId +
                        '}';
            }
        }

        /**
         * All four getters return the raw field, so each may be null.
         */
        public static class BannerListBean implements Serializable {

            private String Title;
            private String ImageUrl;
            private String NewSrc;
            private String UpdateTime;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }

            public String getNewSrc() {
                return NewSrc;
            }

            public void setNewSrc(String newSrc) {
                NewSrc = newSrc;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.UpdateTime = updateTime;
            }

            @Override
            public String toString() {
                return "BannerListBean{" +
                        "Title='" + Title + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", NewSrc='" + NewSrc + '\'' +
                        ", UpdateTime='" + UpdateTime + '\'' +
                        '}';
            }
        }

        /**
         * The numeric fields use three types (int, float and double). A missing value reads as 0
         * and cannot be told apart from a real zero.
         */
        public static class PackageListBean implements Serializable {

            private int PackageId;
            private String PackageName;
            private String FangXiang;
            /**
             * Stored as float, so a value such as 19.9 is held only approximately, and the
             * toString output shows Java's float formatting of it.
             */
            private float Price;
            private double CourseHour;
            private int BuyCount;
            private String PackageType;
            /**
             * state is the only lower-case field name; its accessors are getState and setState.
             */
            private int state;
            private List<TeacherBean> Teacher;
            private String Description;
            /**
             * ImageDesList and ImageUrlList are separate fields. ImageDesList is read and written
             * only through getImageUrlListNew and setImageUrlListNew, and ImageUrlList is a single
             * String.
             */
            private ArrayList<String> ImageDesList;
            private String ImageUrlList;

            public int getPackageId() {
                return PackageId;
            }

            public void setPackageId(int packageId) {
                PackageId = packageId;
            }

            public String getPackageName() {
                return PackageName == null ? "" : PackageName;
            }

            public void setPackageName(String packageName) {
                PackageName = packageName;
            }

            public String getFangXiang() {
                return FangXiang == null ? "" : FangXiang;
            }

            public void setFangXiang(String fangXiang) {
                FangXiang = fangXiang;
            }

            public float getPrice() {
                return Price;
            }

            public void setPrice(float price) {
                Price = price;
            }

            public double getCourseHour() {
                return CourseHour;
            }

            public void setCourseHour(double courseHour) {
                CourseHour = courseHour;
            }

            public void setTeacher(List<TeacherBean> teacher) {
                Teacher = teacher;
            }

            public int getBuyCount() {
                return BuyCount;
            }

            public void setBuyCount(int buyCount) {
                BuyCount = buyCount;
            }

            /**
             * A null Teacher yields a new empty list on each call that is not stored, so use
             * setTeacher to keep changes.
             */
            public List<TeacherBean> getTeacher() {
                return Teacher == null ? new ArrayList<>() : Teacher;
            }

            public String getDescription() {
                return Description == null ? "" : Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getImageUrlList() {
                return ImageUrlList == null ? "" : ImageUrlList;
            }

            public void setImageUrlList(String imageList) {
                ImageUrlList = imageList;
            }

            /**
             * Returns ImageDesList without a fallback, so the result may be null, unlike
             * getImageUrlList which returns "".
             */
            public ArrayList<String> getImageUrlListNew() {
                return ImageDesList;
            }

            public void setImageUrlListNew(ArrayList<String> imageList) {
                this.ImageDesList = imageList;
            }

            public String getPackageType() {
                return PackageType == null ? "" : PackageType;
            }

            public void setPackageType(String packageType) {
                PackageType = packageType;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * Teacher is printed through List.toString, which calls TeacherBean.toString for each
             * element; ImageDesList does not appear.
             */
            @Override
            public String toString() {
                return "PackageListBean{" +
                        "PackageId=" + PackageId +
                        ", PackageName='" + PackageName + '\'' +
                        ", FangXiang='" + FangXiang + '\'' +
                        ", Price=" + Price +
                        ", CourseHour=" + CourseHour +
                        ", BuyCount=" + BuyCount +
                        ", Teacher=" + Teacher +
                        ", Description='" + Description + '\'' +
                        ", PackageType='" + PackageType + '\'' +
                        ", ImageUrlList='" + ImageUrlList + '\'' +
                        ", state=" + state +
                        '}';
            }

            /**
             * TeacherSex has a getter but no setter, while the other two fields have both.
             */
            public static class TeacherBean implements Serializable {

                private String TeacherName;
                private String TeacherImage;
                private String TeacherSex;

                public String getTeacherName() {
                    return TeacherName == null ? "" : TeacherName;
                }

                public void setTeacherName(String teacherName) {
                    TeacherName = teacherName;
                }

                public String getTeacherImage() {
                    return TeacherImage == null ? "" : TeacherImage;
                }

                public void setTeacherImage(String teacherImage) {
                    TeacherImage = teacherImage;
                }

                /**
                 * Null yields "0" rather than "", so callers comparing against "0" see the same
                 * result for a missing value and a stored "0".
                 */
                public String getTeacherSex() {
                    return TeacherSex == null ? "0" : TeacherSex;
                }

                @Override
                public String toString() {
                    return "TeacherBean{" +
                            "TeacherImage='" + TeacherImage + '\'' +
                            ", TeacherName='" + TeacherName + '\'' +
                            ", TeacherSex='" + TeacherSex + '\'' +
                            '}';
                }
            }
        }


        /**
         * Both lists hold LiveListBean elements and both getters return null when unset.
         */
        public static class ZhiBoListNewBean implements Serializable {

            private List<LiveListBean> ClassLessonList;
            private List<LiveListBean> ZhiBoList;

            public List<LiveListBean> getClassLessonList() {
                return ClassLessonList;
            }

            public void setClassLessonList(List<LiveListBean> classLessonList) {
                ClassLessonList = classLessonList;
            }

            public List<LiveListBean> getZhiBoList() {
                return ZhiBoList;
            }

            public void setZhiBoList(List<LiveListBean> zhiBoList) {
                ZhiBoList = zhiBoList;
            }
        }

        /**
         * There are no setters or constructors, so nothing in this class assigns these fields.
         * They stay null unless filled by reflection or Java deserialization, and the getters
         * return them as stored.
         */
        public static class GuangGaoLunBoTuBean implements Serializable {
            private String NewImage;
            private String NewSrc;
            private String NewTitle;

            public String getNewImage() {
                return NewImage;
            }

            public String getNewSrc() {
                return NewSrc;
            }

            public String getNewTitle() {
                return NewTitle;
            }

            /**
             * Fields are concatenated directly, so unset values print as null.
             */
            @Override
            public String toString() {
                return "GuangGaoLunBoTuBean{" +
                        "NewImage='" + NewImage + '\'' +
                        ", NewSrc='" + NewSrc + '\'' +
                        ", NewTitle='" + NewTitle + '\'' +
                        '}';
            }
        }
    }
}
