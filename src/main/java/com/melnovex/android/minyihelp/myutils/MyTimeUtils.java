/*
 * Formats a millisecond timestamp as yyyy-MM-dd in the default time zone.
 */
package com.melnovex.android.minyihelp.myutils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTimeUtils {

    /**
     * 毫秒时间戳转为 yyyy-MM-dd
     */
    public static String getJoinTime(long time) {
        // A new SimpleDateFormat is made on each call, because instances of that class are not
        // thread-safe to share.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
