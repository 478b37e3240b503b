/*
 * Scales children's sizes in two stages. First, inflating a child calls generateLayoutParams with
 * its attributes, and the nested LayoutParams turns any padding, minWidth, minHeight, maxWidth or
 * maxHeight written in px into AutoAttr objects kept on the params. Second, every onMeasure runs
 * apply for each of those objects on its child before RelativeLayout measures. Children whose
 * params are not this nested type are left alone.
 */
package com.talnodor.autolayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.talnodor.autolayout.attr.AutoAttr;
import com.talnodor.autolayout.attr.MaxHeightAttr;
import com.talnodor.autolayout.attr.MaxWidthAttr;
import com.talnodor.autolayout.attr.MinHeightAttr;
import com.talnodor.autolayout.attr.MinWidthAttr;
import com.talnodor.autolayout.attr.PaddingAttr;

import java.util.ArrayList;

/**
 * A RelativeLayout whose children's px padding / minWidth / minHeight / maxWidth / maxHeight (from the layout)
 * are scaled from the design to this screen before they are measured.
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning the nested type is what attaches the attr list. A child added in code without
        // params gets RelativeLayout's default params and is skipped in onMeasure.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs on every measure pass. Each apply recomputes from the unchanged pxVal, so the
        // same scaled value is set again rather than compounding.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams)
                for (AutoAttr attr : ((LayoutParams) child.getLayoutParams()).attrs)
                    attr.apply(child);
        }
        // Scaled values are set before super.onMeasure so that RelativeLayout measures children
        // with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        private static final String ANDROID = "http://schemas.android.com/apk/res/android";
        /**
         * Filled only in the constructor, in the order padding, minWidth, minHeight, maxWidth,
         * maxHeight.
         */
        final ArrayList<AutoAttr> attrs = new ArrayList<>();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            Integer val;
            // Only px values create an attr. A dp, sp or resource-reference value makes px return
            // null, and RelativeLayout handles it as usual.
            if ((val = px(attrs, "padding")) != null) this.attrs.add(new PaddingAttr(val));
            if ((val = px(attrs, "minWidth")) != null) this.attrs.add(MinWidthAttr.generate(val));
            if ((val = px(attrs, "minHeight")) != null) this.attrs.add(MinHeightAttr.generate(val));
            if ((val = px(attrs, "maxWidth")) != null) this.attrs.add(MaxWidthAttr.generate(val));
            if ((val = px(attrs, "maxHeight")) != null) this.attrs.add(MaxHeightAttr.generate(val));
        }

        /** The attribute's value when the layout gives it in px ("30px", or "30.0px" once compiled), else null. */
        private static Integer px(AttributeSet attrs, String name) {
            String value = attrs.getAttributeValue(ANDROID, name);
            // Example: "30.0px" drops its last two chars to become "30.0", parses to 30.0f and
            // truncates to 30, while "12.7px" gives 12.
            return value != null && value.endsWith("px") ? (int) Float.parseFloat(value.substring(0, value.length() - 2)) : null;
        }
    }
}
