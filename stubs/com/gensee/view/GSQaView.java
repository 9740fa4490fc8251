// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. A panel the host fills
// (document pages, questions, votes); nothing comes from a host here.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSQaView extends FrameLayout {
    public GSQaView(Context context) {
        super(context);
    }

    public GSQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
