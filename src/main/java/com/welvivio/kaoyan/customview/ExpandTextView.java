package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a long question text collapsed to a few lines with an ellipsis; a tap goes to the
 * listener given with setOnClick (the list opens the whole question).
 */
public class ExpandTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width the text is laid out in before the view is measured.
     */
    public void initWidth(int width) {
        if (width > 0) {
            setMaxWidth(width);
        }
    }

    public void setCloseText(String text) {
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setText(text);
    }

    public void setOnClick(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
