/*
 * Makes one IndexSearchResultFragment page per RankBean, with all pages sharing one keyword and
 * one readsex. Because getItemPosition returns POSITION_NONE and destroyItem keeps the page,
 * notifyDataSetChanged after setKeyword makes the pager run instantiateItem again. That call gets
 * back the fragment it already holds and pushes the current keyword into it, instead of building a
 * new page.
 */
package com.ralbezo.core.booklib.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralbezo.core.booklib.bean.store.RankBean;
import com.ralbezo.core.booklib.fragment.IndexSearchResultFragment;

import java.util.List;

/**
 * 搜索结果页：每种排序一页 IndexSearchResultFragment，标题取 rankname。
 * 换关键字后 notifyDataSetChanged 会把新关键字带给已有的页面。
 */
public class RankListStyle3Adapter extends FragmentStatePagerAdapter {

    private List<RankBean> list;
    private String keyword;
    private String readsex;

    public RankListStyle3Adapter(FragmentManager fm, List<RankBean> list, String keyword, String readsex) {
        super(fm);
        this.list = list;
        this.keyword = keyword;
        this.readsex = readsex;
    }

    /**
     * Only stores the keyword. Pages see it once the caller calls notifyDataSetChanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it holds no page for the position. The keyword at that
        // moment goes into the new fragment's arguments.
        return IndexSearchResultFragment.newInstance(keyword, list.get(position).getRanktype(), readsex);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getRankname();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 已有的页面也会走到这里，更新为当前的关键字
        IndexSearchResultFragment fragment = (IndexSearchResultFragment) super.instantiateItem(container, position);
        // On a page that was just built, this repeats the values newInstance was given, which does
        // no harm.
        fragment.updateArguments(keyword, list.get(position).getRanktype(), readsex);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // notifyDataSetChanged 时让每页重新 instantiateItem
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不执行父类方法，保留页面以便复用
    }
}
