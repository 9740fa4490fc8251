/*
 * Carries an address-list reply: a Result string, an error code and message, a user id and a list
 * of address entries. The outer fields are read-only through getters. Each entry exposes its name,
 * phone and address read-only, but its province and city ids and names can be set afterwards. Both
 * levels override toString for logging.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

/**
 * <pre>
 *     desc   : 地址管理
 * </pre>
 */
public class ZYAddressManager {
    private String Result;
    private List<ZYAddressManagerBeen> AddressList;
    private int UserTableId;
    private String errCode;
    private String errMsg;

    /**
     * May return null when no list was set; unlike some entry getters below, it does not
     * substitute an empty value.
     */
    public List<ZYAddressManagerBeen> getAddressList() {
        return AddressList;
    }

    public String getResult() {
        return Result;
    }

    public int getUserTableId() {
        return UserTableId;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", UserTableId=" + UserTableId +
                ", AddressList=" + AddressList +
                "}";
    }

    /**
     * Static nested class, so entries can be created and kept without an outer ZYAddressManager.
     */
    public static class ZYAddressManagerBeen {
        private int TableId;
        private String XingMing;
        private String Mobile;
        private String Address;
        private int IsDefault;

        private String ProvinceId;
        private String CityId;
        private String Province;
        private String City;

        public String getProvinceId() {
            return ProvinceId;
        }

        public String getCityId() {
            return CityId;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public int getTableId() {
            return TableId;
        }

        /**
         * Returns an empty string instead of null, so callers can use the result directly, e.g. in
         * a length check. The same holds for getMobile and getAddress, but not for the province
         * and city getters.
         */
        public String getXingMing() {
            return XingMing == null ? "" : XingMing;
        }

        public String getMobile() {
            return Mobile == null ? "" : Mobile;
        }

        public String getAddress() {
            return Address == null ? "" : Address;
        }

        /**
         * A plain int, so it reads 0 when the value was never set.
         */
        public int getIsDefault() {
            return IsDefault;
        }

        public void setProvinceId(String provinceId) {
            ProvinceId = provinceId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public void setCity(String city) {
            City = city;
        }

        @Override
        public String toString() {
            // Leaves out the province and city fields. A null name prints as the text null here,
            // because the field is read directly and not through its getter.
            return "{" +
                    "TableId=" + TableId +
                    ", XingMing=" + XingMing +
                    ", Mobile=" + Mobile +
                    ", Address=" + Address +
                    ", IsDefault=" + IsDefault +
                    "}";
        }
    }
}
