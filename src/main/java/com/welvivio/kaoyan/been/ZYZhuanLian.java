/*
 * A serializable tree: a status result and error fields sit over a list of ResultDataBean entries.
 * Each entry has an id, a name and a list of TypeKeBean items. Every String getter maps null to ""
 * and every list getter maps null to a new empty list, so callers can loop without null checks.
 * There are no setters.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYZhuanLian implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return null == errCode ? "" : errCode;
    }

    public String getErrMsg() {
        return null == errMsg ? "" : errMsg;
    }

    public String getResult() {
        return null == Result ? "" : Result;
    }

    public List<ResultDataBean> getResultData() {
        // When the field is null, each call builds a new ArrayList, so adding to that list stores
        // nothing in this object; once ResultData is set, the field itself is returned and edits
        // reach it.
        return null == ResultData ? new ArrayList<ResultDataBean>() : ResultData;
    }

    /**
     * The nested classes implement Serializable too, which serializing the outer object requires
     * because it holds lists of them.
     */
    public static class ResultDataBean implements Serializable {

        private String Id;
        private String Name;
        private List<TypeKeBean> TypeKe;

        public String getId() {
            return null == Id ? "" : Id;
        }

        public String getName() {
            return null == Name ? "" : Name;
        }

        public List<TypeKeBean> getTypeKe() {
            return null == TypeKe ? new ArrayList<TypeKeBean>() : TypeKe;
        }

        public static class TypeKeBean implements Serializable {

            /**
             * The int fields read 0 when absent, and IsBasicType is an int rather than a boolean.
             */
            private int IsBasicType;
            private String ShiTiTypeName;
            private int TypeId;
            private int TypeRelationId;

            public int getIsBasicType() {
                return IsBasicType;
            }

            public String getShiTiTypeName() {
                return null == ShiTiTypeName ? "" : ShiTiTypeName;
            }

            public int getTypeId() {
                return TypeId;
            }

            public int getTypeRelationId() {
                return TypeRelationId;
            }
        }
    }
}
