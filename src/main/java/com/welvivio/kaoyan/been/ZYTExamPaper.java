package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * State of a paper on the server.
 */
public class ZYTExamPaper extends BaseResponse {

    private ResultDataBean ResultData;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
    
        private int State;
    
        public int getState() {
            return State;
        }
}
}
