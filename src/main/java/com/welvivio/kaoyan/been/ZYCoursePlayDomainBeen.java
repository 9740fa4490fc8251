/*
 * Carries a protocol and host pair for Url and another for Down. Each getter turns a null or empty
 * field into "", so callers always get a non-null String.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;

public class ZYCoursePlayDomainBeen implements Serializable {

    private String UrlProtocol;
    private String UrlHost;
    private String DownProtocol;
    private String DownHost;

    /**
     * TextUtils.isEmpty covers both null and "", so either case reads back as "".
     */
    public String getDownHost() {
        if (TextUtils.isEmpty(DownHost)) {
            return "";
        } else {
            return DownHost;
        }
    }

    public String getDownProtocol() {
        if (TextUtils.isEmpty(DownProtocol)) {
            return "";
        } else {
            return DownProtocol;
        }
    }

    public String getUrlHost() {
        if (TextUtils.isEmpty(UrlHost)) {
            return "";
        } else {
            return UrlHost;
        }
    }

    public String getUrlProtocol() {
        if (TextUtils.isEmpty(UrlProtocol)) {
            return "";
        } else {
            return UrlProtocol;
        }
    }

}
