/*
 * Feeds class filter rows to a list widget through BaseAdapter. The caller hands over the data
 * with setList and the current choice with setSelectedclassid, then has to ask the widget to
 * redraw, because neither setter notifies it. getView sets the colour on every bind, so a recycled
 * row never keeps an old highlight.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.ClassBean;

import java.util.List;

/**
 * 分类筛选：classid 与选中值相同的一项显示为橙色
 */
public class ClassListAdapter extends BaseAdapter {

    private Context context;
    private List<ClassBean> list;
    private LayoutInflater inflater;
    /**
     * Starts as "0", so before any choice is made the row whose classid is "0" is the highlighted
     * one.
     */
    private String selectedclassid = "0";

    public ClassListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedclassid(String selectedclassid) {
        this.selectedclassid = selectedclassid;
    }

    public void setList(List<ClassBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // setList must run before the widget first asks for a count, because list is null until
        // then.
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
        TextView item_classname;
        if (convertView == null) {
            // The row is inflated with a null parent, so layout params on the root of
            // listitem_classlist are not applied.
            convertView = inflater.inflate(R.layout.listitem_classlist, null);
        }
        item_classname = convertView.findViewById(R.id.item_classname);

        ClassBean data = list.get(position);
        // The match ignores case, so "A1" and "a1" count as the same class. classid must not be
        // null here.
        if (data.getClassid().equalsIgnoreCase(selectedclassid)) {
            item_classname.setTextColor(context.getResources().getColor(R.color.color_FF6400));
        } else {
            item_classname.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        item_classname.setText(data.getClassname());
        return convertView;
    }
}
