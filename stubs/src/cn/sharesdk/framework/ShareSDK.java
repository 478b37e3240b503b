/** Stand-in for ShareSDK (cn.sharesdk): the sharing service is not rebuilt; this only records whether it is started. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static boolean sStarted;

    public static void initSDK(Context context) {
        sStarted = true;
    }

    public static void stopSDK(Context context) {
        sStarted = false;
    }
}
