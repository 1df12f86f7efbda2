/*
 * Binds JackListBean rows into a ranked list. The rank number comes from the row's layout
 * position, the avatar from GlideUtils and the count from the bean, with one unit string shared by
 * every row.
 */
package com.ralbezo.core.booklib.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.JackListBean;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JackListAdapter extends BaseQuickAdapter<JackListBean, BaseViewHolder> {
    /**
     * Shared unit label shown beside every count. It stays null until setUnit is called, and a
     * TextView shows null as empty text.
     */
    private String unit;

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public JackListAdapter(int layoutResId, @Nullable List<JackListBean> data) {
        super(layoutResId, data);
    }

    public JackListAdapter(@Nullable List<JackListBean> data) {
        super(data);
    }

    public JackListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JackListBean item) {
        TextView item_rank = helper.getView(R.id.item_rank);
        ImageView item_head = helper.getView(R.id.item_head);
        TextView item_title = helper.getView(R.id.item_title);
        TextView item_gift = helper.getView(R.id.item_gift);
        TextView item_unit = helper.getView(R.id.item_unit);

        // The layout position is zero-based, so the first row shows "1" and the tenth shows "10".
        item_rank.setText((helper.getLayoutPosition() + 1) + "");
        GlideUtils.load(item.getHeadimg(), item_head);
        item_title.setText(item.getNickname());
        item_gift.setText(item.getJacknum());
        item_unit.setText(unit);
    }
}
