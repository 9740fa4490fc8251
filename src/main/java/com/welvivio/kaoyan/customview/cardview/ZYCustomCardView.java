package com.welvivio.kaoyan.customview.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The app's card: a CardView with rounded corners and a light shadow.
 */
public class ZYCustomCardView extends CardView {

    public ZYCustomCardView(Context context) {
        this(context, null);
    }

    public ZYCustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(8 * context.getResources().getDisplayMetrics().density);
        setCardElevation(2 * context.getResources().getDisplayMetrics().density);
    }
}
