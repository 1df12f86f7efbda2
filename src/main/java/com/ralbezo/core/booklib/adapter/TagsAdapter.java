/*
 * Adapts a list of tag strings to rows of tag labels, and tapping a label passes that tag to
 * CommandHelper.ToTagActivity. Row views are reused through a ViewHolder held in each view's tag,
 * and a null tag list is shown as no rows.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;

import java.util.List;

public class TagsAdapter extends BaseAdapter 
{

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> taglist = null;
    /**
     * Has to be non-null by the time a tag is tapped, since each click listener calls it.
     */
    private CommandHelper helper=null;
      
    public TagsAdapter(Context context, Handler h, CommandHelper helper)
    {  
        this.mContext = context;  
        this.helper=helper;
        inflater = (LayoutInflater) mContext .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

	public List<String> getTaglist() {
		return taglist;
	}

	public void setTaglist(List<String> taglist) {
		this.taglist = taglist;
	}

	@Override
	public int getCount() {
        if(taglist==null)
        {
        	return 0;
        }
        else 
        {
        	return taglist.size();
		}	
	}

	@Override
	public Object getItem(int position) {
		return taglist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_tag, null);
			holder.mTextView_tagname = view.findViewById(R.id.item_tagname);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		String tag = taglist.get(position);
		
		holder.mTextView_tagname.setText(tag);
		view.setTag(holder);
		// A new listener replaces the old one on each bind, so a recycled view opens the tag at
		// its current position. The tag is read from taglist at click time, so a list replaced
		// after binding yields the new list's entry at that position.
		holder.mTextView_tagname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				helper.ToTagActivity(taglist.get(position));
			}
		});
		return view;
	}	
	
	private class ViewHolder {
	    private TextView mTextView_tagname;
	}
	

}
