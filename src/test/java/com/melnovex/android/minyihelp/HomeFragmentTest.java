/*
 * Drives the home tab of MainActivity against the test server that setUp starts. The first test
 * waits for the plan list to fill, then checks the banner row and the first plan row. It also
 * checks that tapping that row starts PlanDetailActivity with the plan's type, url and title. The
 * second test replaces the plan answer with an error code, checks the error toast and a one-item
 * list, then refreshes by pull and expects the full list.
 */
package com.melnovex.android.minyihelp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.melnovex.android.minyihelp.activity.MainActivity;
import com.melnovex.android.minyihelp.activity.PlanDetailActivity;
import com.melnovex.android.minyihelp.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void plansAndBannerFromServerAndTapOpensDetail() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null;
        // Only the HomeFragment's view holds the plan list; if no such fragment were found, home
        // would stay null and the next line would throw.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
        final RecyclerView list = ((EasyRecyclerView) home.findViewById(R.id.sd_easy_recycler)).getRecyclerView();
        // The count reaches 5 only once the server answer is bound, and the banner at position 0
        // counts among those items.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Measuring and laying out in a tall, fixed box makes the list create its view holders.
        // Without that, findViewHolderForAdapterPosition below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        // 第 0 项是轮播图：两张广告
        final ViewPager banner = (ViewPager) ((RollPagerView) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        // The banner's pager adapter reports each ad LOOPS times over, so two ads give a count of
        // 2 * LOOPS.
        TestSupport.waitFor(() -> banner.getAdapter().getCount() == 2 * LoopPagerAdapter.LOOPS);

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("综合意外保险互助计划", ((TextView) row.findViewById(R.id.sd_title)).getText().toString());
        assertEquals("已有:1人加入", ((TextView) row.findViewById(R.id.home_list_count_tv)).getText().toString());
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("type"));
        // The url extra joins the detail page path and the rule page path with an underscore.
        assertEquals("/drip/resources/HZ/view/detail1.html_/drip/resources/HZ/view/rule1.html", started.getStringExtra("url"));
        assertEquals("综合意外保险互助计划", started.getStringExtra("title"));
    }

    @Test
    public void anAnswerWithoutPlansShowsTheServerErrorAndPullToRefreshLoadsThem() throws Exception {
        MainActivity activity;
        // While this block is open, the plan request gets a -1 code. Closing it restores the
        // normal plan answer for the pull refresh below.
        try (AutoCloseable error = TestSupport.answering("/getPlanInfos.htmls", "{\"code\":\"-1\"}")) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestSupport.waitFor(() -> "服务器异常,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        }
        EasyRecyclerView list = (EasyRecyclerView) activity.findViewById(R.id.sd_easy_recycler);
        // After the failed answer a single item remains; the refresh then grows the count to five.
        assertEquals(1, list.getRecyclerView().getAdapter().getItemCount());
        TestSupport.pullToRefresh(list);
        TestSupport.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 5);
    }
}
