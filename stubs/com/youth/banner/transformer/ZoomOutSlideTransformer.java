package com.youth.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the Banner 1.4 library (not served by Maven Central): page transformer where pages shrink a little while they slide.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position >= -1 && position <= 1) {
            float height = page.getHeight();
            float width = page.getWidth();
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            float vertMargin = height * (1 - scale) / 2;
            float horzMargin = width * (1 - scale) / 2;
            page.setPivotY(0.5f * height);
            page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(0.5f + (scale - 0.85f) / (1 - 0.85f) * (1 - 0.5f));
        }
    }
}
