/*
 * Binds a list of BookShelfTopRecom entries to single-text rows and forwards a tapped row to a
 * CommandHelper. The caller supplies the data with setList before the list asks for rows. getView
 * then inflates or reuses a row and renders the recommendation text, colouring in red any part
 * between '$' markers. It also installs a click listener that hands the row's operation and
 * parameter to the helper.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.utility.StringUtility;

import java.util.List;

/*
 * @ Description : 操作列表
 */
public class ActionListAdapter extends BaseAdapter {

    private Context context;                 //上下文
    private LayoutInflater inflater;         //视图容器
    private List<BookShelfTopRecom> list;               // 数据源
    /**
     * Receives every row tap. It is given a new BookShelfTopRecom that holds only the tapped
     * item's operation and parameter.
     */
    private CommandHelper helper = null;     //操作回调

    public ActionListAdapter(Context mContext, CommandHelper helper) {
        this.context = mContext;
        this.helper = helper;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the reference as given, without copying. getCount and getView read it directly, so it
     * must be non-null before the list is drawn.
     */
    public void setList(List<BookShelfTopRecom> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_actionlist, null);
            holder = new ViewHolder();
            holder.item_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BookShelfTopRecom item = list.get(position);

        String recomtext = item.getRecomText();
        // A value of end == 0 is treated as a missing closing marker, so the colour runs to the
        // end of the text. Both offsets are shifted down because every '$' is stripped before the
        // span is applied.
        if (recomtext.contains("$")) {
            // 两个$之间的文字标红
            int start = StringUtility.getPosition(recomtext, '$', 1);
            int end = StringUtility.getPosition(recomtext, '$', 2);
            recomtext = recomtext.replace("$", "");
            SpannableStringBuilder style = null;
            if (end == 0) {
                style = StringUtility.changestrpartcolor(recomtext, start - 1, recomtext.length(), Color.RED);
            } else {
                style = StringUtility.changestrpartcolor(recomtext, start - 1, end - 2, Color.RED);
            }
            holder.item_name.setText(style);
        }else{
            holder.item_name.setText(recomtext);
        }

        // A new listener is set on each bind, so a recycled row dispatches the item it now shows
        // and not the one it displayed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.HandleOp(new BookShelfTopRecom(item.getRecomOp(), item.getOpPara()));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView item_name;   //名称
    }
}
