// Stand-in for the Lebo casting SDK (a host for TV devices, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;
    int BROWSE_ERROR_AUTH = -1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
