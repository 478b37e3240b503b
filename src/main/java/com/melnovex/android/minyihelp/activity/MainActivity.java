/*
 * Main screen that holds four fragments in a ViewPager under a BottomBar and keeps the two in
 * step. Choosing a tab moves the pager to the matching page and swaps all four icons so that only
 * the chosen tab shows its highlighted icon. Swiping the pager selects the tab at the new
 * position. Positions 0 to 3 must agree in three places: the fragment list, the bar's tab order
 * and the constants below.
 */
package com.melnovex.android.minyihelp.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.fragment.ApplyHelpFragment;
import com.melnovex.android.minyihelp.fragment.HomeFragment;
import com.melnovex.android.minyihelp.fragment.MineFragment;
import com.melnovex.android.minyihelp.fragment.PublicityFragment;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.talnodor.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AutoLayoutActivity {
    /**
     * Each index is both a pager page and a bottom-bar tab position: home 0, formula 1, help 2,
     * mine 3.
     */
    private final int ZERO = 0;
    private final int FIRST = 1;
    private final int SECOND = 2;
    private final int THIRD = 3;

    private List<Fragment> fragmentList;
    private BottomBar mBottomBar;
    private ViewPager mViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initUI();
    }

    private void initUI() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mBottomBar = (BottomBar) findViewById(R.id.bottomBar);
        initViewPager();
        // Each branch moves the pager and sets all four icons, with only the chosen tab
        // highlighted, so no earlier highlight is left behind.
        mBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                if (tabId == R.id.tab_home) {
                    mViewPager.setCurrentItem(ZERO);
                    mBottomBar.getTabAtPosition(ZERO).setIconView(R.mipmap.ic_home_select);
                    mBottomBar.getTabAtPosition(FIRST).setIconView(R.mipmap.ic_formula);
                    mBottomBar.getTabAtPosition(SECOND).setIconView(R.mipmap.ic_help);
                    mBottomBar.getTabAtPosition(THIRD).setIconView(R.mipmap.ic_mine);

                } else if (tabId == R.id.tab_formula) {
                    mViewPager.setCurrentItem(FIRST);
                    mBottomBar.getTabAtPosition(ZERO).setIconView(R.mipmap.ic_home);
                    mBottomBar.getTabAtPosition(FIRST).setIconView(R.mipmap.ic_formula_select);
                    mBottomBar.getTabAtPosition(SECOND).setIconView(R.mipmap.ic_help);
                    mBottomBar.getTabAtPosition(THIRD).setIconView(R.mipmap.ic_mine);
                } else if (tabId == R.id.tab_help) {
                    mViewPager.setCurrentItem(SECOND);
                    mBottomBar.getTabAtPosition(ZERO).setIconView(R.mipmap.ic_home);
                    mBottomBar.getTabAtPosition(FIRST).setIconView(R.mipmap.ic_formula);
                    mBottomBar.getTabAtPosition(SECOND).setIconView(R.mipmap.ic_help_select);
                    mBottomBar.getTabAtPosition(THIRD).setIconView(R.mipmap.ic_mine);
                } else if (tabId == R.id.tab_mine) {
                    mViewPager.setCurrentItem(THIRD);
                    mBottomBar.getTabAtPosition(ZERO).setIconView(R.mipmap.ic_home);
                    mBottomBar.getTabAtPosition(FIRST).setIconView(R.mipmap.ic_formula);
                    mBottomBar.getTabAtPosition(SECOND).setIconView(R.mipmap.ic_help);
                    mBottomBar.getTabAtPosition(THIRD).setIconView(R.mipmap.ic_mine_select);
                }
            }
        });
        // Listener for clicks on tabs that are already selected
        mBottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            // Tapping the tab that is already selected does nothing.
            @Override public void onTabReSelected(@IdRes int tabId) {

            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Fragments are created once and kept in order; the list order must match the bar's tab
        // order.
        fragmentList = new ArrayList<>();//ViewPager的数据源
        fragmentList.add(new HomeFragment());//首页
        fragmentList.add(new PublicityFragment());//公式
        fragmentList.add(new ApplyHelpFragment());//求助
        fragmentList.add(new MineFragment());//我的

        // getItem hands back the held instance for a position instead of building a new fragment
        // each time.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step when the user swipes instead of tapping a tab.
                mBottomBar.selectTabAtPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBottomBar.onSaveInstanceState();
    }

    /**
     * Maps a tab id to its pager index 0 to 3; an unknown id leaves the pager where it is.
     */
    public static class TabMessage{
        public static void get(int menuItemId, boolean isReselection,final ViewPager mPager) {
            switch (menuItemId) {
                case R.id.tab_home:
                    mPager.setCurrentItem(0);
                    break;
                case R.id.tab_formula:
                    mPager.setCurrentItem(1);
                    break;
                case R.id.tab_help:
                    mPager.setCurrentItem(2);
                    break;
                case R.id.tab_mine:
                    mPager.setCurrentItem(3);
                    break;
                default:break;
            }
        }
    }
}
