// Stand-in for the CC live SDK (a live-class host, not served by Maven Central; not rebuilt): only
// the members the app calls, written from its callers.
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public class ReplayLoginInfo extends LoginInfo {
    private String liveId;
    private String recordId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }
}
