/*
 * Fills a ListView with discovery feed entries, drawing each row from one shared layout that holds
 * five alternative containers, one for each feed type from "1" to "5". Rows are recycled through a
 * ViewHolder kept in the view's tag, so every bind sets the visibility of all five containers
 * again. Tapping a row passes the entry's recommendation command to the CommandHelper. Tapping the
 * close icon of a type "5" row stores that position in closeposition and redraws the list so that
 * row collapses. setList must be called with a list before the adapter is shown.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BookFeedsInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 主页发现Adapter
 */
public class DiscoverAdapter extends BaseAdapter{
    /**
     * Backing data, null until setList runs and replaced by reference, so the caller owns the list
     * and must notify the adapter after changing it.
     */
    private List<BookFeedsInfo> list=null;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives the command object of a tapped row through HandleOp.
     */
    private CommandHelper helper=null;
    /**
     * Shared Glide request options, built once in the constructor and reused for every image in
     * feed types 2, 3 and 4.
     */
    private RequestOptions options=null;
    /**
     * Position of the type "5" row the user closed, kept as a decimal string; an empty string
     * means no row is closed. Only one position is held, so closing a second row makes the first
     * one appear again.
     */
    private String closeposition="";


    /**
     * Looks up the inflater and builds the image options; the application context is cast to
     * CustumApplication to fetch the default book cover, so it must be of that type.
     */
    public DiscoverAdapter(Context context,CommandHelper helper){
        this.context=context;
        this.helper=helper;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //初始化Glide
        CustumApplication application= (CustumApplication) context.getApplicationContext();
        options = new RequestOptions()
                .placeholder(application.GetDefaultBookCover(context))//正在加载中的图片
                .fallback(application.GetDefaultBookCover(context))//图片地址为空时显示的图片
                .error(application.GetDefaultBookCover(context));//图片加载失败后，显示的图片
    }
    /**
     * Returns the closed position string, empty when nothing has been closed.
     */
    public String getCloseposition() {
        return closeposition;
    }

    /**
     * Only stores the value; rows change only after notifyDataSetChanged, which the close listener
     * in getView calls right after setting it.
     */
    public void setCloseposition(String closeposition) {
        this.closeposition = closeposition;
    }

    public List<BookFeedsInfo> getList() {
        return list;
    }

    /**
     * Swaps in the new list by reference and does not redraw.
     */
    public void setList(List<BookFeedsInfo> list) {
        this.list = list;
    }

    /**
     * Reads list directly, so setList must have supplied a non-null list before the adapter is
     * attached.
     */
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
        // Uses the position itself as the id, so an id follows the row position rather than the
        // entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of a row: inflate the layout and look up every child view once, so later binds
        // only read them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_discover, null);
            viewHolder = new ViewHolder();
            viewHolder.item_feedtype1=convertView.findViewById(R.id.item_feedtype1);
            viewHolder.item_feedtype2=convertView.findViewById(R.id.item_feedtype2);
            viewHolder.item_feedtype3=convertView.findViewById(R.id.item_feedtype3);
            viewHolder.item_feedtype4=convertView.findViewById(R.id.item_feedtype4);

            viewHolder.item_feedtype1_title_text=convertView.findViewById(R.id.item_feedtype1_title_text);
            viewHolder.item_feedtype1_istop_text=convertView.findViewById(R.id.item_feedtype1_istop_text);
            viewHolder.item_feedtype1_author_text=convertView.findViewById(R.id.item_feedtype1_author_text);
            viewHolder.item_feedtype1_readcnt_text=convertView.findViewById(R.id.item_feedtype1_readcnt_text);

            viewHolder.item_feedtype2_title_text=convertView.findViewById(R.id.item_feedtype2_title_text);
            viewHolder.item_feedtype2_istop_text=convertView.findViewById(R.id.item_feedtype2_istop_text);
            viewHolder.item_feedtype2_author_text=convertView.findViewById(R.id.item_feedtype2_author_text);
            viewHolder.item_feedtype2_readcnt_text=convertView.findViewById(R.id.item_feedtype2_readcnt_text);
            viewHolder.item_feedtype2_feedimage_img=convertView.findViewById(R.id.item_feedtype2_feedimage_img);


            viewHolder.item_feedtype3_title_text=convertView.findViewById(R.id.item_feedtype3_title_text);
            viewHolder.item_feedtype3_istop_text=convertView.findViewById(R.id.item_feedtype3_istop_text);
            viewHolder.item_feedtype3_author_text=convertView.findViewById(R.id.item_feedtype3_author_text);
            viewHolder.item_feedtype3_readcnt_text=convertView.findViewById(R.id.item_feedtype3_readcnt_text);
            viewHolder.item_feedtype3_feedimage_img=convertView.findViewById(R.id.item_feedtype3_feedimage_img);

