/*
 * Gson model of the WeChat token response. @SerializedName maps the JSON key access_token onto
 * accessToken, while openid matches its field name directly.
 */
package com.melnovex.android.minyihelp.wxmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 微信 OAuth 换取 access_token 的返回
 */
public class WechatBack {

    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }

}
