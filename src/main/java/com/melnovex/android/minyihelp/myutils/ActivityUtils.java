/*
 * Starts an activity of the given class and passes string extras under the keys "type", "url" and
 * "title"; the target must read those same keys. Pass an Activity context, because no
 * FLAG_ACTIVITY_NEW_TASK is set.
 */
package com.melnovex.android.minyihelp.myutils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls, String type, String url, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Works like startActivity but leaves out "url", so getStringExtra("url") in the target
     * returns null.
     */
    public static void startActivitySec(Context context, Class<?> cls, String type, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
