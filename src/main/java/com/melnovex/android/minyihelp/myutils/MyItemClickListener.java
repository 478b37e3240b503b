/*
 * Callback for a click on an item, giving the clicked view and its position.
 */
package com.melnovex.android.minyihelp.myutils;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
