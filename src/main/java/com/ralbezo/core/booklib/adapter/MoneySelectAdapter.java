/*
 * Adapts a list of WithDrawListBean entries to a selectable grid of withdrawal amounts, reusing
 * each row view through a ViewHolder stored in its tag. Each bind shows or hides a "new" badge,
 * writes the amount with a unit, marks the row matching selectedposition and highlights the amount
 * inside a longer sentence. The caller owns the list and the selection, and setList has to run
 * before the adapter is asked for its count.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.WithDrawListBean;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.StringUtility;

import java.util.List;

/**
 * Grid of withdrawal amounts. The row at selectedposition gets the selected background, and the
 * first row is selected until told otherwise.
 */
public class MoneySelectAdapter extends BaseAdapter {
    private List<WithDrawListBean> list;
    private Context context;
    private LayoutInflater inflater;
    private int selectedposition = 0;

    public MoneySelectAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only stores the index. The highlight moves once the caller calls notifyDataSetChanged, since
     * nothing here does it.
     */
    public  void setSelectedposition(int selectedposition)
    {
        this.selectedposition=selectedposition;
    }

    public void setList(List<WithDrawListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated only when the AdapterView has no recycled view to offer. The
        // holder then caches the four child views, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.listitem_moneyselectlist, null);
            viewHolder.item_bg=view.findViewById(R.id.item_bg);
            viewHolder.item_money = view.findViewById(R.id.item_money);
            viewHolder.item_intro=view.findViewById(R.id.item_intro);
            viewHolder.item_newflag=view.findViewById(R.id.item_newflag);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final WithDrawListBean me = list.get(position);
        // Only the string "1" shows the badge. Any other value hides it, which also clears a badge
        // left by a recycled row.
        if(me.getIsnewflag().equalsIgnoreCase("1"))
        {
            viewHolder.item_newflag.setVisibility(View.VISIBLE);
            if(LeDuUtility.isChinese(context))
            {
                viewHolder.item_newflag.setImageResource(R.mipmap.pic_xrzx);
            }
            else {
                viewHolder.item_newflag.setImageResource(R.mipmap.pic_xrzx_fanti);
            }
        }
        else {
            viewHolder.item_newflag.setVisibility(View.GONE);
        }

        viewHolder.item_money.setText(me.getWithdrawmoney()+context.getResources().getString(R.string.text_unit_yuan));
        // Checked on every bind, so both branches set a background. Skipping the unselected branch
        // would leave a highlight on a recycled view.
        if(position==selectedposition)
        {
            viewHolder.item_bg.setBackgroundResource(R.drawable.bg_moneyselected_withdraw);
        }
        else
        {
            viewHolder.item_bg.setBackgroundResource(R.drawable.bg_moneyunselected_withdraw);
        }
        String displaystr=context.getResources().getString(R.string.text_immediately_withdraw)+me.getWithdrawmoney()+context.getResources().getString(R.string.text_unit_yuan);
        // The coloured range starts right after the prefix and ends at the last index of the full
        // text. With a 4-character prefix, amount "10" and a 1-character unit, the text is 7
        // characters long and the call gets start 4 and end 6.
        SpannableStringBuilder ssb=StringUtility.changestrpartcolor(displaystr,context.getResources().getString(R.string.text_immediately_withdraw).length(),displaystr.length()-1,context.getResources().getColor(R.color.color_f96d13));
        viewHolder.item_intro.setText(ssb);
        return view;
    }

    private class ViewHolder {
        LinearLayout item_bg;
        TextView item_money;
        TextView item_intro;
        ImageView item_newflag;
    }
}
