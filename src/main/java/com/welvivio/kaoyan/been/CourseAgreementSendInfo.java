package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of the tracking upload and the agreement mail: the envelope only.
 */
public class CourseAgreementSendInfo extends BaseResponse {
}
