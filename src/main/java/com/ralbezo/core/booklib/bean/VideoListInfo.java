/*
 * Pairs a gold string with a boolean selection flag that callers toggle through setSelected.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class VideoListInfo implements Serializable {
    private String gold;
    private boolean selected;

    public VideoListInfo() {
        // Matches the boolean default, so a new instance starts unselected.
        selected = false;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
