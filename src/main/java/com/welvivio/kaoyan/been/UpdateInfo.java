/*
 * Serializable response holding Result, errCode and errMsg Strings plus a ResultDataBean. That
 * object holds two lists, BetaVersionUpdated and VersionUpdated, with the same UpdatedBean element
 * type. Each UpdatedBean stores a url, a force flag, a description and two version values, and
 * every accessor stores and returns values without checks.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：访问后台判断App是否需要升级数据模型类，包含以下几个字段
 */

public class UpdateInfo implements Serializable {

    /**
     * Result : true|false(暂无数据)
     * ResultData : {"BetaVersionUpdated":[{"url":"xxx.apk\n","isForceUpdate":1,"description":"自动更新提示","versionCode":2,"version":"2.0"}],"VersionUpdated":[{"url":"xxx.apk\n","isForceUpdate":1,"description":"自动更新提示","versionCode":2,"version":"2.0"}]}
     * errCode :
     * errMsg :
     */

    private String Result;
    /**
     * Null until setResultData is called.
     */
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * Both lists share UpdatedBean as their element type; nothing here chooses between them or
         * sorts the entries.
         */
        private List<UpdatedBean> BetaVersionUpdated;
        private List<UpdatedBean> VersionUpdated;

        public List<UpdatedBean> getBetaVersionUpdated() {
            return BetaVersionUpdated;
        }

        public List<UpdatedBean> getVersionUpdated() {
            return VersionUpdated;
        }

        public void setBetaVersionUpdated(List<UpdatedBean> BetaVersionUpdated) {
            this.BetaVersionUpdated = BetaVersionUpdated;
        }

        public void setVersionUpdated(List<UpdatedBean> VersionUpdated) {
            this.VersionUpdated = VersionUpdated;
        }

        public static class UpdatedBean {
            /**
             * url : xxx.apk
             * isForceUpdate : 1
             * description : 自动更新提示
             * versionCode : 2
             * version : 2.0
             */

            private String url;
            /**
             * isForceUpdate is a String although the sample shows the number 1, so callers compare
             * it as text, for example "1".
             */
            private String isForceUpdate;
            private String description;
            /**
             * versionCode is an int and compares directly, for example 2 > 1, whereas version is
             * text such as "2.0" and would need parsing to compare.
             */
            private int versionCode;
            private String version;

            public String getDescription() {
                return description;
            }

            public String getIsForceUpdate() {
                return isForceUpdate;
            }

            /**
             * Returns the url exactly as stored; the sample value ends in a newline, and no
             * trimming happens here.
             */
            public String getUrl() {
                return url;
            }

            public String getVersion() {
                return version;
            }

            public int getVersionCode() {
                return versionCode;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setIsForceUpdate(String isForceUpdate) {
                this.isForceUpdate = isForceUpdate;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setVersionCode(int versionCode) {
                this.versionCode = versionCode;
            }
        }
    }
}
