/** Stand-in for ActiveAndroid (com.michaelpardo:activeandroid): only the initialisation, which keeps the application context. */
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {

    public static void initialize(Context context) {
        Cache.initialize(context);
    }
}
