/*
 * A TextView that can show a drawable icon in front of a line of text, drawing it with a
 * CenteredImageSpan over one placeholder character.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描述:自定义TextView
 */

public class MySpanTextView extends AppCompatTextView {
    public MySpanTextView(Context context) {
        super(context);
    }

    public MySpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 在文字前插入图标
    public void appendIconText(int img, String text) {
        // The text is cleared first, so each call replaces the content even though it uses append.
        setText("");
        // The image span covers the placeholder at index 0, so the letter itself is not drawn; for
        // example, text "abc" becomes "aabc" with the span on [0,1).
        final String CHAR = "a";
        SpannableString spannableString = new SpannableString(CHAR + text);
        Drawable drawable = getResources().getDrawable(img);
        // Sets the drawable to its intrinsic size; a drawable with empty bounds would draw nothing
        // inside the span.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(centeredImageSpan, 0, CHAR.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        append(spannableString);
    }
}
