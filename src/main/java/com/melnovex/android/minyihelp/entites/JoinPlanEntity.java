/*
 * Mutable pair of ID-card number and name with plain accessors. Both fields are null until set.
 */
package com.melnovex.android.minyihelp.entites;

/**
 * 加入计划时填写的一行：身份证号和姓名
 */
public class JoinPlanEntity {

    private String id;      //身份证号
    private String name;    //姓名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
