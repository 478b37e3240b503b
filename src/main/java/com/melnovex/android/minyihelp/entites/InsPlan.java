/*
 * Value object for one plan in the home list. The constructor takes all nine strings, and only
 * getters follow, so fields never change after construction.
 */
package com.melnovex.android.minyihelp.entites;

/**
 * 首页列表中的一个互助计划
 */
public class InsPlan {

    private String desc;        //计划描述
    private String id;          //计划编号（类型）
    private String imageUrl;    //图片路径
    private String insCov;      //保障范围
    private String insHuman;    //保障年龄
    private String title;       //计划名称
    private String listCount;   //加入人数
    private String listAd;      //加入的人
    private String url;         //详情页路径

    /**
     * All nine arguments are String, so the order desc, id, imageUrl, insCov, insHuman, title,
     * listCount, listAd, url is not checked by the compiler. PlanInfoList0 declares the same
     * fields in a different order.
     */
    public InsPlan(String desc, String id, String imageUrl, String insCov, String insHuman,
                   String title, String listCount, String listAd, String url) {
        this.desc = desc;
        this.id = id;
        this.imageUrl = imageUrl;
        this.insCov = insCov;
        this.insHuman = insHuman;
        this.title = title;
        this.listCount = listCount;
        this.listAd = listAd;
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInsCov() {
        return insCov;
    }

    public String getInsHuman() {
        return insHuman;
    }

    public String getTitle() {
        return title;
    }

    public String getListCount() {
        return listCount;
    }

    public String getListAd() {
        return listAd;
    }

    public String getUrl() {
        return url;
    }
}
