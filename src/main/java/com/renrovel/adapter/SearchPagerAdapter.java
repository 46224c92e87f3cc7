/*
 * Serves pages straight from a fixed list of views. instantiateItem adds the view at that position
 * to the ViewPager and returns the same view as the page key, destroyItem removes it again, and
 * isViewFromObject matches by identity.
 */
package com.renrovel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 搜索界面的三个标签页视图
 */
public final class SearchPagerAdapter extends PagerAdapter {
	private List views;

	public SearchPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public final int getCount() {
		return views.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position);
		// addView throws IllegalStateException if the view still has a parent, so destroyItem must
		// remove a view before it can be instantiated again.
		container.addView(view);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
