/*
 * Gson target for one banner entry, exposing only its image URL.
 */
package com.melnovex.android.minyihelp.homemodel;

import com.google.gson.annotations.Expose;

public class AdList {

    @Expose
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

}
