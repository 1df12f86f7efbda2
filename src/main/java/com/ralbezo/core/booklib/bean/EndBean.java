/*
 * Serializable pair of an endtype code and its name endtypename, both text and null until set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class EndBean implements Serializable {
    private String endtype;
    private String endtypename;

    public String getEndtype() {
        return endtype;
    }

    public void setEndtype(String endtype) {
        this.endtype = endtype;
    }

    public String getEndtypename() {
        return endtypename;
    }

    public void setEndtypename(String endtypename) {
        this.endtypename = endtypename;
    }
}
