/*
 * Holds one page of a tabbed screen: the Fragment to show and the title for its tab. Callers fill
 * it through the setters, and adapters read back only the title and the fragment.
 */
package com.ralbezo.core.booklib.bean;

import androidx.fragment.app.Fragment;

/**
 * 标签页的一页：序号、标题和页面
 */
public class FragmentBean {
    private int id;
    private String title;
    private Fragment fragment;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
