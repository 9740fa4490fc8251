/*
 * Gathers the banner's page-transition effects as a registry of static fields, each pointing to
 * one ViewPager.PageTransformer subclass from the transformer package. Nothing here creates a
 * transformer. Loading the class only runs the field initializers, and a caller reads one field to
 * learn which class gives the effect it wants.
 */
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.AccordionTransformer;
import com.youth.banner.transformer.BackgroundToForegroundTransformer;
import com.youth.banner.transformer.CubeInTransformer;
import com.youth.banner.transformer.CubeOutTransformer;
import com.youth.banner.transformer.DefaultTransformer;
import com.youth.banner.transformer.DepthPageTransformer;
import com.youth.banner.transformer.FlipHorizontalTransformer;
import com.youth.banner.transformer.FlipVerticalTransformer;
import com.youth.banner.transformer.ForegroundToBackgroundTransformer;
import com.youth.banner.transformer.RotateDownTransformer;
import com.youth.banner.transformer.RotateUpTransformer;
import com.youth.banner.transformer.ScaleInOutTransformer;
import com.youth.banner.transformer.StackTransformer;
import com.youth.banner.transformer.TabletTransformer;
import com.youth.banner.transformer.ZoomInTransformer;
import com.youth.banner.transformer.ZoomOutSlideTransformer;
import com.youth.banner.transformer.ZoomOutTranformer;

/**
 * Page transformer classes available to the banner.
 */
public class Transformer {

    /**
     * The fields are public static and not final, so any code can replace an entry, and every
     * later read sees the new class. Each field holds a Class, not an instance.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * The wildcard bound lets only a PageTransformer subclass be assigned to any of these fields,
     * and the compiler checks this. A class that is not a transformer cannot be put in by mistake.
     */
    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    /**
     * This field and ForegroundToBackground below name two separate imported classes, so
     * reassigning one leaves the other as it was.
     */
    public static Class<? extends ViewPager.PageTransformer> BackgroundToForeground = BackgroundToForegroundTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> ForegroundToBackground = ForegroundToBackgroundTransformer.class;

    /**
     * CubeIn and CubeOut are independent entries in the same way; changing one does not affect the
     * other.
     */
    public static Class<? extends ViewPager.PageTransformer> CubeIn = CubeInTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> CubeOut = CubeOutTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /**
     * FlipHorizontal and FlipVertical hold distinct classes, so each can be replaced on its own.
     */
    public static Class<? extends ViewPager.PageTransformer> FlipHorizontal = FlipHorizontalTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> FlipVertical = FlipVerticalTransformer.class;

    /**
     * RotateDown and RotateUp each hold their own class and can be swapped separately.
     */
    public static Class<? extends ViewPager.PageTransformer> RotateDown = RotateDownTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> RotateUp = RotateUpTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> ScaleInOut = ScaleInOutTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> Stack = StackTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> Tablet = TabletTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> ZoomIn = ZoomInTransformer.class;

    /**
     * p holds ZoomOutTranformer, spelled as the imported class is. q holds a different class,
     * ZoomOutSlideTransformer.
     */
    public static Class<? extends ViewPager.PageTransformer> ZoomOut = ZoomOutTranformer.class;

    /**
     * This entry is independent of ZoomOut above, so replacing ZoomOut does not change what
     * ZoomOutSlide returns.
     */
    public static Class<? extends ViewPager.PageTransformer> ZoomOutSlide = ZoomOutSlideTransformer.class;
}
