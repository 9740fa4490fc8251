package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of the video evaluation: the envelope only.
 */
public class ZYVideoEvaluateBean extends BaseResponse {
}
