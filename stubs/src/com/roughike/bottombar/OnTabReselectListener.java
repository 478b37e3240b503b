/** Stand-in for the BottomBar library (com.roughike:bottombar): told the id of a tab tapped while already selected. */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabReselectListener {
    void onTabReSelected(@IdRes int tabId);
}
