/*
 * Checks that MainActivity's bottom bar and view pager stay in step both ways. Clicking the mine
 * tab moves the pager to page 3, and setting the pager to page 1 selects tab 1 and unselects tab
 * 3. The test ends by waiting for the home list to load from the server started in setUp.
 */
package com.melnovex.android.minyihelp;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melnovex.android.minyihelp.activity.MainActivity;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void tabsAndPagerFollowEachOther() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        BottomBar bar = (BottomBar) activity.findViewById(R.id.bottomBar);
        activity.findViewById(R.id.tab_mine).performClick();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(bar.getTabAtPosition(1).isSelected());
        assertFalse(bar.getTabAtPosition(3).isSelected());
        final RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.sd_easy_recycler)).getRecyclerView();
        // Five items is the full home list, the same count the home fragment test waits for.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
    }
}
