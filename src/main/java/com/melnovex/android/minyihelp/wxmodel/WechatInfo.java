/*
 * Gson model of the WeChat user-info response. The field names equal the JSON keys exactly,
 * because no @SerializedName is used.
 */
package com.melnovex.android.minyihelp.wxmodel;

import com.google.gson.annotations.Expose;

public class WechatInfo {

    @Expose
    private String unionid;
    @Expose
    private String openid;
    @Expose
    private String nickname;
    @Expose
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

}
