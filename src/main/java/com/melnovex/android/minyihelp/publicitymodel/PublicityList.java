/*
 * Holds a list of GongshiList entries and a message string, both marked with Gson's @Expose. The
 * list starts empty, so getGongshiList returns a non-null list until something sets the field to
 * null.
 */
package com.melnovex.android.minyihelp.publicitymodel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PublicityList {
    @Expose
    private List<GongshiList> gongshiList = new ArrayList<>();
    @Expose
    private String msg;

    public List<GongshiList> getGongshiList() {
        return gongshiList;
    }

    public void setGongshiList(List<GongshiList> gongshiList) {
        this.gongshiList = gongshiList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
