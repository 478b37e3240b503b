/**
 * Stand-in for the BottomBar library (com.roughike:bottombar): a horizontal bar of the BottomBarTab
 * children declared in the layout; the first is selected at start, a tap selects a tab or, when it
 * is already selected, reselects it.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private int mCurrent = 0;
    private OnTabSelectListener mSelectListener;
    private OnTabReselectListener mReselectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Tabs are taken from the BottomBarTab children written in the layout, whereas the library
        // builds its tabs from the XML resource named by its bb_tabXmlResource attribute.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setSelected(i == mCurrent);
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != mCurrent) {
                        selectTabAtPosition(position);
                    } else if (mReselectListener != null) {
                        mReselectListener.onTabReSelected(v.getId());
                    }
                }
            });
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mSelectListener = listener;
        // With no children, getChildAt(0) gives null and this call throws, whereas the library
        // skips this first call when the bar has no tabs.
        listener.onTabSelected(getChildAt(mCurrent).getId());
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        mReselectListener = listener;
    }

    public BottomBarTab getTabAtPosition(int position) {
        return (BottomBarTab) getChildAt(position);
    }

    public void selectTabAtPosition(int position) {
        if (position == mCurrent) {
            return;
        }
        getChildAt(mCurrent).setSelected(false);
        getChildAt(position).setSelected(true);
        mCurrent = position;
        if (mSelectListener != null) {
            mSelectListener.onTabSelected(getChildAt(position).getId());
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt("position", mCurrent);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        selectTabAtPosition(bundle.getInt("position"));
    }
}
