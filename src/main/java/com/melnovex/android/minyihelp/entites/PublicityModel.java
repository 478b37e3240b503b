/*
 * Value object of title, number and detail strings for one publicity row, set once by the
 * constructor.
 */
package com.melnovex.android.minyihelp.entites;

/**
 * 公示列表中的一行
 */
public class PublicityModel {

    private String title;   //标题
    private String num;     //编号
    private String detail;  //详情

    /**
     * All three are String, so callers must keep the order title, num, detail.
     */
    public PublicityModel(String title, String num, String detail) {
        this.title = title;
        this.num = num;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getDetail() {
        return detail;
    }
}
