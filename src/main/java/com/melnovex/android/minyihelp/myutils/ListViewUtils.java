/*
 * Inflates every row from the adapter, measures each one unconstrained, and writes the sum of
 * their heights plus dividers into the ListView's layout params.
 */
package com.melnovex.android.minyihelp.myutils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    /**
     * 嵌在滚动布局里的ListView：把高度设为所有行（及分割线）的高度之和
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        // An adapter must already be set, because getAdapter() is used without a null check.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) is UNSPECIFIED in both directions, so each row reports the height it
            // wants.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 dividers between them; three rows of 100px with a 2px divider give 304.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
