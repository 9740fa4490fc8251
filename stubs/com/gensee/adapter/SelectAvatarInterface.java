// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.gensee.adapter;

public interface SelectAvatarInterface {
}
