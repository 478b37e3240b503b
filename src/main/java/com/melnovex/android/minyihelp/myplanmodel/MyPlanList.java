/*
 * Gson model of a plan-list response: a code and a list of DetailPlanList entries.
 */
package com.melnovex.android.minyihelp.myplanmodel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MyPlanList {

    @Expose
    private String code;
    /**
     * When the JSON omits this key, the initial empty list remains.
     */
    @Expose
    private List<DetailPlanList> detailPlanList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public List<DetailPlanList> getDetailPlanList() {
        return detailPlanList;
    }

}
