package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of the feedback form: the envelope only.
 */
public class ZYUserAdviceBean extends BaseResponse {
}
