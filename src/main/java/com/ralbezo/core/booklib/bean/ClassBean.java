/*
 * classid is the filter value and classname the label. ClassListAdapter compares classid to its
 * selection ignoring case, with "0" preselected.
 */
package com.ralbezo.core.booklib.bean;

import java.io.Serializable;

/**
 * 分类标签：classid 为筛选值，classname 为显示名
 */
public class ClassBean implements Serializable {
    private String classid;
    private String classname;

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }
}
