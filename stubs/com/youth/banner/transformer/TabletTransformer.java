package com.youth.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the Banner 1.4 library (not served by Maven Central): page transformer where pages tilt like tablets.
 */
public class TabletTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        page.setTranslationX(0f);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setRotationY(rotation);
    }
}
