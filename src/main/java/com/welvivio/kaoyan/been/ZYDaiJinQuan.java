/*
 * Holds a list reply: status strings, a UserTableId, a float DaiJinQuan total and three lists of
 * ZYDaiJinQuanBeen entries. getDetailList and getExpireList substitute a new empty list when the
 * field is null. USEDList and the status strings come back as stored, null included.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券列表
 */
public class ZYDaiJinQuan {

    private String Result;
    private String errMsg;
    private String errCode;
    private int UserTableId;
    /**
     * Float, so amounts carry binary rounding; round or format before comparing or displaying
     * exact values.
     */
    private float DaiJinQuan;
    private List<ZYDaiJinQuanBeen> DetailList;
    private List<ZYDaiJinQuanBeen> ExpireList;
    private List<ZYDaiJinQuanBeen> USEDList;

    /**
     * No null guard, unlike getDetailList and getExpireList, so a missing USEDList returns null.
     */
    public List<ZYDaiJinQuanBeen> getUSEDList() {
        return USEDList;
    }

    public void setUSEDList(List<ZYDaiJinQuanBeen> USEDList) {
        this.USEDList = USEDList;
    }

    public float getDaiJinQuan() {
        return DaiJinQuan;
    }

    /**
     * Null yields a new empty list on each call, so adding to it does not change the bean; a set
     * list is returned by reference and changes through it are shared.
     */
    public List<ZYDaiJinQuanBeen> getDetailList() {
        if (this.DetailList == null) {
            return new ArrayList<>();
        } else {
            return this.DetailList;
        }
    }

    public List<ZYDaiJinQuanBeen> getExpireList() {
        if (this.ExpireList == null) {
            return new ArrayList<>();
        } else {
            return this.ExpireList;
        }
    }

    public String getResult() {
        return this.Result;
    }

    public int getUserTableId() {
        return this.UserTableId;
    }

    public String geterrCode() {
        return this.errCode;
    }

    public String geterrMsg() {
        return this.errMsg;
    }

    public void setDetailList(List<ZYDaiJinQuanBeen> DetailList) {
        this.DetailList = DetailList;
    }

    public void setExpireList(List<ZYDaiJinQuanBeen> ExpireList) {
        this.ExpireList = ExpireList;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a missing DetailList shows as "null" even though getDetailList
        // would return an empty list.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", UserTableId=" + UserTableId +
                ", DaiJinQuan=" + DaiJinQuan +
                ", DetailList=" + DetailList +
                ", ExpireList=" + ExpireList +
                '}';
    }

    /**
     * One entry: a float Num plus EndTime, Time and Remark strings. getRemark and getTime map null
     * to "", but getEndTime does not.
     */
    public static class ZYDaiJinQuanBeen {
        private float Num;
        private String EndTime;
        private String Time;
        private String Remark;

        public String getEndTime() {
            return EndTime;
        }

        public float getNum() {
            return Num;
        }

        public String getRemark() {
            if (Remark == null) {
                return "";
            }

            return Remark;
        }

        public String getTime() {
            if (Time == null) {
                return "";
            }

            return Time;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setNum(float Num) {
            this.Num = Num;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }
}
