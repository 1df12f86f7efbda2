/*
 * Serializable holder of four read-theme ad slots, readtheme1 to readtheme4, each a ReadThemeInfo
 * with its own flow and banner strings. Every slot starts null and is read and written only
 * through its own getter and setter; nothing here ties the slots together.
 */
package com.ralbezo.core.booklib.bean.ad;

import java.io.Serializable;

public class ReadThemeAdInfo implements Serializable {
    private ReadThemeInfo readtheme1;

    public ReadThemeInfo getReadtheme1() {
        return readtheme1;
    }

    public void setReadtheme1(ReadThemeInfo readtheme1) {
        this.readtheme1 = readtheme1;
    }

    public ReadThemeInfo getReadtheme2() {
        return readtheme2;
    }

    public void setReadtheme2(ReadThemeInfo readtheme2) {
        this.readtheme2 = readtheme2;
    }

    public ReadThemeInfo getReadtheme3() {
        return readtheme3;
    }

    public void setReadtheme3(ReadThemeInfo readtheme3) {
        this.readtheme3 = readtheme3;
    }

    public ReadThemeInfo getReadtheme4() {
        return readtheme4;
    }

    public void setReadtheme4(ReadThemeInfo readtheme4) {
        this.readtheme4 = readtheme4;
    }

    /**
     * Slots two to four are declared after the accessors but behave like readtheme1 and also
     * default to null.
     */
    private ReadThemeInfo readtheme2;
    private ReadThemeInfo readtheme3;
    private ReadThemeInfo readtheme4;
}
