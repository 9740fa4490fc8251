/*
 * Holds a response whose ResultData is a single ResultDataBean object rather than a list. That
 * object holds two int flags and an ArrayList of DataListBean entries. Each entry has the two
 * strings from the sample plus three more fields that the sample does not show. All accessors
 * store and return values without conversion or checks.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;

public class OrderAgreementBean {


    /**
     * Result : true
     * ResultData : {"DataList":[{"XieYiName":"1111","XieYiUrl":""}],"Agree":1,"Prompt":1}
     * errCode :
     * errMsg :
     */

    private String Result;
    /**
     * A single object here, so a caller reads getResultData().getDataList() to reach the entries;
     * it is null until set.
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

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * DataList : [{"XieYiName":"1111","XieYiUrl":""}]
         * Agree : 1
         * Prompt : 1
         */

        private int Agree;
        /**
         * Agree and Prompt are ints; the sample gives 1 for both, and either stays 0 when absent
         * or never set.
         */
        private int Prompt;
        /**
         * Declared as the concrete ArrayList type, so setDataList accepts only an ArrayList, not
         * any List implementation.
         */
        private ArrayList<DataListBean> DataList;

        public int getAgree() {
            return Agree;
        }

        public ArrayList<DataListBean> getDataList() {
            return DataList;
        }

        public int getPrompt() {
            return Prompt;
        }

        public void setAgree(int Agree) {
            this.Agree = Agree;
        }

        public void setDataList(ArrayList<DataListBean> DataList) {
            this.DataList = DataList;
        }

        public void setPrompt(int Prompt) {
            this.Prompt = Prompt;
        }

        public static class DataListBean {
            /**
             * XieYiName : 1111
             * XieYiUrl :
             */

            private String XieYiName;
            private String XieYiUrl;
            /**
             * PackageName, PackagePrice and IsOpenYouHui are not in the sample above, so they stay
             * null or 0 unless the response supplies them.
             */
            private String PackageName;
            /**
             * The price is kept as text, so callers parse it before any sum or comparison.
             */
            private String PackagePrice;
            private int IsOpenYouHui;

            public int getIsOpenYouHui() {
                return IsOpenYouHui;
            }

            public String getPackageName() {
                return PackageName;
            }

            public String getPackagePrice() {
                return PackagePrice;
            }

            public String getXieYiName() {
                return XieYiName;
            }

            public String getXieYiUrl() {
                return XieYiUrl;
            }

            public void setIsOpenYouHui(int isOpenYouHui) {
                IsOpenYouHui = isOpenYouHui;
            }

            public void setPackageName(String packageName) {
                PackageName = packageName;
            }

            public void setPackagePrice(String packagePrice) {
                PackagePrice = packagePrice;
            }

            public void setXieYiName(String XieYiName) {
                this.XieYiName = XieYiName;
            }

            public void setXieYiUrl(String XieYiUrl) {
                this.XieYiUrl = XieYiUrl;
            }
        }
    }
}
