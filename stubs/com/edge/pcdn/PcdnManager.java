// Stand-in for Aliyun PCDN (a peer-to-peer delivery host, not served by Maven Central; not
// rebuilt): only the member the app calls. No PCDN node runs here, so the media is fetched from
// where it is: the URL comes back unchanged.
package com.edge.pcdn;

public class PcdnManager {
    public static String PCDNAddress(String type, String url) {
        return url;
    }
}
