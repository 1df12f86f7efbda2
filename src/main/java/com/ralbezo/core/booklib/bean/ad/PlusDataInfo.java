/*
 * Wraps a single ReadPageInfo, so AdInfo reaches the reading page settings through
 * getPlusdata().getReadpage(). The reference is null until set.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class PlusDataInfo implements Serializable {
    private ReadPageInfo readpage;

    public ReadPageInfo getReadpage() {
        return readpage;
    }

    public void setReadpage(ReadPageInfo readpage) {
        this.readpage = readpage;
    }
}
