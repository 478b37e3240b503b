/*
 * Gson model of one plan entry inside MyPlanList. Its fields match Plan by name, but every field
 * except blance1 is a String. Getters are the only access, and only Gson sets the values.
 */
package com.melnovex.android.minyihelp.myplanmodel;

import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

public class DetailPlanList {

    @Expose
    private String id;
    @Expose
    private String bianhao;
    /**
     * BigDecimal holds the decimal amount exactly, with no float rounding.
     */
    @Expose
    private BigDecimal blance1;
    /**
     * A String here, where Plan has a long, so it cannot be passed straight to
     * MyTimeUtils.getJoinTime.
     */
    @Expose
    private String createtime;
    @Expose
    private String earnName;
    @Expose
    private String joinDay;
    /**
     * A String here, where Plan declares koukuanshu as an int.
     */
    @Expose
    private String koukuanshu;
    @Expose
    private String relation;
    @Expose
    private String safeId;
    @Expose
    private String safeName;
    @Expose
    private String type;
    @Expose
    private String userid;
    @Expose
    private String waiTime;

    public String getId() {
        return id;
    }

    public String getBianhao() {
        return bianhao;
    }

    public BigDecimal getBlance1() {
        return blance1;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getEarnName() {
        return earnName;
    }

    public String getJoinDay() {
        return joinDay;
    }

    public String getKoukuanshu() {
        return koukuanshu;
    }

    public String getRelation() {
        return relation;
    }

    public String getSafeId() {
        return safeId;
    }

    public String getSafeName() {
        return safeName;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getWaiTime() {
        return waiTime;
    }

}
