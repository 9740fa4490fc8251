// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. Handed to a callback that
// this stand-in never fires (no room events arrive from a host).
package com.gensee.entity;

public class PayInfo {
}
