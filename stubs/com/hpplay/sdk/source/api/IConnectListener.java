// Stand-in for the Lebo casting SDK (a host for TV devices, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int extra);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
