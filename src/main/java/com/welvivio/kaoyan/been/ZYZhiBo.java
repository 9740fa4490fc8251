package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;
import java.util.List;

/**
 * Live classes of a list.
 */
public class ZYZhiBo extends BaseResponse {

    private List<LiveListBean> ResultData;

    public List<LiveListBean> getResultData() {
        return ResultData;
    }
}
