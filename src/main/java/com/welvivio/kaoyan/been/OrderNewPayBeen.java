/*
 * Read-only holder filled by deserialisation: it has no setters and no constructor of its own. The
 * capitalised field names are the keys read from the reply. Any field missing from the reply stays
 * null.
 */
package com.welvivio.kaoyan.been;

/**
 * Pay parameters of an order: the Alipay order string, or the WeChat request fields.
 */
public class OrderNewPayBeen {

    private String AliPayBody;

    private String AppId;

    private String PartnerId;

    private String PrepayId;

    private String NonceStr;

    /**
     * Kept as a String, not a number, and returned exactly as received.
     */
    private String TimeStamp;

    private String PackageValue;

    private String Sign;

    public String getAliPayBody() {
        return AliPayBody;
    }

    public String getAppId() {
        return AppId;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getPackageValue() {
        return PackageValue;
    }

    public String getSign() {
        return Sign;
    }
}
