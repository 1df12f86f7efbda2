/*
 * Renders ranked book rows for a BaseQuickAdapter list. Each bind fills the cover, name, intro and
 * a 'writer·class·count' line, and labels the row with a rank derived from its layout position.
 */
package com.ralbezo.core.booklib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/* 功能：排行榜适配器
 */
public class BookClassDataAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

    public BookClassDataAdapter(int layoutResId, List<BookInfo> data) {
        super(layoutResId, data);
    }

    public BookClassDataAdapter(List<BookInfo> data) {
        super(data);
    }

    public BookClassDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfo item) {
        //对应的属性映射
        ImageView item_bookcover = helper.getView(R.id.item_bookcover);
        TextView item_bookname = helper.getView(R.id.item_bookname);
        TextView item_bookintro = helper.getView(R.id.item_bookintro);
        TextView item_text = helper.getView(R.id.item_text);
        TextView item_bookstar = helper.getView(R.id.item_bookstar);
        TextView item_bookrank = helper.getView(R.id.book_rank);

        // The rank is shown and the star text hidden on every bind, whatever the inflated layout's
        // defaults are.
        item_bookrank.setVisibility(View.VISIBLE);
        item_bookstar.setVisibility(View.GONE);
        //设置数据源
        GlideUtils.loadradius(item.getBookimage(),item_bookcover,5);
        item_bookname.setText(item.getBookname());
        item_bookintro.setText(item.getBookintro());
        // The word-count suffix comes from R.string.text_words, so it follows the app's resources.
        item_text.setText(item.getWritername()+"·"+item.getClassname()+"·"+item.getWordcnt()+mContext.getResources().getString(R.string.text_words));

        // Ranks start at four: layout position 0 shows TOP4 and position 5 shows TOP8.
        int position = helper.getLayoutPosition() + 3;
        item_bookrank.setText("TOP"+String.valueOf(position));
    }
}
