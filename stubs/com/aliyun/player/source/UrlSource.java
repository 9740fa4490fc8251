// Stand-in for the Aliyun player SDK (a native video host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
