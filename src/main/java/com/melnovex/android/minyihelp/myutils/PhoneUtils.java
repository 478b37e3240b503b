/*
 * Masks the middle four digits of a phone number for display.
 */
package com.melnovex.android.minyihelp.myutils;

import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 隐藏手机号中间四位，如 138****5678；未登录（空号码）时返回空字符串
     */
    public static String getHidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // replaceAll only touches runs of eleven digits, so an input with fewer than eleven
        // consecutive digits comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
