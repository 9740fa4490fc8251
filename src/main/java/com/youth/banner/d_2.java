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
public class d_2 {

    /**
     * The fields are public static and not final, so any code can replace an entry, and every
     * later read sees the new class. Each field holds a Class, not an instance.
     */
    public static Class<? extends ViewPager.PageTransformer> a = DefaultTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> b = AccordionTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> c = BackgroundToForegroundTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> d = ForegroundToBackgroundTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> e = CubeInTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> f = CubeOutTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> g = DepthPageTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> h = FlipHorizontalTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> i = FlipVerticalTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> j = RotateDownTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> k = RotateUpTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> l = ScaleInOutTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> m = StackTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> n = TabletTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> o = ZoomInTransformer.class;

    /**
     * p holds ZoomOutTranformer, spelled as the imported class is. q holds a different class,
     * ZoomOutSlideTransformer.
     */
    public static Class<? extends ViewPager.PageTransformer> p = ZoomOutTranformer.class;

    public static Class<? extends ViewPager.PageTransformer> q = ZoomOutSlideTransformer.class;
}
