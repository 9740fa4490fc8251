package com.youth.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the Banner 1.4 library (not served by Maven Central): page transformer where pages swing around a point above them.
 */
public class RotateUpTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setTranslationX(0f);
        page.setRotation(-15f * position);
    }
}
