package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * WeChat pay parameters of an order.
 */
public class ZYOrderPayWxInfo extends BaseResponse {

    private ResultDataBean ResultData;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
    
        private String appid;
    
        private String partnerid;
    
        private String prepayid;
    
        private String nonceStr;
    
        private String timeStamp;
    
        private String packageValue;
    
        private String sign;
    
        public String getAppid() {
            return appid;
        }
    
        public String getPartnerid() {
            return partnerid;
        }
    
        public String getPrepayid() {
            return prepayid;
        }
    
        public String getNonceStr() {
            return nonceStr;
        }
    
        public String getTimeStamp() {
            return timeStamp;
        }
    
        public String getPackageValue() {
            return packageValue;
        }
    
        public String getSign() {
            return sign;
        }
}
}
