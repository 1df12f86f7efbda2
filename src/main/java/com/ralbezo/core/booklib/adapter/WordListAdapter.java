/*
 * Lists WordBean categories in a ListView and highlights the selected one. selectedwordtype starts
 * as "0" and can be changed through its setter. On every getView call, a row whose wordtype
 * matches it case-insensitively is coloured color_FF6400 and every other row color_999999. Rows
 * are inflated from listitem_classlist only when no view is offered for reuse, with the TextView
 * cached in a tag-held ViewHolder.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.WordBean;

import java.util.List;

/**
 * 排行榜分类
 */
public class WordListAdapter extends BaseAdapter {

	private Context context;
	private List<WordBean> list;
	private LayoutInflater inflater;
	/**
	 * The comparison in getView ignores case, so a selection of "a" also highlights a row whose
	 * wordtype is "A".
	 */
	private String selectedwordtype = "0";

	public WordListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public String getSelectedwordtype() {
		return selectedwordtype;
	}
	
	public void setSelectedwordtype(String selectedwordtype) {
		// Changing the selection does not refresh anything; the colours update only after the
		// caller triggers a new getView pass, for example through notifyDataSetChanged.
		this.selectedwordtype = selectedwordtype;
	}

	public void setList(List<WordBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// There is no null check, so setList must be called before the adapter is attached.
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
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_classlist, null);
			holder = new ViewHolder();
			holder.item_classname = convertView.findViewById(R.id.item_classname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//当前数据
		WordBean data = list.get(position);
		// getWordtype() must not return null, or equalsIgnoreCase throws. Both branches set a
		// colour so that a recycled, previously highlighted row loses its highlight.
		if (data.getWordtype().equalsIgnoreCase(selectedwordtype)) {
			holder.item_classname.setTextColor(context.getResources().getColor(R.color.color_FF6400));
		} else {
			holder.item_classname.setTextColor(context.getResources().getColor(R.color.color_999999));
		}
		//类别
		holder.item_classname.setText(data.getWordtypename());
		
		return convertView;
	}

	private class ViewHolder {
		TextView item_classname;
	}
}
