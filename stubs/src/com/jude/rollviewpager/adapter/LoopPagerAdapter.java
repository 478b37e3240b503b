/**
 * Stand-in for RollViewPager (com.jude:rollviewpager): a pager adapter whose page count is LOOPS
 * times the real count, so paging goes round; a page position maps to position % real count.
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    /** How many times the real pages repeat; RollPagerView divides by it to count the real pages. */
    public static final int LOOPS = 1000;

    /** The pager watches this adapter itself (RollPagerView.setAdapter), so it is not kept here. */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    protected abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() * LOOPS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Rebuild every page after notifyDataSetChanged, since the data behind a position may change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
