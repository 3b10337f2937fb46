package com.lorrotix.only.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per view. titles may be shorter than views (callers often pass an empty list); a page
 * without a title gets none.
 */
public class MyPagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<?> titles;

    public MyPagerAdapter(List<View> views, List<?> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? String.valueOf(titles.get(position)) : null;
    }
}
