/*
 * Carries a tag page's identifier and its list of ranking sort options. Both are only read here
 * and stay null when the data never set them.
 */
package com.ralbezo.core.booklib.bean;

import com.ralbezo.core.booklib.bean.store.RankBean;

import java.io.Serializable;
import java.util.List;

/**
 * 标签页信息：标签编号和书单的排序标签
 */
public class TagIndexInfo implements Serializable {
    private String tagid;
    private List<RankBean> ranktypelist;

    public String getTagid() {
        return tagid;
    }

    public List<RankBean> getRanktypelist() {
        return ranktypelist;
    }
}
