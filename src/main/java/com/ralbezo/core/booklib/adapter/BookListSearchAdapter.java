/*
 * Binds one BookInfo to each row of a BaseQuickAdapter list. The cover goes through
 * GlideUtils.loadradius with a radius of 5, and the name and intro are copied as they are. The
 * layout id comes from the caller, so that layout must hold the four view ids that convert reads.
 */
package com.ralbezo.core.booklib.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;

/**
 * 搜索结果和标签书单：封面、书名、简介，以及 作者·分类·字数
 */
public class BookListSearchAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

    public BookListSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfo item) {
        ImageView item_bookcover = helper.getView(R.id.item_bookcover);
        TextView item_bookname = helper.getView(R.id.item_bookname);
        TextView item_bookintro = helper.getView(R.id.item_bookintro);
        TextView item_text = helper.getView(R.id.item_text);

        GlideUtils.loadradius(item.getBookimage(), item_bookcover, 5);
        item_bookname.setText(item.getBookname());
        item_bookintro.setText(item.getBookintro());
        // Joins writer, class and word count with "·" and appends the text_words string. For
        // example, writer "A", class "Fantasy" and wordcnt "120000" give "A·Fantasy·120000" plus
        // that suffix. String concatenation turns a null field into the text "null".
        item_text.setText(item.getWritername() + "·" + item.getClassname() + "·" + item.getWordcnt()
                + mContext.getResources().getString(R.string.text_words));
    }
}
