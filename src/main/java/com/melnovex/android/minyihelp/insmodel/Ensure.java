/*
 * Gson model holding a response code string and a single Plan, with getters only and no setters.
 */
package com.melnovex.android.minyihelp.insmodel;

import com.google.gson.annotations.Expose;

public class Ensure {

    @Expose
    private String code;
    @Expose
    private Plan plan;

    public String getCode() {
        return code;
    }

    public Plan getPlan() {
        return plan;
    }

}
