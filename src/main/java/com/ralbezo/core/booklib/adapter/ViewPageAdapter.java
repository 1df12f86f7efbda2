/*
 * Shows pages from a list of FragmentBean: each position returns that bean's own fragment and
 * title. FragmentPagerAdapter reuses the fragments it has already added, so changing list items
 * later does not swap pages that were already created.
 */
package com.ralbezo.core.booklib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbezo.core.booklib.bean.FragmentBean;

import java.util.List;

/**
 * 按 FragmentBean 列表显示页面，标题取 bean 的 title
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    private List<FragmentBean> list;

    public ViewPageAdapter(FragmentManager fm, List<FragmentBean> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTitle();
    }
}
