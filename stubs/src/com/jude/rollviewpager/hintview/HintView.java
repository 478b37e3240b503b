/** Stand-in for RollViewPager (com.jude:rollviewpager): the page indicator a RollPagerView shows at its bottom. */
package com.jude.rollviewpager.hintview;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
