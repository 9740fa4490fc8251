// Stand-in for the CC live SDK (a live-class host, not served by Maven Central; not rebuilt): only
// the members the app calls, written from its callers. What a login returns about the room; the app
// reads nothing of it.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
