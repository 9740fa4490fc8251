package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Banner 1.4 library (com.youth.banner:banner, not served by Maven Central),
 * written from the app's calls: a looping ViewPager of pictures drawn by an ImageLoaderInterface,
 * with a dot or number indicator, optional autoplay and a page-tap listener. The pager holds a
 * copy of the last image before the first and of the first after the last, so ViewPager
 * positions are the list positions plus one (setCurrentItem and getImageView take ViewPager
 * positions; listeners get list positions). With no image a default picture is
 * shown (ImageLoaderInterface.displayDefaultImage).
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    /** setBannerStyle: no indicator, dots, "n/total", "n/total" with title, dots with title. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    /** setIndicatorGravity */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final TextView numIndicator;
    private final ImageView defaultView;
    private final List<Object> images = new ArrayList<>();
    private final List<View> pageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoaderInterface imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int current = 1;

    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1 && autoPlay) {
                viewPager.setCurrentItem(current % (images.size() + 1) + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed only to FrameLayout and none of them is read. The library takes layout
     * attributes such as the delay time, autoplay and indicator look from them, so here those
     * settings come only from the setter calls.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        defaultView = new ImageView(context);
        defaultView.setScaleType(ImageView.ScaleType.FIT_XY);
        defaultView.setVisibility(GONE);
        addView(defaultView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setBackgroundColor(0x66000000);
        numIndicator.setPadding(pad, pad / 2, pad, pad / 2);
        numIndicator.setVisibility(GONE);
        addView(numIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(this);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        indicator.setGravity(type == LEFT ? Gravity.LEFT | Gravity.CENTER_VERTICAL
                : type == RIGHT ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /**
     * Moves to a ViewPager position (list position plus one when the list loops).
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    /**
     * The picture shown while there is no image.
     */
    public ImageView getDefaultView() {
        return defaultView;
    }

    /**
     * The page view at a ViewPager position, or null.
     */
    public View getImageView(int position) {
        return position >= 0 && position < pageViews.size() ? pageViews.get(position) : null;
    }

    /**
     * Stops autoplay; returns this so new images can be set in the same chain.
     */
    public Banner stopAutoPlay() {
        handler.removeCallbacks(autoTask);
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoTask);
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(autoTask, delayTime);
        }
    }

    /**
     * Stops autoplay and drops the pages.
     */
    public void releaseBanner() {
        stopAutoPlay();
        pageViews.clear();
        viewPager.setAdapter(null);
    }

    /**
     * Rebuilds the pages and the indicator from the current images, keeping the page shown.
     */
    public void refreshViews() {
        buildPages();
    }

    /**
     * Shows the images from the first one and starts autoplay.
     */
    public Banner start() {
        current = 1;
        buildPages();
        startAutoPlay();
        return this;
    }

    private void buildPages() {
        pageViews.clear();
        int count = images.size();
        defaultView.setVisibility(count == 0 ? VISIBLE : GONE);
        if (count == 0 && imageLoader != null) {
            imageLoader.displayDefaultImage(getContext(), defaultView);
        }
        for (int i = 0; i <= count + 1 && count > 0; i++) {
            Object image = i == 0 ? images.get(count - 1) : i == count + 1 ? images.get(0) : images.get(i - 1);
            View view = imageLoader == null ? new ImageView(getContext()) : imageLoader.createImageView(getContext());
            if (view == null) {
                view = new ImageView(getContext());
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), image, view);
            }
            final int real = toRealPosition(i);
            view.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(real);
                }
            });
            pageViews.add(view);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = pageViews.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (count > 0) {
            viewPager.setCurrentItem(Math.max(1, Math.min(count, current)), false);
        }
        buildIndicator();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int count = images.size();
        // The two title styles draw the same dots or number as the plain styles, with no title
        // text, whereas the library shows in them the titles given to it.
        boolean dots = bannerStyle == CIRCLE_INDICATOR || bannerStyle == CIRCLE_INDICATOR_TITLE || bannerStyle > NUM_INDICATOR_TITLE;
        boolean number = bannerStyle == NUM_INDICATOR || bannerStyle == NUM_INDICATOR_TITLE;
        indicator.setVisibility(dots && count > 1 ? VISIBLE : GONE);
        numIndicator.setVisibility(number && count > 1 ? VISIBLE : GONE);
        if (!dots || count <= 1) {
            updateIndicator();
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int count = images.size();
        int real = count == 0 ? 0 : toRealPosition(current);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == real ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
        numIndicator.setText((real + 1) + "/" + count);
    }

    /**
     * ViewPager position to list position.
     */
    public int toRealPosition(int position) {
        int count = images.size();
        if (count == 0) {
            return 0;
        }
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        updateIndicator();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(toRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int count = images.size();
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 0) {
            if (current == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (current == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
