/*
 * Adapts a list of BookInfo entries to rows showing a rounded cover loaded through GlideUtils, the
 * book name and a display text. Row views are reused through a ViewHolder kept in each view's tag.
 * The list is set from outside and may be absent, in which case the adapter reports no rows.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;

import java.util.List;

public class RelateBookAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<BookInfo> booklist = null;
      
    public RelateBookAdapter(Context context, Handler h)  
    {  
        this.mContext = context;  
        inflater = (LayoutInflater) mContext .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

	public List<BookInfo> getBooklist() {
		return booklist;
	}

	/**
	 * Does not notify the view, so call notifyDataSetChanged after replacing the list.
	 */
	public void setBooklist(List<BookInfo> booklist) {
		this.booklist = booklist;
	}

	@Override
	public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setBooklist runs.
        // getItem and getView are then not asked for any position.
        if(booklist==null)
        {
        	return 0;
        }
        else 
        {
        	return booklist.size();
		}	
	}

	@Override
	public Object getItem(int position) {
		return booklist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		View view;
		// Inflates the row and looks up its three child views only for a fresh row. A recycled
		// view brings its holder back through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listitem_relatebook, null);
			holder.mTextView_bookname = view.findViewById(R.id.item_bookname);
			holder.mImageView_bookcover = view.findViewById(R.id.item_bookcover);
			holder.mTextView_text = view.findViewById(R.id.item_text);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		BookInfo book = booklist.get(position);
		
		holder.mTextView_bookname.setText(book.getBookname());

		GlideUtils.loadradius(book.getBookimage(),holder.mImageView_bookcover,5);
		holder.mTextView_text.setText(book.getDisplaytext());
		view.setTag(holder);
		return view;
	}
	
	private class ViewHolder {
		private TextView mTextView_bookname;
	    private ImageView mImageView_bookcover;
	    private TextView mTextView_text;
	}

}
