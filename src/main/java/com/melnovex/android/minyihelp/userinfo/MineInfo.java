package com.melnovex.android.minyihelp.userinfo;

import com.google.gson.annotations.Expose;
import com.melnovex.android.minyihelp.usermodel.QdUser;

public class MineInfo {

    @Expose
    private String code;
    @Expose
    private QdUser qdUser;

    /**
     * 
     * @return
     *     The code
     */
    public String getCode() {
        return code;
    }

    /**
     * 
     * @param code
     *     The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 
     * @return
     *     The qdUser
     */
    public QdUser getQdUser() {
        return qdUser;
    }

    /**
     * 
     * @param qdUser
     *     The qdUser
     */
    public void setQdUser(QdUser qdUser) {
        this.qdUser = qdUser;
    }

}
