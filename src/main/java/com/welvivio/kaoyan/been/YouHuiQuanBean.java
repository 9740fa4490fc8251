package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * The discount coupon usable for an order.
 */
public class YouHuiQuanBean extends BaseResponse {

    private ResultDataBean ResultData;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
    
        private String TableId;
    
        private double Blanace;
    
        public String getTableId() {
            return TableId;
        }
    
        public double getBlanace() {
            return Blanace;
        }
}
}
