/*
 * Base class for one size on a view. A subclass supplies attrVal, a bit flag that chooses the
 * axis, and execute, which applies the scaled value. apply loads the design width and height into
 * shared statics on first use. It then scales pxVal by the ratio of screen pixels to design pixels
 * on that axis.
 */
package com.talnodor.autolayout.attr;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A size taken from the design (in the design's px), applied to a view in this screen's px.
 */
public abstract class AutoAttr {
    // 设计稿尺寸，来自 manifest 的 meta-data design_width / design_height，只读一次
    private static int designWidth, designHeight;
    /**
     * The size in design px, exactly as written in the layout.
     */
    protected int pxVal;

    public AutoAttr(int pxVal) {
        this.pxVal = pxVal;
    }

    protected abstract int attrVal();

    protected abstract void execute(View view, int val);

    public void apply(View view) {
        // designWidth == 0 means not loaded yet. The application needs meta-data holding non-zero
        // design_width and design_height; if the metaData Bundle is null, getInt throws, and a
        // zero makes the division below throw ArithmeticException.
        if (designWidth == 0) {
            Context context = view.getContext();
            try {
                Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                designWidth = metaData.getInt("design_width");
                designHeight = metaData.getInt("design_height");
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // 高度类（MinHeightAttr 32768、MaxHeightAttr 65536）按屏幕高度缩放，其余按宽度
        boolean height = (attrVal() & (32768 | 65536)) != 0;
        // Worked example: pxVal 30 on a 1080px-wide screen with design_width 720 gives 30 * 1080 /
        // 720 = 45. Multiplying first means integer division truncates only once.
        execute(view, height ? pxVal * metrics.heightPixels / designHeight : pxVal * metrics.widthPixels / designWidth);
    }
}
