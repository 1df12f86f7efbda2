/*
 * Binds the sort tabs as text rows and colours orange the one whose ranktype matches selectedtype,
 * ignoring case. After setSelectedtype, the caller must refresh the adapter before the colours
 * change.
 */
package com.ralbezo.core.booklib.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.store.RankBean;

/**
 * 分类页的横排排序标签：ranktype 与选中值相同的一项显示为橙色
 */
public class RankListStyle2Adapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {

    /**
     * Empty until it is set, so no tab is highlighted unless some ranktype is itself empty.
     */
    private String selectedtype = "";

    public RankListStyle2Adapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedtype(String selectedtype) {
        this.selectedtype = selectedtype;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean item) {
        TextView item_rankname = helper.getView(R.id.item_rankname);
        item_rankname.setText(item.getRankname());
        // ranktype must not be null, since it is the receiver of the comparison.
        if (item.getRanktype().equalsIgnoreCase(selectedtype)) {
            item_rankname.setTextColor(mContext.getResources().getColor(R.color.color_FF6400));
        } else {
            item_rankname.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }
}
