/*
 * Applies a minimum height through View.setMinimumHeight, which every view has. getMinHeight reads
 * the value back through the public getter on Jelly Bean and newer. On older releases it reads
 * View's private mMinHeight field by reflection, and returns 0 if that fails.
 */
package com.talnodor.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinHeightAttr extends AutoAttr {
    public MinHeightAttr(int pxVal) {
        super(pxVal);
    }

    @Override
    protected int attrVal() {
        return 32768;
    }

    @Override
    protected void execute(View view, int val) {
        try {
            // setMinimumHeight exists on every View, so the catch here only guards against
            // exceptions thrown from inside the call.
            view.setMinimumHeight(val);
        } catch (Exception ignore) {

        }
    }

    public static MinHeightAttr generate(int pxVal) {
        return new MinHeightAttr(pxVal);
    }
    public static int getMinHeight(View view) {
        int result = 0;
        // getMinimumHeight became public in Jelly Bean, so this branch avoids reflection on those
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            result = view.getMinimumHeight();
        } else {
            try {
                // Private fields need getDeclaredField on View itself plus setAccessible before
                // reading. A missing field leaves result at 0.
                Field minHeight = View.class.getDeclaredField("mMinHeight");
                minHeight.setAccessible(true);

                result = (Integer) minHeight.get(view);
            } catch (Exception ignore) {
            }
        }
        return result;
    }

}
