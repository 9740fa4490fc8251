package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of the head-teacher evaluation: the envelope only.
 */
public class ZYTeacherEvaluateBean extends BaseResponse {
}
