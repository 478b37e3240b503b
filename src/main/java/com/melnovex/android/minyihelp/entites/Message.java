/*
 * Message-centre entry holding id, type and text. Only id and text have getters. It shares its
 * simple name with android.os.Message, so a file using both needs a full name.
 */
package com.melnovex.android.minyihelp.entites;

/**
 * 消息中心的一条消息
 */
public class Message {

    private String id;
    private String type;
    private String mesg;

    public Message(String id, String type, String mesg) {
        this.id = id;
        this.type = type;
        this.mesg = mesg;
    }

    public String getId() {
        return id;
    }

    public String getMesg() {
        return mesg;
    }
}
