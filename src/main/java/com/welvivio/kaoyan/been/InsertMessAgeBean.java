package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of marking a notice read: the envelope only.
 */
public class InsertMessAgeBean extends BaseResponse {
}
