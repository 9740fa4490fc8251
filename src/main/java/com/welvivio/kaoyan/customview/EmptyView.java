/*
 * Builds a vertical column in code, centring an image above a grey text line, with equal padding
 * above and below; the two setters only fill in the image and the text.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty-list view: a picture above a line of text.
 */
public class EmptyView extends LinearLayout {
    private final ImageView picture;
    private final TextView text;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 48 dp to pixels: at density 2.0 this gives 96 px, and the text's top gap
        // becomes pad / 4 = 24 px.
        int pad = (int) (48 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        picture = new ImageView(context);
        addView(picture);
        text = new TextView(context);
        text.setTextColor(0xFF999999);
        text.setPadding(0, pad / 4, 0, 0);
        addView(text);
    }

    public void setEmptyText(String emptyText) {
        text.setText(emptyText);
    }

    public void setEmptyPic(int drawableRes) {
        picture.setImageResource(drawableRes);
    }
}
