package com.youth.banner.g;

import android.content.Context;
import android.widget.ImageView;

/**
 * Abstract: it implements only d0, so subclasses must supply p and b0 from b_2.
 */
public abstract class a_2 implements b_2<ImageView> {

    @Override
    public ImageView d0(Context context) {
        // Returns a new ImageView on every call, never a shared one.
        return new ImageView(context);
    }
}
