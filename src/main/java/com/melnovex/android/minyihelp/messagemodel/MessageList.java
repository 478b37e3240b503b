/*
 * Gson model of one message entry, with every field a String that is read through getters.
 */
package com.melnovex.android.minyihelp.messagemodel;

import com.google.gson.annotations.Expose;

public class MessageList {

    @Expose
    private String id;
    /**
     * A String rather than a number, so no date conversion happens in this class.
     */
    @Expose
    private String createtime;
    @Expose
    private String mesg;
    @Expose
    private String type;
    @Expose
    private String userid;

    public String getId() {
        return id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMesg() {
        return mesg;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

}
