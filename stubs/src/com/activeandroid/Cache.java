/** Stand-in for ActiveAndroid (com.michaelpardo:activeandroid): hands out the application context kept by ActiveAndroid.initialize. */
package com.activeandroid;

import android.content.Context;

public final class Cache {
    private static Context sContext;

    static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
