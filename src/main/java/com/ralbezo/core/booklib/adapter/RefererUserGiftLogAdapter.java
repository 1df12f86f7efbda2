/*
 * Binds each RefererUserGiftLog into one row of a gift log. The avatar is loaded through
 * GlideUtils, and nickname, gift reason, gift count, gift unit and log time go into their own text
 * views with no formatting.
 */
package com.ralbezo.core.booklib.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.RefererUserGiftLog;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefererUserGiftLogAdapter extends BaseQuickAdapter<RefererUserGiftLog, BaseViewHolder> {
    public RefererUserGiftLogAdapter(int layoutResId, @Nullable List<RefererUserGiftLog> data) {
        super(layoutResId, data);
    }

    public RefererUserGiftLogAdapter(@Nullable List<RefererUserGiftLog> data) {
        super(data);
    }

    public RefererUserGiftLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called by BaseQuickAdapter for each bound row. Every id looked up below has to exist in the
     * row layout passed to the constructor.
     */
    @Override
    protected void convert(BaseViewHolder helper, RefererUserGiftLog item) {
        ImageView item_icon = helper.getView(R.id.item_icon);
        TextView item_title = helper.getView(R.id.item_title);
        TextView item_intro = helper.getView(R.id.item_intro);
        TextView item_gift = helper.getView(R.id.item_gift);
        TextView item_giftunit = helper.getView(R.id.item_giftunit);
        TextView item_logtime = helper.getView(R.id.item_logtime);

        // Every view is overwritten on each bind, so a recycled holder never shows a field from
        // the entry it held before.
        GlideUtils.load(item.getHeadimg(), item_icon);
        item_title.setText(item.getNickname());
        item_intro.setText(item.getGiftreason());
        item_gift.setText(item.getGiftnum());
        item_giftunit.setText(item.getGiftunit());
        item_logtime.setText(item.getLogtime());
    }
}
