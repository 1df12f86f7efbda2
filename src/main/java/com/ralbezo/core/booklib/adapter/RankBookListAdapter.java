/*
 * Binds BookInfo rows for a ranked book list. The first three layout positions get the rank images
 * pic_no1 to pic_no3, and later rows hide the image while keeping its space. Each row also shows a
 * rounded cover loaded through GlideUtils, with name, intro, writer and class text.
 */
package com.ralbezo.core.booklib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankBookListAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {
    public RankBookListAdapter(int layoutResId, @Nullable List<BookInfo> data) {
        super(layoutResId, data);
    }

    public RankBookListAdapter(@Nullable List<BookInfo> data) {
        super(data);
    }

    public RankBookListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfo item) {
        // A null item is skipped, so no view in that row is changed by this bind.
        if (item != null) {
            ImageView item_bookcover = helper.getView(R.id.item_bookcover);
            TextView item_bookname = helper.getView(R.id.item_bookname);
            TextView item_bookintro = helper.getView(R.id.item_bookintro);
            TextView item_text = helper.getView(R.id.item_text);
            TextView item_bookclass = helper.getView(R.id.item_bookclass);
            ImageView item_rank = helper.getView(R.id.item_rank);
            // getLayoutPosition is zero-based, so position 0 is the first row and gets pic_no1.
            int layoutPosition = helper.getLayoutPosition();
            // recycled holders may have been hidden for a lower rank
            item_rank.setVisibility(View.VISIBLE);
            if (layoutPosition == 0) {
                item_rank.setImageResource(R.mipmap.pic_no1);
            } else if (layoutPosition == 1) {
                item_rank.setImageResource(R.mipmap.pic_no2);
            } else if (layoutPosition == 2) {
                item_rank.setImageResource(R.mipmap.pic_no3);
            } else {
                // INVISIBLE rather than GONE keeps the image's space, so rows from the fourth on
                // stay aligned with the top three.
                item_rank.setVisibility(View.INVISIBLE);
            }


            GlideUtils.loadradius(item.getBookimage(), item_bookcover, 5);
            item_bookname.setText(item.getBookname());
            item_bookintro.setText(item.getBookintro());
            item_text.setText(item.getWritername());
            item_bookclass.setText(item.getClassname());
        }
    }
}
