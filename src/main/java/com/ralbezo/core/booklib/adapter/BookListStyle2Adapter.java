/*
 * Shows related books as rows with a rounded cover, a name and a display text, using a plain
 * BaseAdapter with the view-holder pattern. The list is handed in through setBooklist, and
 * getCount treats a missing list as empty. getView inflates listitem_relatebook once per new row
 * and reuses its cached views afterwards.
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
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;

import java.util.List;

/* 功能：关联书籍展示样式
 */
public class BookListStyle2Adapter extends BaseAdapter {

    /**
     * Null until setBooklist is called. Until then getCount reports zero rows, so getView is not
     * reached.
     */
    private List<BookInfo> booklist = null;
    private Context mContext;
    private LayoutInflater inflater;//视图容器

    public BookListStyle2Adapter(Context mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<BookInfo> getBooklist() {
        return booklist;
    }

    /**
     * Stores the caller's list without copying it and without notifying the view. Later edits to
     * that list show once the adapter is redrawn.
     */
    public void setBooklist(List<BookInfo> booklist) {
        this.booklist = booklist;
    }

    @Override
    public int getCount() {
        if (booklist == null) {
            return 0;
        }
        return booklist.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Holder fields are looked up once on inflation and tagged on the row, so a reused
            // convertView skips findViewById.
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_relatebook, null);
            holder.mTextView_bookname = convertView.findViewById(R.id.item_bookname);
            holder.mImageView_bookcover = convertView.findViewById(R.id.item_bookcover);
            holder.mTextView_text=convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BookInfo book = booklist.get(position);
        //设置书籍名称
        holder.mTextView_bookname.setText(book.getBookname());
        //设置书籍封面图片
        GlideUtils.loadradius(book.getBookimage(), holder.mImageView_bookcover, 5);
        //设置显示信息
        holder.mTextView_text.setText(book.getDisplaytext());
        convertView.setTag(holder);
        return convertView;
    }

    private class ViewHolder {
        private ImageView mImageView_bookcover;         //书籍封面
        private TextView mTextView_bookname;            //书籍名称
        private TextView mTextView_text;            //显示文本
    }
}
