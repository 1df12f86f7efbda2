/*
 * The search page request and the result request both use this type. Callers should expect a field
 * that their request does not fill to be null: hotwords and ranktypelist on a result page,
 * booklist on the search page.
 */
package com.ralbezo.core.booklib.bean;

import com.ralbezo.core.booklib.bean.store.RankBean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索数据：搜索页取热词和排序方式 (getbooksearch)，搜索结果页取一页书 (getbooksearchresult)
 */
public class BookSearchBean implements Serializable {
    private List<String> hotwords;//热门搜索词
    private List<RankBean> ranktypelist;//结果页的排序标签
    private List<BookInfo> booklist;//搜索结果

    public List<String> getHotwords() {
        return hotwords;
    }

    public List<RankBean> getRanktypelist() {
        return ranktypelist;
    }

    public List<BookInfo> getBooklist() {
        return booklist;
    }
}
