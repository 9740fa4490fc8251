/*
 * Pager adapter over a fixed list of prebuilt views. Each position's view is added to the pager
 * when needed, removed when dropped, and serves as its own page key, so isViewFromObject compares
 * identity.
 */
package com.welvivio.kaoyan.customview.face;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> pages;

	public ViewPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// The superclass returns POSITION_UNCHANGED, so pages keep their positions after
		// notifyDataSetChanged.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View container, Object view) {
		return container == view;
	}
}
