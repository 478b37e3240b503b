/*
 * Gson model of a message response: a code plus a list of MessageList entries.
 */
package com.melnovex.android.minyihelp.messagemodel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MessageInfo {

    @Expose
    private String code;
    /**
     * Gson builds the object through the no-argument constructor, so this empty list stays when
     * the JSON has no messageList key.
     */
    @Expose
    private List<MessageList> messageList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public List<MessageList> getMessageList() {
        return messageList;
    }

}
