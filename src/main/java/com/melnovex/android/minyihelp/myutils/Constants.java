/*
 * Static strings for the WeChat open-platform app id and secret.
 */
package com.melnovex.android.minyihelp.myutils;

public class Constants {

    // 微信开放平台的 AppID 和 AppSecret：此处只是占位符，不是真实的值，发布前换成自己申请的
    public static final String WX_APP_ID = "wx_app_id_placeholder";
    public static final String WX_SECRET = "wx_secret_placeholder";
}
