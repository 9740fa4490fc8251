package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Tax-number records of an invoice title; ResultData is left as Gson parsed it (one record or a list).
 */
public class InvoiceShuiHaoInfoBean extends BaseResponse {

    private Object ResultData;

    public Object getResultData() {
        return ResultData;
    }
}
