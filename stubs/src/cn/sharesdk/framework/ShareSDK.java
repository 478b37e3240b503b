/** Stand-in for ShareSDK (cn.sharesdk): the sharing service is not rebuilt, so starting and stopping it do nothing. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
