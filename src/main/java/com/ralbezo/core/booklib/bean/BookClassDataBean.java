/*
 * Wraps one page of BookInfo. The list is null, not empty, when the data lacks it.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类筛选结果的一页书 (离线时从缓存读取，须可序列化)
 */
public class BookClassDataBean implements Serializable {
    private List<BookInfo> booklist;

    public List<BookInfo> getBooklist() {
        return booklist;
    }
}
