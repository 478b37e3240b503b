/*
 * Gson target wrapping the planInfoList0 array; the list starts empty, so a reply without that key
 * yields an empty list.
 */
package com.melnovex.android.minyihelp.homemodel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HomePlanInfo {

    @Expose
    private List<PlanInfoList0> planInfoList0 = new ArrayList<>();

    public List<PlanInfoList0> getPlanInfoList0() {
        return planInfoList0;
    }

}
