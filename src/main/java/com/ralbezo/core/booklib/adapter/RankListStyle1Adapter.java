/*
 * Adapts a list of RankBean entries to a column of rank names. The entry whose ranktype matches
 * currentranktype is drawn as selected, with orange text, a white background and a visible marker
 * line. Every other entry gets dark text, the touming_background colour and a hidden line. The
 * caller sets both the list and the current type.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.store.RankBean;

import java.util.List;

public class RankListStyle1Adapter extends BaseAdapter {

	private List<RankBean> list;
	private Context context;
	private LayoutInflater inflater;
    /**
     * Starts empty, so before setCurrentranktype is called only an entry whose ranktype is itself
     * empty would be drawn as selected.
     */
    private String currentranktype="";

	public RankListStyle1Adapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setCurrentranktype(String ranktype) {
		this.currentranktype = ranktype;
	}

	public void setList(List<RankBean> list) {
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
		if (convertView == null) {
			viewHolder = new ViewHolder();			
			view = inflater.inflate(R.layout.listitem_ranklist_style1, null);
			viewHolder.item_viewline=view.findViewById(R.id.item_viewline);
			viewHolder.tv_rankname=view.findViewById(R.id.item_rankname);			
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RankBean me = list.get(position);
        // Matched ignoring case, so a ranktype of "Hot" is selected when the current type is
        // "hot". Both branches set colour, background and line visibility, so a recycled row does
        // not keep the previous row's state.
        if(me.getRanktype().equalsIgnoreCase(currentranktype))
        {
            viewHolder.tv_rankname.setTextColor(context.getResources().getColor(R.color.color_FF6400));
			viewHolder.tv_rankname.setBackgroundColor(context.getResources().getColor(R.color.white_color));
			viewHolder.item_viewline.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.tv_rankname.setTextColor(context.getResources().getColor(R.color.color_333333));
			viewHolder.tv_rankname.setBackgroundColor(context.getResources().getColor(R.color.touming_background));
			viewHolder.item_viewline.setVisibility(View.INVISIBLE);
        }
		viewHolder.tv_rankname.setText(me.getRankname());
		return view;
	}

	private class ViewHolder {
	    View item_viewline;
		TextView tv_rankname;
	}

}
