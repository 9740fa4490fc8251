/*
 * Builds its five star ImageViews once in the constructor; each selection change rewrites every
 * star image from the selected count, and only a tap, not setSelectedNumber, notifies the
 * listener.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvivio.kaoyan.R;

/**
 * Five stars in a row. A tap on star n selects stars 1..n and reports (n, n) to the listener;
 * selected stars show the selected image, the others the "normal" one callers set.
 */
public class ZYRatingBar extends LinearLayout {
    private static final int STARS = 5;

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating, int selectedCount);
    }

    private int starNormal = R.drawable.zy_rating_star_normal;
    private final int starSelected = R.drawable.zy_rating_star_selected;
    /**
     * Number of selected stars, kept within 0..5.
     */
    private int selected;
    private OnRatingChangeListener listener;

    public ZYRatingBar(Context context) {
        this(context, null);
    }

    public ZYRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each star is 28dp square.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            // Captured per star so each click handler knows its own 1-based count; tapping the
            // third star selects three.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setLayoutParams(new LayoutParams(size, size));
            star.setOnClickListener(v -> {
                setSelectedNumber(count);
                if (listener != null) {
                    listener.onRatingChanged(count, count);
                }
            });
            addView(star);
        }
        // Paints the initial state, all stars normal since selected starts at 0.
        refresh();
    }

    public void setmStarNormal(int drawableRes) {
        starNormal = drawableRes;
        refresh();
    }

    public void setSelectedNumber(int number) {
        selected = Math.max(0, Math.min(STARS, number));
        refresh();
    }

    public void setmOnStarChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Children before index selected get the selected image, e.g. selected 2 marks children 0 and
     * 1; each child is cast to ImageView, as the constructor adds only those.
     */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < selected ? starSelected : starNormal);
        }
    }
}
