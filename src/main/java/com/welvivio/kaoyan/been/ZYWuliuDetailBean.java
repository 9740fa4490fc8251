package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;
import java.util.List;

/**
 * Tracking steps of a delivery.
 */
public class ZYWuliuDetailBean extends BaseResponse {

    private List<ResultDataBean> ResultData;

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
    
        private String Time;
    
        private String Context;
    
        public String getTime() {
            return Time;
        }
    
        public String getContext() {
            return Context;
        }
}
}
