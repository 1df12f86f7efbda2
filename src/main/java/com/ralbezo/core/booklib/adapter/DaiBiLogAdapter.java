/*
 * Binds one coin log entry to each row of the layout it shares with the income and expense list.
 * Reason, time, amount and coin name are copied as text, the icon is fixed and the status view is
 * hidden.
 */
package com.ralbezo.core.booklib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.DaiBiLogBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 金币明细，与收支明细共用 listitem_moneydetailslist (金币没有审核状态)
 */
public class DaiBiLogAdapter extends BaseQuickAdapter<DaiBiLogBean, BaseViewHolder> {
    public DaiBiLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaiBiLogBean item) {
        ImageView item_icon = helper.getView(R.id.item_icon);
        TextView item_changereason = helper.getView(R.id.item_changereason);
        TextView item_logtime = helper.getView(R.id.item_logtime);
        TextView item_changedaibi = helper.getView(R.id.item_changedaibi);
        TextView item_daibiname = helper.getView(R.id.item_daibiname);
        TextView item_moneystatus = helper.getView(R.id.item_moneystatus);

        // Every row gets the same icon, because the log entry carries no image of its own.
        item_icon.setImageResource(R.mipmap.pic_jbmx);
        item_changereason.setText(item.getChangereason());
        item_logtime.setText(item.getLogtime());
        // The amount is shown as sent, with no sign or formatting added.
        item_changedaibi.setText(item.getChangedaibi());
        item_daibiname.setText(item.getDaibiname());
        // The status view is hidden on every bind, so a recycled row from this list never shows
        // it.
        item_moneystatus.setVisibility(View.GONE);
    }
}
