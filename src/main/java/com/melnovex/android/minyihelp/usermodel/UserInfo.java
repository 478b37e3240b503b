/*
 * Gson model of a user response: a code, a token, days, and a nested QdUser. Both this class and
 * QdUser have a days field, and each is read on its own.
 */
package com.melnovex.android.minyihelp.usermodel;

import com.google.gson.annotations.Expose;

public class UserInfo {

    @Expose
    private String code;
    @Expose
    private String token;
    @Expose
    private String days;
    @Expose
    private QdUser qdUser;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getDays() {
        return days;
    }

    public QdUser getQdUser() {
        return qdUser;
    }

}
