/*
 * Hands a ViewPager one fragment and one title per position, both read from lists given at
 * construction. The page count follows the fragment list alone. Titles are optional and fall back
 * to an empty string.
 */
package com.welvivio.kaoyan.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter that keeps every page's fragment alive once made (the player's tabs keep their
 * state while the user switches).
 */
public class ZYTabVpCacheAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public ZYTabVpCacheAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // With this behavior only the page on screen is resumed, and the other pages it holds stay
        // no further than STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不销毁页面：离开的页面保留其 fragment 与视图
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list or a short one gives "". For example, 3 fragments with 2 titles show
        // "" at position 2.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
