// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. A text view for chat text.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewEx extends TextView {
    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
