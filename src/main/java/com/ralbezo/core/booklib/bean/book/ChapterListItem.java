/*
 * Serializable entry in a chapter list holding a chapter ID, a title and a string VIP flag, all
 * null until set; isVip turns the flag into a boolean.
 */
package com.ralbezo.core.booklib.bean.book;

import java.io.Serializable;

public class ChapterListItem implements Serializable {
    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String chapterID) {
        ChapterID = chapterID;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        ChapterTitle = chapterTitle;
    }

    public String getIsVip() {
        return IsVip;
    }

    public void setIsVip(String isVip) {
        IsVip = isVip;
    }

    private String ChapterID ;
    private String ChapterTitle ;
    private String IsVip ;

    /**
     * Only "1" (case-insensitive) gives true, and IsVip must be set first.
     */
    public boolean isVip(){
        boolean result=false;
        if(getIsVip().equalsIgnoreCase("1")){
            result=true;
        }
        return result;
    }
}
