/*
 * Holds one private RecomText field with no accessors; Java serialization still writes and reads
 * it.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class PicNotifyInfo implements Serializable {

    private String RecomText;
    public PicNotifyInfo() {
        super();
    }
}
