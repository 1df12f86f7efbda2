/*
 * Groups one channel's four filter lists. Nothing here gives them a default, so a missing list is
 * null. rank uses RankBean, the same type the sort tab adapters bind.
 */
package com.ralbezo.core.booklib.bean;

import com.ralbezo.core.booklib.bean.store.RankBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个频道的筛选项：分类、字数、完结状态和排序
 */
public class BookClassBean implements Serializable {
    private List<ClassBean> classlist;
    private List<WordBean> word;
    private List<EndBean> end;
    private List<RankBean> rank;

    public List<ClassBean> getClasslist() {
        return classlist;
    }

    public List<WordBean> getWord() {
        return word;
    }

    public List<EndBean> getEnd() {
        return end;
    }

    public List<RankBean> getRank() {
        return rank;
    }
}
