package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

/**
 * Answer of a paper-state change (delete, collect): the envelope only.
 */
public class ZYTExamPaperState extends BaseResponse {
}
