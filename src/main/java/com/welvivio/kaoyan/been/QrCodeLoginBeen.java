/*
 * Read-only Serializable holder for the five Strings in the sample above. There are no setters, so
 * values come only from reflection or deserialization, and each getter returns the stored text,
 * for example "200" for result, without parsing.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

/**
 * 功能：扫码登录返回结果解析类
 */

public class QrCodeLoginBeen implements Serializable {

    /**
     * result : 200
     * RandomNumber :
     * SiteIndex : master
     * Key :
     * TableId : 0
     */

    private String result;
    /**
     * Only result is lower-case; the other four names are capitalised like the keys in the sample
     * above.
     */
    private String RandomNumber;
    private String SiteIndex;
    private String Key;
    private String TableId;

    public String getKey() {
        return Key;
    }

    public String getRandomNumber() {
        return RandomNumber;
    }

    public String getResult() {
        return result;
    }

    public String getSiteIndex() {
        return SiteIndex;
    }

    public String getTableId() {
        return TableId;
    }
}
