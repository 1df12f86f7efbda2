/*
 * Holds the rank home data: channel categories and one rank list that every channel shares.
 * Serializable lets it be cached whole, which also needs CategoryBean and RankBean to be
 * Serializable.
 */
package com.ralbezo.core.booklib.bean.store;

import com.ralbezo.core.booklib.bean.CategoryBean;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜首页：频道标签和各频道共用的榜单列表 (离线时从缓存读取，须可序列化)
 */
public class BookRankBean implements Serializable {
    private List<CategoryBean> category;
    private List<RankBean> rank;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<RankBean> getRank() {
        return rank;
    }
}
