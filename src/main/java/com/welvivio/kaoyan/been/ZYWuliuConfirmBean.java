package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of a delivery confirmation.
 */
public class ZYWuliuConfirmBean extends BaseResponse {

    private String ResultData;

    public String getResultData() {
        return ResultData;
    }
}
