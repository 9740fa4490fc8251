package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for texts from the server that carry line breaks written as the two characters "\n":
 * those are shown as real line breaks.
 */
public class EnterTextView extends AppCompatTextView {

    public EnterTextView(Context context) {
        super(context);
    }

    public EnterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : text.toString().replace("\\n", "\n"), type);
    }
}
