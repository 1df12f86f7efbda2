/*
 * Renders a list of TaskListBean rows in a ListView. The caller supplies the data through setList
 * before the adapter is attached. getView inflates listitem_task only when no row is offered for
 * reuse, and caches the five child views in a ViewHolder kept in the row's tag. Each call then
 * rebinds the texts and the background, so recycled rows show current data.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.fuli.TaskListBean;

import java.util.List;

/**
 * 任务中心列表Adapter
 */
public class TaskListAdapter extends BaseAdapter {

	private CommandHelper helper = null;
	private Context context;
	private List<TaskListBean> list;
	private LayoutInflater inflater;
	
	public TaskListAdapter(Context context,CommandHelper helper) {
		this.context = context;
		this.helper = helper;
		// The inflater is fetched once from the context's system services and reused for every row
		// this adapter creates.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public List<TaskListBean> getList() {
		return list;
	}
	/**
	 * Only the reference is stored and no notifyDataSetChanged is called here, so a caller that
	 * replaces the list must refresh the view itself.
	 */
	public void setList(List<TaskListBean> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// list.size() is read without a null check, so setList must have run before the ListView
		// asks for the count.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable across changes to the
		// list.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// A null convertView means no recycled row is available; the lookups run once here, and
		// later reuses read the holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_task, null);
			holder = new ViewHolder();
			holder.item_bg = convertView.findViewById(R.id.item_bg);
			holder.item_title = convertView.findViewById(R.id.item_title);
			holder.item_coin = convertView.findViewById(R.id.item_coin);
			holder.item_intro = convertView.findViewById(R.id.item_intro);
			holder.item_btn = convertView.findViewById(R.id.item_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//背景图片
		if (position == (list.size() - 1)) {
			holder.item_bg.setBackgroundResource(R.mipmap.bg_xia);
		} else {
			holder.item_bg.setBackgroundResource(R.mipmap.bg_zhong);
		}
		
		TaskListBean data = list.get(position);
		
		holder.item_title.setText(data.getTitle());//标题
		holder.item_coin.setText(data.getGift());//金币
		holder.item_intro.setText(data.getIntro());//描述
		holder.item_btn.setText(data.getBtntext());//按钮
		
		return convertView;
	}
	
	private class ViewHolder {
		RelativeLayout item_bg;
		TextView item_title;
		TextView item_coin;
		TextView item_intro;
		TextView item_btn;
	}
	
}
