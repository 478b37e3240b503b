/*
 * Converts dp to pixels by multiplying by the display density; for example, 10dp at density 3
 * gives 30px.
 */
package com.melnovex.android.minyihelp.myutils;

import android.content.Context;

public class Utils {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
