/**
 * Stand-in for the xinbo utils library: keeps the app's values (all text) in the SharedPreferences
 * file "share_data".
 */
package com.xinbo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        prefs(context).edit().putString(key, (String) value).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return prefs(context).getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
