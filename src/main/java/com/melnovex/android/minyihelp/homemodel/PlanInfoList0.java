/*
 * Gson target for one plan in the home reply, with nine string fields read through getters. Its
 * fields match InsPlan's nine, but InsPlan's constructor expects them in a different order than
 * declared here.
 */
package com.melnovex.android.minyihelp.homemodel;

import com.google.gson.annotations.Expose;

public class PlanInfoList0 {

    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String desc;
    @Expose
    private String insCov;
    @Expose
    private String insHuman;
    @Expose
    private String imageUrl;
    @Expose
    private String url;
    @Expose
    private String listCount;
    @Expose
    private String listAd;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getInsCov() {
        return insCov;
    }

    public String getInsHuman() {
        return insHuman;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getListCount() {
        return listCount;
    }

    public String getListAd() {
        return listAd;
    }

}
