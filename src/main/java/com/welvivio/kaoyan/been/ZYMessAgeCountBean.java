package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Count of unread messages.
 */
public class ZYMessAgeCountBean extends BaseResponse {

    private int ResultData;

    public int getResultData() {
        return ResultData;
    }
}
