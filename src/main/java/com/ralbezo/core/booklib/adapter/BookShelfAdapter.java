/*
 * Renders bookshelf rows of TagBooksInfo entries. Each row shows a converted title, a rounded
 * cover, an optional type label, a finished-book icon and, in manage mode, a selection checkbox.
 * Callers set the list with setBooklist and switch manage mode with setIsmanageshow; both only
 * change fields, and getView reads them on the next bind. Title conversion uses a ZHConverter that
 * is first taken from the application and may be swapped for a simplified-Chinese instance during
 * binding.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.language.ZHConverter;
import com.ralbezo.core.booklib.widget.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/*功能：书架适配器
 */
public class BookShelfAdapter extends BaseAdapter{
    private CustumApplication application = null;
    private List<TagBooksInfo> booklist=null;
    private Context mContext;
    /**
     * When true, every bound row shows its checkbox reflecting the book's isIsselected flag. When
     * false, checkboxes are hidden.
     */
    private boolean ismanageshow=false;
    private LayoutInflater inflater;//视图容器
    /**
     * Starts as the application's shared converter. getView may replace it, so it is adapter state
     * rather than a constant.
     */
    private ZHConverter converter = null;

    public BookShelfAdapter(Context mContext){
        this.mContext=mContext;
        application=(CustumApplication) mContext.getApplicationContext();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        converter=application.converter;
    }

    public List<TagBooksInfo> getBooklist() {
        return booklist;
    }

    public void setBooklist(List<TagBooksInfo> booklist) {
        this.booklist = booklist;
    }

    public boolean isIsmanageshow() {
        return ismanageshow;
    }

    public void setIsmanageshow(boolean ismanageshow) {
        this.ismanageshow = ismanageshow;
    }

    @Override
    public int getCount() {
        // A missing list counts as empty, so no row is requested before setBooklist.
        if(booklist==null){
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
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_bookshelf, null);
            holder.bookshelf_label = convertView.findViewById(R.id.bookshelf_label);
            holder.mTextView_booktitle = convertView.findViewById(R.id.item_booktitle);
            holder.mImageView_bookcover = convertView.findViewById(R.id.item_bookcover);
            holder.mImageView_bookstate=convertView.findViewById(R.id.item_bookstate);
            holder.mCheckBox=convertView.findViewById(R.id.item_isselected);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        TagBooksInfo tagbook=booklist.get(position);
        String booktitle=tagbook.getBookTitle();
        // The title goes through a converter in both branches. In the isChinese branch the field
        // is replaced with getInstance(mContext, ZHConverter.SIMPLIFIED) and is not restored. Any row bound after that
        // uses this instance, whichever branch it takes.
        if(!LeDuUtility.isChinese(mContext)){
           booktitle=converter.convert(booktitle);
        }else{
            converter = ZHConverter.getInstance(mContext,ZHConverter.SIMPLIFIED);
            booktitle=converter.convert(booktitle);
        }
        holder.mTextView_booktitle.setText(booktitle);

        // Each bind starts a Glide load into the reused ImageView, which replaces any load the row
        // still had pending.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(mContext,5));
        Glide.with(mContext).load(tagbook.getBookImg()).apply(options).into(holder.mImageView_bookcover);

        // Only type 1 shows the label, filled with getTypename. Every other type hides it, so a
        // recycled row does not keep an old label.
        if(tagbook.getType()==1){
            holder.bookshelf_label.setVisibility(View.VISIBLE);
            holder.bookshelf_label.setText(tagbook.getTypename());
        }else{
            holder.bookshelf_label.setVisibility(View.GONE);
        }

        // getEndStatus must not be null. It is compared, ignoring case, with the localized
        // finished and serial strings. Only a finished book has an icon, so a recycled row drops
        // the one it showed before.
        holder.mImageView_bookstate.setImageDrawable(null);
        if(tagbook.getEndStatus().equalsIgnoreCase(mContext.getResources().getString(R.string.text_isend))){
            // The finished icon depends on the locale check: label_wanjie when isChinese is true,
            // label_wanjie_fanti otherwise.
            if(LeDuUtility.isChinese(mContext)){
                holder.mImageView_bookstate.setImageResource(R.mipmap.label_wanjie);
            }else{
                holder.mImageView_bookstate.setImageResource(R.mipmap.label_wanjie_fanti);
            }
        }else if(tagbook.getEndStatus().equalsIgnoreCase(mContext.getResources().getString(R.string.text_serial))){

        }

        //判断管理状态
        if(ismanageshow==true){
            holder.mCheckBox.setVisibility(View.VISIBLE);
            if(tagbook.isIsselected()==true){
                holder.mCheckBox.setChecked(true);
            }else{
                holder.mCheckBox.setChecked(false);
            }
        }else{
            // In normal mode the box is hidden and its checked state is left as it was.
            holder.mCheckBox.setVisibility(View.GONE);
        }
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Caches the five row views found at inflation. It is stored as the row tag and read back on
     * reuse.
     */
    private class ViewHolder{
        private TextView mTextView_booktitle;
        private TextView bookshelf_label;
        private ImageView mImageView_bookcover;
        private ImageView mImageView_bookstate;
        private CheckBox mCheckBox;
    }
}
