/*
 * Auto-complete text field that starts showing suggestions only once an '@' follows at least one
 * character.
 */
package com.welvivio.kaoyan.customview.mailbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class MailBoxAssociateView extends AppCompatMultiAutoCompleteTextView {
    public MailBoxAssociateView(Context context) {
        super(context);
    }

    @Override
    public boolean enoughToFilter() {//在这控制@符号前的字符串长度
        int indexOf = 0;
        // Needs the cursor past position 0 and an '@' at index 1 or later: "a@" filters, while
        // "@abc" and text with no '@' do not; the length after the '@' is not checked.
        if (getSelectionStart() != 0) {
            if (getText().toString().contains("@"))
                indexOf = getText().toString().indexOf("@");
            if (indexOf > 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
