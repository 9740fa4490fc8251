package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of the daily sign-in: days signed.
 */
public class ZYQianDaoBean extends BaseResponse {

    private ResultDataBean ResultData;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
    
        private int Count;
    
        public int getCount() {
            return Count;
        }
}
}
