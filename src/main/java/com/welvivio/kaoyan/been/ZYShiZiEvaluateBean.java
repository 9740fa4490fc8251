package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of the teacher-lesson evaluation: the envelope only.
 */
public class ZYShiZiEvaluateBean extends BaseResponse {
}
