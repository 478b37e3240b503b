/*
 * Gson model of the user record nested in UserInfo. Every field is a String, including days and
 * num, and only Gson sets them.
 */
package com.melnovex.android.minyihelp.usermodel;

import com.google.gson.annotations.Expose;

public class QdUser {

    @Expose
    private String id;
    @Expose
    private String accessToken;
    @Expose
    private String createtime;
    @Expose
    private String days;
    @Expose
    private String num;
    @Expose
    private String openID;
    @Expose
    private String tel;
    @Expose
    private String weixinhao;

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDays() {
        return days;
    }

    public String getNum() {
        return num;
    }

    public String getOpenID() {
        return openID;
    }

    public String getTel() {
        return tel;
    }

    public String getWeixinhao() {
        return weixinhao;
    }

}
