/*
 * Applies a minimum width through View.setMinimumWidth and reads it back through getMinWidth. The
 * read uses the public getter on Jelly Bean and newer, or View's private mMinWidth field by
 * reflection before that, falling back to 0.
 */
package com.talnodor.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinWidthAttr extends AutoAttr {
    public MinWidthAttr(int pxVal) {
        super(pxVal);
    }

    @Override
    protected int attrVal() {
        return 8192;
    }

    @Override
    protected void execute(View view, int val) {
        // Unlike the other attributes here, there is no try/catch, so any exception thrown by
        // setMinimumWidth reaches the caller.
        view.setMinimumWidth(val);
    }

    public static int getMinWidth(View view) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            result=view.getMinimumWidth();
        } else {
            try {
                // getDeclaredField on View.class finds the private field even for subclasses. Any
                // reflection failure keeps result at 0.
                Field minWidth = View.class.getDeclaredField("mMinWidth");
                minWidth.setAccessible(true);

                result = (Integer)minWidth.get(view);
            } catch (Exception ignore) {
            }
        }
        return result;
    }
    public static MinWidthAttr generate(int val) {
        return new MinWidthAttr(val);
    }
}
