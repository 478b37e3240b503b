/*
 * Applies a maximum height to any view by looking up a public setMaxHeight(int) at runtime, and
 * can read it back through getMaxHeight(). Views that lack either method are left unchanged, and
 * reading from them gives 0.
 */
package com.talnodor.autolayout.attr;

import android.view.View;

import java.lang.reflect.Method;

public class MaxHeightAttr extends AutoAttr {
    public MaxHeightAttr(int pxVal) {
        super(pxVal);
    }

    @Override
    protected int attrVal() {
        return 65536;
    }

    @Override
    protected void execute(View view, int val) {
        try {
            // 通过反射调用setMaxHeight
            Method setMaxHeightMethod = view.getClass().getMethod("setMaxHeight", int.class);
            setMaxHeightMethod.invoke(view, val);
        } catch (Exception ignore) {

        }
    }
    public static MaxHeightAttr generate(int val) {
        return new MaxHeightAttr(val);
    }
    public static int getMaxHeight(View view) {
        int result=0;
        try {
            // 通过反射调用getMaxHeight
            Method getMaxHeightMethod = view.getClass().getMethod("getMaxHeight");

            // Returns 0 when the view has no public getMaxHeight or the call fails, so 0 cannot be
            // told apart from a real zero limit.
            result = (Integer)getMaxHeightMethod.invoke(view);
        } catch (Exception ignore) {
        }
        return result;
    }
}
