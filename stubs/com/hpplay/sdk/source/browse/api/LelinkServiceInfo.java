// Stand-in for the Lebo casting SDK (a host for TV devices, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. A device that can receive a
// cast.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;
    private final String uid;
    private final String ip;

    public LelinkServiceInfo(String name, String uid, String ip) {
        this.name = name;
        this.uid = uid;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getIp() {
        return ip;
    }
}
