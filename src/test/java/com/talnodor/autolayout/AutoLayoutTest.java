/*
 * Tests the auto-layout library's px scaling and its min-size readers. A child added to an
 * AutoRelativeLayout with px padding and minimum sizes gets them rescaled when the parent
 * measures. MinWidthAttr and MinHeightAttr read a view's minimums when the platform reports an API
 * level below 16.
 */
package com.talnodor.autolayout;

import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.activity.ApplyHelpActivity;
import com.talnodor.autolayout.attr.MinHeightAttr;
import com.talnodor.autolayout.attr.MinWidthAttr;
import com.talnodor.autolayout.view.AutoRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AutoLayoutTest {
    /** 1080 x 2160 px against the 720 x 1280 design: widths scale by 1.5, heights by 1.6875. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xxhdpi")
    public void pxSizesInARelativeLayoutAreScaledToTheScreen() {
        // The activity serves as the context for inflating fragment_mine, whose rl_title is the
        // AutoRelativeLayout under test.
        ApplyHelpActivity activity = Robolectric.buildActivity(ApplyHelpActivity.class).setup().get();
        View rl = activity.getLayoutInflater().inflate(R.layout.fragment_mine, null).findViewById(R.id.rl_title);
        assertTrue(rl instanceof AutoRelativeLayout);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "wrap_content")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(android.R.attr.padding, "30px")
                .addAttribute(android.R.attr.minWidth, "40px")
                .addAttribute(android.R.attr.minHeight, "128px").build();
        View child = new View(activity);
        ViewGroup parent = (ViewGroup) rl;
        // Emptying the layout leaves the new child as the only view measured.
        parent.removeAllViews();
        // The params are built from the attribute set, so they carry the px values that measuring
        // rescales.
        parent.addView(child, parent.generateLayoutParams(attrs));
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Padding follows the width factor on every side: 30 px x 1.5 = 45, so the bottom is 45 as
        // well, not 30 x 1.6875.
        assertEquals(45, child.getPaddingLeft());
        assertEquals(45, child.getPaddingBottom());
        // 40 px x 1.5 = 60 for the width; 128 px x 1.6875 = 216 for the height.
        assertEquals(60, child.getMinimumWidth());
        assertEquals(216, child.getMinimumHeight());
    }

    @Test
    public void minSizesAreReadFromTheViewBelowApi16() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setMinimumWidth(60);
        view.setMinimumHeight(216);
        int sdk = Build.VERSION.SDK_INT;
        // Faking level 15 makes the readers take their pre-16 path; the finally block restores the
        // real level so later tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        try {
            assertEquals(60, MinWidthAttr.getMinWidth(view));
            assertEquals(216, MinHeightAttr.getMinHeight(view));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
