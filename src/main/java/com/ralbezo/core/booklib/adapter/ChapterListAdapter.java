/*
 * Lists a book's chapters, highlighting the chapter the reader is on and marking chapters whose
 * content is already cached. The caller provides the chapters with setList and the current chapter
 * with setSelectedchapterid. The colour palette follows the Config background type. Each bind
 * looks up the chapter cache by bookid and chapter ID, then shows either the downloaded icon and
 * text or the free text.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.bean.book.ChapterListItem;
import com.ralbezo.core.booklib.utility.Config;
import com.ralbezo.core.booklib.utility.StringUtility;

import java.util.List;

/*
 * @ Description :  章节目录适配器
 */
public class ChapterListAdapter extends BaseAdapter {
    private Context context;                    		//上下文
    private LayoutInflater inflater;            		//视图容器
    private List<ChapterListItem> list;                 //数据源
    /**
     * Compared case-insensitively with each item's chapter ID. While it fails isNotNull, the
     * default day colours are used and nothing is highlighted.
     */
    private String selectedchapterid;                   //选中的章节ID
    /**
     * Read on each bind; background type 4 selects the night palette.
     */
    private Config config;								//阅读配置信息
    private boolean isshowvip=false;                    //是否显示vip
    /**
     * Passed with the chapter ID to BookChapter.GetChapterInfoFromCache to decide whether a row is
     * shown as downloaded.
     */
    private String bookid;

    public ChapterListAdapter(Context mContext,String bookid, Config config) {
        this.context = mContext;
        this.bookid=bookid;
        this.config=config;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<ChapterListItem> getList() {
        return list;
    }

    public void setList(List<ChapterListItem> list) {
        this.list = list;
    }

    public void setSelectedchapterid(String selectedchapterid) {
        this.selectedchapterid = selectedchapterid;
    }

    public void setIsshowvip(boolean isshowvip) {
        this.isshowvip = isshowvip;
    }

    @Override
    public int getCount() {
        // getCount reads list directly, so setList must run before the list view asks for rows.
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
            convertView = inflater.inflate(R.layout.listitem_chapterlist, null);
            holder = new ViewHolder();
            holder.item_yxz = convertView.findViewById(R.id.item_yxz);
            holder.tv_title = convertView.findViewById(R.id.item_title);
            holder.item_intro = convertView.findViewById(R.id.item_intro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChapterListItem item = list.get(position);
        if (StringUtility.isNotNull(selectedchapterid)) {
            // With type 4 and a matching ID, the title is color_ae3e20 and the others are
            // color_555555. Any other type gives color_FF6400 for the match and color_333333
            // otherwise. getChapterID must be non-null for equalsIgnoreCase.
            if(config.getBookBgType() == 4){
                if (item.getChapterID().equalsIgnoreCase(selectedchapterid)) {
                    holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_ae3e20));
                } else {
                    holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_555555));
                }
                holder.item_yxz.setImageResource(R.mipmap.ic_yxz_night);
                holder.item_intro.setTextColor(context.getResources().getColor(R.color.color_555555));
            }else{
                if (item.getChapterID().equalsIgnoreCase(selectedchapterid)) {
                    holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_FF6400));
                } else {
                    holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
                holder.item_intro.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
                holder.item_yxz.setImageResource(R.mipmap.pic_yxz);
            }
        }else{
            // Without a selected ID only the text colours are reset. The cached icon keeps
            // whatever image it already had.
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.item_intro.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
        }
        holder.tv_title.setText(item.getChapterTitle());

        //读取章节是否缓存
        BookChapter chapter=BookChapter.GetChapterInfoFromCache(context,bookid,item.getChapterID());
        // A chapter counts as downloaded only when it is found and its content passes isNotNull.
        // Visibility and text are set in both branches, so a recycled row never keeps the previous
        // row's state.
        if(chapter!=null&&StringUtility.isNotNull(chapter.getChapterContent())){
            holder.item_yxz.setVisibility(View.VISIBLE);
            holder.item_intro.setText(context.getResources().getString(R.string.text_downloaded));
        }else{
            holder.item_yxz.setVisibility(View.GONE);
            holder.item_intro.setText(context.getResources().getString(R.string.text_free));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView item_intro;            //描述
        ImageView item_yxz;             //缓存
    }

}
