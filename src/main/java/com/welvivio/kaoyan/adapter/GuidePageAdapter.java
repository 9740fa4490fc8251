/*
 * Pages through a fixed list of prebuilt views in a ViewPager. The key object for each page is the
 * view itself. A view is added to the container when its page is instantiated and removed when it
 * is destroyed.
 */
package com.welvivio.kaoyan.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> pages;

    public GuidePageAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return pages!=null?pages.size():0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view==object;
    }
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
