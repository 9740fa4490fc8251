// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.gensee.doc;

import com.gensee.pdu.IGSDocView;

public interface OnDocViewEventListener {
    default boolean onSingleClicked(IGSDocView view) {
        return false;
    }

    boolean onDoubleClicked(IGSDocView view);

    boolean onEndHDirection(IGSDocView view, int x, int y);
}
