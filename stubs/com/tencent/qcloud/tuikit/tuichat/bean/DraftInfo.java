// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class DraftInfo {
    private String draftText;
    private long draftTime;

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }
}
