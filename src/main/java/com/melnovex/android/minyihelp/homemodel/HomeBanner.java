/*
 * Gson target for the banner reply: a code and a list of AdList entries.
 */
package com.melnovex.android.minyihelp.homemodel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HomeBanner {

    @Expose
    private String code;
    @Expose
    private List<AdList> adList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public List<AdList> getAdList() {
        return adList;
    }

}
