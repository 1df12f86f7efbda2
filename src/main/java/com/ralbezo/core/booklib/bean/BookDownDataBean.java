/*
 * Serializable holder for four download-related strings with capitalized field names. Each setter
 * assigns through a differently cased parameter, and every field stays null until set.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

public class BookDownDataBean implements Serializable {

    private String DownType;//下载类型
    private String DownFile;//下载文件地址
    private String ChapterList;//章节列表
    /**
     * The count is kept as a String, so code doing arithmetic must parse it and handle null or
     * non-numeric text at that point.
     */
    private String LeftChapterCount;//未下载的章节数量

    public String getDownType() {
        return DownType;
    }

    public void setDownType(String downType) {
        DownType = downType;
    }

    public String getDownFile() {
        return DownFile;
    }

    public void setDownFile(String downFile) {
        DownFile = downFile;
    }

    public String getChapterList() {
        return ChapterList;
    }

    public void setChapterList(String chapterList) {
        ChapterList = chapterList;
    }

    public String getLeftChapterCount() {
        return LeftChapterCount;
    }

    public void setLeftChapterCount(String leftChapterCount) {
        LeftChapterCount = leftChapterCount;
    }
}
