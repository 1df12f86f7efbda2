/*
 * Lists completion-status categories by name in a ListView, showing the selected one in the
 * highlight colour and the rest in grey. Each entry's endtype is compared against selectedendtype.
 * setSelectedendtype and setList only store values, so the caller must refresh the adapter
 * afterwards.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.EndBean;

import java.util.List;

/**
 * 完结列表适配
 */
public class EndListAdapter extends BaseAdapter {
    private List<EndBean> list;
    private LayoutInflater inflater;
    /**
     * Code of the highlighted entry; until changed, the entry whose endtype is "0" is highlighted.
     */
    private String selectedendtype="0";
    private Context context;

    public EndListAdapter(Context context){
        this.context=context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedendtype(String selectedendtype) {
        this.selectedendtype = selectedendtype;
    }

    public void setList(List<EndBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // list starts null, so setList must be called before the adapter is attached.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_classlist, null);
            viewHolder = new ViewHolder();
            viewHolder.item_classname=convertView.findViewById(R.id.item_classname);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        final EndBean info=list.get(position);
        // Matches the selected code ignoring case, so "a" and "A" count as the same type;
        // getEndtype must not return null.
        if(info.getEndtype().equalsIgnoreCase(selectedendtype)){
            viewHolder.item_classname.setTextColor(context.getResources().getColor(R.color.color_FF6400));
        }else{
            viewHolder.item_classname.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        viewHolder.item_classname.setText(info.getEndtypename());
        return convertView;
    }

    private class ViewHolder {
        TextView item_classname;
    }
}
