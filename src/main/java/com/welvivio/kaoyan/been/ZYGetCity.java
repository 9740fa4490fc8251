/*
 * Holds a city-name list response whose Data rows feed a picker. Each row implements
 * IPickerViewData and reports its CityName as the picker text, and its ProveList carries child
 * rows. Unlike the other response beans, every getter here returns the stored value unchanged, so
 * strings and lists may come back null. Ids are kept as Strings even though the sample shows
 * numbers.
 */
package com.welvivio.kaoyan.been;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 功能： 返回城市名实体类
 */

public class ZYGetCity {

    /**
     * Data : [{"CityName":"请选择","TableId":0},{"CityName":"北京","TableId":1},{"CityName":"安徽","TableId":2},{"CityName":"福建","TableId":3},{"CityName":"甘肃","TableId":4},{"CityName":"广东","TableId":5},{"CityName":"广西","TableId":6},{"CityName":"贵州","TableId":7},{"CityName":"海南","TableId":8},{"CityName":"河北","TableId":9},{"CityName":"河南","TableId":10},{"CityName":"黑龙江","TableId":11},{"CityName":"湖北","TableId":12},{"CityName":"湖南","TableId":13},{"CityName":"吉林","TableId":14},{"CityName":"江苏","TableId":15},{"CityName":"江西","TableId":16},{"CityName":"辽宁","TableId":17},{"CityName":"内蒙古","TableId":18},{"CityName":"宁夏","TableId":19},{"CityName":"青海","TableId":20},{"CityName":"山东","TableId":21},{"CityName":"山西","TableId":22},{"CityName":"陕西","TableId":23},{"CityName":"上海","TableId":24},{"CityName":"四川","TableId":25},{"CityName":"天津","TableId":26},{"CityName":"西藏","TableId":27},{"CityName":"新疆","TableId":28},{"CityName":"云南","TableId":29},{"CityName":"浙江","TableId":30},{"CityName":"重庆","TableId":31}]
     * errCode : 0
     * errMsg :
     * Message :
     * Total_Size :
     * Result :
     * LikeClass :
     */

    private String errCode;
    private String errMsg;
    private String Message;
    /**
     * Kept as a String like the other status fields; the sample shows it empty, and nothing here
     * parses it as a number.
     */
    private String Total_Size;
    private String Result;
    private String LikeClass;
    private List<DataBean> Data;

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

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setTotal_Size(String Total_Size) {
        this.Total_Size = Total_Size;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getLikeClass() {
        return LikeClass;
    }

    public void setLikeClass(String LikeClass) {
        this.LikeClass = LikeClass;
    }

    /**
     * May return null when the response lacked Data, so check it before iterating or passing it to
     * a picker.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Data rows. getPickerViewText below is the method this class overrides from IPickerViewData.
     */
    public static class DataBean implements IPickerViewData {
        /**
         * CityName : 请选择
         * TableId : 0
         */
        private String CityName;
        /**
         * Child rows for this entry; the sample Data rows do not include this key, so it can be
         * null for any row.
         */
        private List<ProveListBean> ProveList;
        /**
         * A String even though the sample shows integers such as 0 and 1; compare with equals
         * rather than ==, and parse it before any numeric use.
         */
        private String TableId;

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }


        public List<ProveListBean> getProveList() {
            return ProveList;
        }

        public void setProveList(List<ProveListBean> proveList) {
            ProveList = proveList;
        }

        public String getTableId() {
            return TableId;
        }

        public void setTableId(String TableId) {
            this.TableId = TableId;
        }

        /**
         * Supplies the label the picker shows for this row; a null CityName is passed straight
         * through, so a row without a name has no fallback text here.
         */
        @Override
        public String getPickerViewText() {
            return CityName;
        }

        /**
         * In the samples a child's ParentId of 1 matches the TableId 1 of a Data row; this type
         * does not implement IPickerViewData, so it has no picker text of its own.
         */
        public static class ProveListBean {
            /**
             * ParentId : 1
             * CityName : 北京市
             * TableId : 2
             */

            private String ParentId;
            private String CityName;
            private String TableId;

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String ParentId) {
                this.ParentId = ParentId;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public String getTableId() {
                return TableId;
            }

            public void setTableId(String TableId) {
                this.TableId = TableId;
            }
        }
    }
}
