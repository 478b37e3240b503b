/*
 * Gson model of one publicity entry: number, title, detail, creation time, contact details and
 * status. All fields are strings, read through getters only.
 */
package com.melnovex.android.minyihelp.publicitymodel;

import com.google.gson.annotations.Expose;

public class GongshiList {

    @Expose
    private String id;
    @Expose
    private String bianhao;
    @Expose
    private String title;
    @Expose
    private String detail;
    @Expose
    private String createtime;
    @Expose
    private String name;
    @Expose
    private String tel;
    @Expose
    private String email;
    @Expose
    private String QQ;
    @Expose
    private String add;
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String getBianhao() {
        return bianhao;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getQQ() {
        return QQ;
    }

    public String getAdd() {
        return add;
    }

    public String getStatus() {
        return status;
    }

}
