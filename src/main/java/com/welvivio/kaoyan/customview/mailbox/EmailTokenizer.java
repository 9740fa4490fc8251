/*
 * Tells an auto-complete field which part of an email address to match: the token runs from the
 * first '@' in the text up to the next '@' at or after the cursor.
 */
package com.welvivio.kaoyan.customview.mailbox;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class EmailTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();
        while (i < len) {
            if (text.charAt(i) == '@') {//在这设置边界符
                return i;
            } else {
                i++;
            }
        }
        return len;
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // Takes the first '@' in the whole text; e.g. "abc@q" with cursor 5 gives start 3, end 5
        // and token "@q", but cursor 2 gives end 3 and start 0.
        int i = text.toString().indexOf("@");
        if (i < 0) {
            i = text.length();
        }
        if (i >= findTokenEnd(text, cursor)) {
            return 0;
        } else {
            return i;
        }
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }
        // Neither branch appends a separator, so a chosen suggestion goes in as is.
        if (i > 0 && text.charAt(i - 1) == '@') {
            return text;
        } else {
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text);
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                return sp;
            } else {
                return text;
            }
        }
    }
}
