/*
 * Wraps one ModulesBean as an entry in a multi-type list. getLayout names the layout to inflate,
 * and createViewHolder wraps the inflated view in BookListStyle3ViewHolder.
 */
package com.ralbezo.core.booklib.type;

import android.view.View;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.holder.BaseViewHolder;
import com.ralbezo.core.booklib.holder.BookListStyle3ViewHolder;

import java.util.List;

/**
 * List item type that pairs a ModulesBean with its layout and with BookListStyle3ViewHolder.
 */
public class BookListStyle3 implements TypeInterface {
    /**
     * Set once by the constructor and never reassigned, so getInfo always returns the bean this
     * item was built with.
     */
    private ModulesBean info=null;
    public BookListStyle3(ModulesBean info) {
        this.info = info;
    }
    public ModulesBean getInfo() {
        return info;
    }
    @Override
    public int getLayout() {
        return R.layout.listitem_bookliststyle3;
    }
    @Override
    public BaseViewHolder createViewHolder(View view, List<TypeInterface> list, int position) {
        // The holder gets only the view; the list and position passed in are ignored.
        return new BookListStyle3ViewHolder(view);
    }
}
