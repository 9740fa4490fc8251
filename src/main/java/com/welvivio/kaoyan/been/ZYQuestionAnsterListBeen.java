/*
 * Wraps a list of ZYQuestionAnsterBeen records in Data, together with Result, errCode and errMsg
 * strings. The getters return stored references unchanged, so Data is null whenever nothing
 * assigned it.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYQuestionAnsterListBeen implements Serializable {

    private List<ZYQuestionAnsterBeen> Data;

    private String errCode;

    private String errMsg;

    private String Result;

    public List<ZYQuestionAnsterBeen> getData() {
        return Data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

}
