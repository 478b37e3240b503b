/*
 * Checks a mainland mobile number against a regex; the argument must not be null.
 */
package com.melnovex.android.minyihelp.myutils;

public class Validator {

    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isMobile(String mobile) {
        return mobile.matches("^1[3-9]\\d{9}$");
    }
}
