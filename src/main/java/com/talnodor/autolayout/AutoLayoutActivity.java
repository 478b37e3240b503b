/*
 * Returns an AutoRelativeLayout whenever the activity is asked to create a view whose tag is
 * exactly RelativeLayout; every other tag goes to the default handling.
 */
package com.talnodor.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.talnodor.autolayout.view.AutoRelativeLayout;

/**
 * Screens extending this inflate their layouts' RelativeLayouts as AutoRelativeLayouts.
 */
public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Only the bare tag matches, so android.widget.RelativeLayout written in full, or a
        // subclass tag, falls through unchanged.
        if ("RelativeLayout".equals(name))
            return new AutoRelativeLayout(context, attrs);
        return super.onCreateView(name, context, attrs);
    }
}
