/*
 * Wraps one page of books for a single ranking. Because it is cached whole, BookInfo must stay
 * Serializable too.
 */
package com.ralbezo.core.booklib.bean.store;

import com.ralbezo.core.booklib.bean.BookInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 一个榜单的一页书 (离线时从缓存读取，须可序列化)
 */
public class BookRankDataBean implements Serializable {
    private List<BookInfo> booklist;

    public List<BookInfo> getBooklist() {
        return booklist;
    }
}
