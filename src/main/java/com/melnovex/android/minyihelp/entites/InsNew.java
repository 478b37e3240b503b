/*
 * Plain data holder for one insurance plan card. It holds an image path, title, description,
 * coverage text, buyer text, a like count and the likers, filled through the full constructor or
 * the setters and read back through the getters. No values are checked or derived.
 */
package com.melnovex.android.minyihelp.entites;

public class InsNew {

    /**
     * title : 岁岁平安
     * desc : 给老人一份保障 让城里育子给老家养老送终10余年
     * insCoverage : 全面覆盖人体意外伤害、医疗、残疾
     * insHuman : 67人
     */

    private String planImage;              //方案的图片路径
    private String title;                  //方案名称
    private String desc;                   //方案的描述
    private String insCoverage;            //保险的主要保障
    /**
     * Kept as display text rather than a number, as the sample value with its unit suffix shows.
     */
    private String insHuman;               //购买保险的人

    /**
     * Stored as an int, unlike insHuman, so it can be counted but starts at zero when not set.
     */
    private int listConut;                 //点赞人数
    private String listAd;                 //点赞的人

    /**
     * Leaves every string null and the count zero until the setters fill them.
     */
    public InsNew() {
    }

    public InsNew(String planImage, String title, String desc, String insCoverage, String insHuman, int listConut, String listAd) {
        this.planImage = planImage;
        this.title = title;
        this.desc = desc;
        this.insCoverage = insCoverage;
        this.insHuman = insHuman;
        this.listConut = listConut;
        this.listAd = listAd;
    }

    public String getPlanImage() {
        return planImage;
    }

    public void setPlanImage(String planImage) {
        this.planImage = planImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInsCoverage() {
        return insCoverage;
    }

    public void setInsCoverage(String insCoverage) {
        this.insCoverage = insCoverage;
    }

    public String getInsHuman() {
        return insHuman;
    }

    public void setInsHuman(String insHuman) {
        this.insHuman = insHuman;
    }

    public int getListConut() {
        return listConut;
    }

    public void setListConut(int listConut) {
        this.listConut = listConut;
    }

    public String getListAd() {
        return listAd;
    }

    public void setListAd(String listAd) {
        this.listAd = listAd;
    }
}
