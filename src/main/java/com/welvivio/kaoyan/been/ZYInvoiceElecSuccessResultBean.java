package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of an electronic invoice request: the request serial number.
 */
public class ZYInvoiceElecSuccessResultBean extends BaseResponse {

    private String ResultData;

    private String fpqqlsh;

    public String getResultData() {
        return ResultData;
    }

    public String getFpqqlsh() {
        return fpqqlsh;
    }
}
