/*
 * categoryid is kept as text, so it can go wherever a readsex string is expected with no
 * conversion.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 频道 (如男生、女生)：categoryid 与 readsex 取值相同，categoryname 为标签名
 */
public class CategoryBean implements Serializable {
    private String categoryid;
    private String categoryname;

    public String getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }
}
