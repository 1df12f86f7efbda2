/*
 * Holds three string values, readtime, readgift and status, in a serializable bean whose setters
 * store whatever is passed, null included, with no checks or conversion.
 */
package com.ralbezo.core.booklib.bean.fuli;

import java.io.Serializable;

public class ReadGiftBean implements Serializable {


    /**
     * All three fields start as null and stay so until their setters run.
     */
    private String readtime;
    private String readgift;
    private String status;

    public String getReadtime() {
        return readtime;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }

    public String getReadgift() {
        return readgift;
    }

    public void setReadgift(String readgift) {
        this.readgift = readgift;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
