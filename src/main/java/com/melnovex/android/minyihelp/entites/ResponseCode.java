/*
 * Gson target holding only a reply's code; SecondLoginActivity treats "0" as success.
 */
package com.melnovex.android.minyihelp.entites;

import com.google.gson.annotations.Expose;

public class ResponseCode {

    @Expose
    private String code;

    public String getCode() {
        return code;
    }

}
