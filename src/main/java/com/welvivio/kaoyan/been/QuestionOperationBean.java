package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of a question operation (like, collect, rate); State "1" asks for a tip.
 */
public class QuestionOperationBean extends BaseResponse {

    private ResultDataBean ResultData;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
    
        private String State;
    
        public String getState() {
            return State;
        }
}
}
