// Stand-in for the CC live SDK (a live-class host, not served by Maven Central; not rebuilt): only
// the members the app calls, written from its callers. The room's layout template.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private final String type;

    public TemplateInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
