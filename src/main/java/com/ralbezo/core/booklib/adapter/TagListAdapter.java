/*
 * Supplies one IndexTagListFragment page per RankBean, with the rank name as the tab title. All
 * pages share the same tagid and readsex and differ only by the bean's ranktype.
 */
package com.ralbezo.core.booklib.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralbezo.core.booklib.bean.store.RankBean;
import com.ralbezo.core.booklib.fragment.IndexTagListFragment;

import java.util.List;

public class TagListAdapter extends FragmentStatePagerAdapter {

    private List<RankBean> list;
    private String tagid;
    private String readsex;

    public TagListAdapter(FragmentManager fm, List<RankBean> list, String tagid, String readsex) {
        super(fm);
        this.list = list;
        this.tagid=tagid;
        this.readsex=readsex;
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the base class only when it holds no fragment for the position.
        RankBean channel = list.get(position);
        return IndexTagListFragment.newInstance(tagid,channel.getRanktype(),readsex);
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
        // The base class can hand back a fragment it already holds for this position instead of
        // calling getItem. Its arguments are therefore refreshed here to the current tagid, rank
        // type and readsex. The cast requires every page to be an IndexTagListFragment.
        IndexTagListFragment fragment = (IndexTagListFragment) super.instantiateItem(container, position);
        RankBean channel = list.get(position);
        fragment.updateArguments(tagid,channel.getRanktype(),readsex);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // 由于复用FragmentPagerAdapter 特性,
        // notifyDataSetChanged()要有效果必须要重写此方法
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不执行父类方法, 防止复用
    }
}
