/*
 * Value object for one joined plan, built from seven strings and read only through getters.
 */
package com.melnovex.android.minyihelp.entites;

/**
 * 我的计划 - 加入的一个计划
 */
public class JoinPlanList {

    private String name;        //被保障人
    /**
     * Kept as text, so any arithmetic on remaining days needs parsing by the caller.
     */
    private String waitDate;    //等待期剩余天数
    private String planName;    //计划类型 "1"~"4"
    private String balance;     //余额
    private String joinDate;    //加入日期
    private String paymentMax;  //保障额度
    private String id;          //计划编号

    /**
     * All seven parameters are String, so the order name, waitDate, planName, balance, joinDate,
     * paymentMax, id is not checked by the compiler.
     */
    public JoinPlanList(String name, String waitDate, String planName, String balance,
                        String joinDate, String paymentMax, String id) {
        this.name = name;
        this.waitDate = waitDate;
        this.planName = planName;
        this.balance = balance;
        this.joinDate = joinDate;
        this.paymentMax = paymentMax;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getWaitDate() {
        return waitDate;
    }

    public String getPlanName() {
        return planName;
    }

    public String getBalance() {
        return balance;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getPaymentMax() {
        return paymentMax;
    }

    public String getId() {
        return id;
    }
}
