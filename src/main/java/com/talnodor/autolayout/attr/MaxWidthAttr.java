/*
 * Sets and reads a view's maximum width through runtime reflection on public setMaxWidth and
 * getMaxWidth methods. This works for views such as TextView and ImageView, while other views are
 * silently skipped.
 */
package com.talnodor.autolayout.attr;

import android.view.View;

import java.lang.reflect.Method;

public class MaxWidthAttr extends AutoAttr {
    public MaxWidthAttr(int pxVal) {
        super(pxVal);
    }

    @Override
    protected int attrVal() {
        return 16384;
    }

    @Override
    protected void execute(View view, int val) {
        try {
            // When the method is missing or invocation fails, the exception is swallowed and the
            // view keeps its old width limit.
            Method setMaxWidthMethod = view.getClass().getMethod("setMaxWidth", int.class);
            setMaxWidthMethod.invoke(view, val);
        } catch (Exception ignore) {

        }
    }
    public static MaxWidthAttr generate(int val) {
        return new MaxWidthAttr(val);
    }
    public static int getMaxWidth(View view) {
        int result=0;
        try {
            // 通过反射调用getMaxWidth
            Method getMaxWidthMethod = view.getClass().getMethod("getMaxWidth");

            // Unboxes the Integer result. Any failure leaves result at 0, which is what callers
            // receive.
            result = (Integer)getMaxWidthMethod.invoke(view);
        } catch (Exception ignore) {
        }
        return result;
    }
}
