/**
 * Stand-in for RollViewPager (com.jude:rollviewpager): a ViewPager with a hint view at its bottom
 * that moves to the next page every play delay, going round, while it is on screen and has more
 * than one real page.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.HintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler();
    private PagerAdapter mAdapter;
    /**
     * No hint view exists here until setHintView is called, unlike the library's RollPagerView,
     * which sets up a coloured-dot hint by itself.
     */
    private HintView mHintView;
    private int mDelay = 3000;

    /**
     * Pages turn on this timer alone; the library's RollPagerView also holds its play back after
     * the user touches the pager.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
            mHandler.postDelayed(this, mDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position % realCount());
                }
            }
        });
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView((View) hintView, params);
        if (mAdapter != null) {
            dataChanged();
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        ((View) mHintView).setPadding(left, top, right, bottom);
    }

    public void setPlayDelay(int delay) {
        mDelay = delay;
        play();
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dataChanged();
            }
        });
        dataChanged();
    }

    private int realCount() {
        int count = mAdapter.getCount();
        return mAdapter instanceof LoopPagerAdapter ? count / LoopPagerAdapter.LOOPS : count;
    }

    private void dataChanged() {
        if (mHintView != null) {
            mHintView.initView(realCount(), Gravity.CENTER);
            if (realCount() > 0) {
                mHintView.setCurrent(mViewPager.getCurrentItem() % realCount());
            }
        }
        play();
    }

    /** (Re)starts the timer when it should run, else stops it. */
    private void play() {
        mHandler.removeCallbacks(mNext);
        if (ViewCompat.isAttachedToWindow(this) && mAdapter != null && realCount() > 1) {
            mHandler.postDelayed(mNext, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
