/*
 * Binds CapitalMoneyLogBean rows for a money-detail list. Reason, time, amount and currency name
 * are copied straight into text views. The data type string chooses the row icon, and the money
 * status string chooses a badge whose text, text colour and background drawable are set together.
 * A status other than "0", "1" or "2" hides the badge.
 */
package com.ralbezo.core.booklib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.CapitalMoneyLogBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoneyDetailsAdapter extends BaseQuickAdapter<CapitalMoneyLogBean, BaseViewHolder> {
    public MoneyDetailsAdapter(int layoutResId, @Nullable List<CapitalMoneyLogBean> data) {
        super(layoutResId, data);
    }

    public MoneyDetailsAdapter(@Nullable List<CapitalMoneyLogBean> data) {
        super(data);
    }

    public MoneyDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CapitalMoneyLogBean item) {
        ImageView item_icon = helper.getView(R.id.item_icon);
        TextView item_changereason = helper.getView(R.id.item_changereason);
        TextView item_logtime = helper.getView(R.id.item_logtime);
        TextView item_changedaibi = helper.getView(R.id.item_changedaibi);
        TextView item_daibiname = helper.getView(R.id.item_daibiname);
        TextView item_moneystatus = helper.getView(R.id.item_moneystatus);

        item_changereason.setText(item.getChangereason());
        item_logtime.setText(item.getLogtime());
        item_changedaibi.setText(item.getChangemoney());
        item_daibiname.setText(item.getMoneyname());
        // The type codes are compared as strings, so "1" and "2" each pick their own icon; other
        // types show none, not the icon of the row this view showed before.
        item_icon.setImageDrawable(null);
        // Each comparison calls getDatatype() again, so the bean has to return a non-null value.
        // equalsIgnoreCase on a digit string behaves like equals.
        if(item.getDatatype().equalsIgnoreCase("1"))
        {
            item_icon.setImageResource(R.mipmap.pic_jbmx);
        }
        else if(item.getDatatype().equalsIgnoreCase("2"))
        {
            item_icon.setImageResource(R.mipmap.pic_sdjl);
        }
        else if(item.getDatatype().equalsIgnoreCase("3"))
        {

        }
        else if(item.getDatatype().equalsIgnoreCase("4"))
        {

        }

        // 状态 0=等待审核，1=审核通过，2=已打款
        if(item.getMoneystatus().equalsIgnoreCase("0"))
        {
            // Text, colour and background are all set in each branch because the row view is
            // recycled. Leaving any one out would keep the value of the previous row bound to this
            // view.
            item_moneystatus.setText(mContext.getResources().getString(R.string.text_uncheck));
            item_moneystatus.setTextColor(mContext.getResources().getColor(R.color.color_FF8F8F));
            item_moneystatus.setBackgroundResource(R.drawable.bg_check_moneydetails);
            // Set to VISIBLE explicitly because an earlier row bound to this view may have hidden
            // the badge in the else branch.
            item_moneystatus.setVisibility(View.VISIBLE);
        }
        else if(item.getMoneystatus().equalsIgnoreCase("1"))
        {
            item_moneystatus.setText(mContext.getResources().getString(R.string.text_checked));
            item_moneystatus.setTextColor(mContext.getResources().getColor(R.color.color_38D2FC));
            item_moneystatus.setBackgroundResource(R.drawable.bg_checked_moneydetails);
            item_moneystatus.setVisibility(View.VISIBLE);
        }
        else if(item.getMoneystatus().equalsIgnoreCase("2"))
        {
            item_moneystatus.setText(mContext.getResources().getString(R.string.text_paid));
            item_moneystatus.setTextColor(mContext.getResources().getColor(R.color.color_FDBE0A));
            item_moneystatus.setBackgroundResource(R.drawable.bg_payed_moneydetails);
            item_moneystatus.setVisibility(View.VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so an unknown status frees the badge's space in the
            // layout instead of leaving a blank gap.
            item_moneystatus.setVisibility(View.GONE);
        }
    }
}