            viewHolder.item_feedtype4_title_text=convertView.findViewById(R.id.item_feedtype4_title_text);
            viewHolder.item_feedtype4_feedimage_img=convertView.findViewById(R.id.item_feedtype4_feedimage_img);
            viewHolder.item_feedtype4_feedimage2_img=convertView.findViewById(R.id.item_feedtype4_feedimage2_img);
            viewHolder.item_feedtype4_feedimage3_img=convertView.findViewById(R.id.item_feedtype4_feedimage3_img);

            viewHolder.item_feedtype4_istop_text=convertView.findViewById(R.id.item_feedtype4_istop_text);
            viewHolder.item_feedtype4_author_text=convertView.findViewById(R.id.item_feedtype4_author_text);
            viewHolder.item_feedtype4_readcnt_text=convertView.findViewById(R.id.item_feedtype4_readcnt_text);

            viewHolder.item_feedtype5=convertView.findViewById(R.id.item_feedtype5);
            viewHolder.item_feedtype5_img=convertView.findViewById(R.id.item_feedtype5_img);
            viewHolder.item_feedtype5_close=convertView.findViewById(R.id.item_feedtype5_close);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // A null entry is left unbound and gets no new listeners.
        final BookFeedsInfo info=list.get(position);
        if(info!=null){
            // Feed types are compared as strings ignoring case; type 1 is text only, with title,
            // author and view count but no image.
            if(info.getFeedtype().equalsIgnoreCase("1")){
                viewHolder.item_feedtype1_title_text.setText(info.getFeedtitle());
                viewHolder.item_feedtype1_author_text.setText(info.getAuthor());
                viewHolder.item_feedtype1_readcnt_text.setText(info.getView());
                // The top badge is shown for "1" and hidden for "0"; the same check is repeated
                // for types 2, 3 and 4.
                if(info.getIstop().equalsIgnoreCase("1")){
                    viewHolder.item_feedtype1_istop_text.setVisibility(View.VISIBLE);
                }else if(info.getIstop().equalsIgnoreCase("0")){
                    viewHolder.item_feedtype1_istop_text.setVisibility(View.GONE);
                }
                // Because rows are recycled, all five containers are set on each bind, not only
                // the visible one.
                viewHolder.item_feedtype1.setVisibility(View.VISIBLE);
                viewHolder.item_feedtype2.setVisibility(View.GONE);
                viewHolder.item_feedtype3.setVisibility(View.GONE);
                viewHolder.item_feedtype4.setVisibility(View.GONE);
                viewHolder.item_feedtype5.setVisibility(View.GONE);
            }else if(info.getFeedtype().equalsIgnoreCase("2")){
                viewHolder.item_feedtype2_title_text.setText(info.getFeedtitle());
                viewHolder.item_feedtype2_author_text.setText(info.getAuthor());
                viewHolder.item_feedtype2_readcnt_text.setText(info.getView());
                if(info.getIstop().equalsIgnoreCase("1")){
                    viewHolder.item_feedtype2_istop_text.setVisibility(View.VISIBLE);
                }else if(info.getIstop().equalsIgnoreCase("0")){
                    viewHolder.item_feedtype2_istop_text.setVisibility(View.GONE);
                }
                // Loads the single feed image with the shared options, so a null address shows the
                // default cover.
                Glide.with(context).load(info.getFeedimage()).apply(options).into(viewHolder.item_feedtype2_feedimage_img);
                viewHolder.item_feedtype1.setVisibility(View.GONE);
                viewHolder.item_feedtype2.setVisibility(View.VISIBLE);
                viewHolder.item_feedtype3.setVisibility(View.GONE);
                viewHolder.item_feedtype4.setVisibility(View.GONE);
                viewHolder.item_feedtype5.setVisibility(View.GONE);
            }else if(info.getFeedtype().equalsIgnoreCase("3")){
                viewHolder.item_feedtype3_title_text.setText(info.getFeedtitle());
                viewHolder.item_feedtype3_author_text.setText(info.getAuthor());
                viewHolder.item_feedtype3_readcnt_text.setText(info.getView());
                if(info.getIstop().equalsIgnoreCase("1")){
                    viewHolder.item_feedtype3_istop_text.setVisibility(View.VISIBLE);
                }else if(info.getIstop().equalsIgnoreCase("0")){
                    viewHolder.item_feedtype3_istop_text.setVisibility(View.GONE);
                }
                Glide.with(context).load(info.getFeedimage()).apply(options).into(viewHolder.item_feedtype3_feedimage_img);

                viewHolder.item_feedtype1.setVisibility(View.GONE);
                viewHolder.item_feedtype2.setVisibility(View.GONE);
                viewHolder.item_feedtype3.setVisibility(View.VISIBLE);
                viewHolder.item_feedtype4.setVisibility(View.GONE);
                viewHolder.item_feedtype5.setVisibility(View.GONE);
            }else if(info.getFeedtype().equalsIgnoreCase("4")){
                viewHolder.item_feedtype4_title_text.setText(info.getFeedtitle());
                viewHolder.item_feedtype4_author_text.setText(info.getAuthor());
                viewHolder.item_feedtype4_readcnt_text.setText(info.getView());
                if(info.getIstop().equalsIgnoreCase("1")){
                    viewHolder.item_feedtype4_istop_text.setVisibility(View.VISIBLE);
                }else if(info.getIstop().equalsIgnoreCase("0")){
                    viewHolder.item_feedtype4_istop_text.setVisibility(View.GONE);
                }
                // Type 4 loads three images, one into each of its slots, each with the same
                // default-cover options.
                Glide.with(context).load(info.getFeedimage()).apply(options).into(viewHolder.item_feedtype4_feedimage_img);
                Glide.with(context).load(info.getFeedimage2()).apply(options).into(viewHolder.item_feedtype4_feedimage2_img);
                Glide.with(context).load(info.getFeedimage3()).apply(options).into(viewHolder.item_feedtype4_feedimage3_img);
                viewHolder.item_feedtype1.setVisibility(View.GONE);
                viewHolder.item_feedtype2.setVisibility(View.GONE);
                viewHolder.item_feedtype3.setVisibility(View.GONE);
                viewHolder.item_feedtype4.setVisibility(View.VISIBLE);
                viewHolder.item_feedtype5.setVisibility(View.GONE);
            }else if(info.getFeedtype().equalsIgnoreCase("5")){
                // Type 5 loads through GlideUtils instead of the shared options, so its loading
                // behaviour comes from that helper.
                GlideUtils.load(info.getFeedimage(),viewHolder.item_feedtype5_img);
                //被关闭的位置隐藏，其余显示
                if(StringUtility.isNotNull(closeposition)&&position==Integer.parseInt(closeposition)){
                    viewHolder.item_feedtype1.setVisibility(View.GONE);
                    viewHolder.item_feedtype2.setVisibility(View.GONE);
                    viewHolder.item_feedtype3.setVisibility(View.GONE);
                    viewHolder.item_feedtype4.setVisibility(View.GONE);
                    viewHolder.item_feedtype5.setVisibility(View.GONE);
                }else{
                    viewHolder.item_feedtype1.setVisibility(View.GONE);
                    viewHolder.item_feedtype2.setVisibility(View.GONE);
                    viewHolder.item_feedtype3.setVisibility(View.GONE);
                    viewHolder.item_feedtype4.setVisibility(View.GONE);
                    viewHolder.item_feedtype5.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.item_feedtype1.setVisibility(View.GONE);
                viewHolder.item_feedtype2.setVisibility(View.GONE);
                viewHolder.item_feedtype3.setVisibility(View.GONE);
                viewHolder.item_feedtype4.setVisibility(View.GONE);
                viewHolder.item_feedtype5.setVisibility(View.GONE);
            }


            // A new listener is set on each bind so it captures this entry rather than the one the
            // recycled row held before; entries without a feedrecom ignore taps.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(info.getFeedrecom()!=null){
                        helper.HandleOp(info.getFeedrecom());
                    }
                }
            });
            // Records this row's position as the closed one and redraws the whole list so the
            // branch above can hide it.
            viewHolder.item_feedtype5_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCloseposition(String.valueOf(position));
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the child views of one row, found once when the row is inflated: one outer container
     * per feed type and the title, badge, author, view count and image views inside them.
     */
    private class ViewHolder {
        LinearLayout item_feedtype1;
        LinearLayout item_feedtype2;
        RelativeLayout item_feedtype3;
        LinearLayout item_feedtype4;

        TextView item_feedtype1_title_text;
        TextView item_feedtype1_istop_text;
        TextView item_feedtype1_author_text;
        TextView item_feedtype1_readcnt_text;

        TextView item_feedtype2_title_text;
        TextView item_feedtype2_istop_text;
        TextView item_feedtype2_author_text;
        TextView item_feedtype2_readcnt_text;
        ImageView item_feedtype2_feedimage_img;

        TextView item_feedtype3_title_text;
        TextView item_feedtype3_istop_text;
        TextView item_feedtype3_author_text;
        TextView item_feedtype3_readcnt_text;
        ImageView item_feedtype3_feedimage_img;

        TextView item_feedtype4_title_text;
        ImageView item_feedtype4_feedimage_img;
        ImageView item_feedtype4_feedimage2_img;
        ImageView item_feedtype4_feedimage3_img;

        TextView item_feedtype4_istop_text;
        TextView item_feedtype4_author_text;
        TextView item_feedtype4_readcnt_text;

        FrameLayout item_feedtype5;
        ImageView item_feedtype5_img;
        ImageView item_feedtype5_close;
    }
}
