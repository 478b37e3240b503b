/*
 * Applies one pixel value as padding on all four sides, replacing any earlier per-side padding.
 */
package com.talnodor.autolayout.attr;

import android.view.View;

public class PaddingAttr extends AutoAttr {
    public PaddingAttr(int pxVal) {
        super(pxVal);
    }

    @Override
    protected int attrVal() {
        return 8;
    }

    @Override
    protected void execute(View view, int val) {
        view.setPadding(val, val, val, val);
    }
}
