/*
 * Serves pages and tab titles to a ViewPager from a fragment list and a title array that the
 * caller may replace at any time.
 */
package com.welvivio.kaoyan.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over fragments and title array; setFragments/setTitles then
 * notifyDataSetChanged swaps the pages. With lazy true, only the shown page is resumed.
 */
public class ZYTabVpAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragments;
    private String[] titles;

    public ZYTabVpAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        this(fm, fragments, titles, false);
    }

    public ZYTabVpAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles, boolean lazy) {
        // With lazy false, BEHAVIOR_SET_USER_VISIBLE_HINT resumes off-screen pages too and signals
        // visibility through setUserVisibleHint instead.
        super(fm, lazy ? BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT : BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Only the reference changes; pages stay as they are until notifyDataSetChanged is called.
     */
    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as gone, so each notifyDataSetChanged destroys
        // and re-creates all pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the list gives blank titles, e.g. 2 titles with 3 fragments
        // gives "" at position 2.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
