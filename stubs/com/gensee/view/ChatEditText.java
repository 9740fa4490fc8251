// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The chat input box; a
// sensitive-word filter, when set, rewrites the text handed out.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {
    private OnSensitiveWordFilter filter;

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSensitiveWordFilter(OnSensitiveWordFilter filter) {
        this.filter = filter;
    }

    public String getChatText() {
        String text = getText().toString();
        return filter == null ? text : filter.onFilter(text);
    }

    /** The same text: rich content (emoji pictures) is not built here. */
    public String getRichText() {
        return getChatText();
    }

    public interface OnSensitiveWordFilter {
        String onFilter(String s);
    }
}
