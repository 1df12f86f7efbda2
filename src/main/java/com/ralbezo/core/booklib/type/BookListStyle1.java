/*
 * List item type for a ModulesBean: it supplies the listitem_bookliststyle1 layout and wraps the
 * inflated view in a BookListStyle1ViewHolder.
 */
package com.ralbezo.core.booklib.type;

import android.view.View;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.holder.BaseViewHolder;
import com.ralbezo.core.booklib.holder.BookListStyle1ViewHolder;

import java.util.List;

/**
 * List item type that pairs a ModulesBean with its layout and with BookListStyle1ViewHolder.
 */
public class BookListStyle1 implements TypeInterface {
    /**
     * The module data this item shows; getInfo returns it so the holder side can read it.
     */
    private ModulesBean info=null;
    public BookListStyle1(ModulesBean info) {
        this.info = info;
    }
    public ModulesBean getInfo() {
        return info;
    }
    @Override
    public int getLayout() {
        return R.layout.listitem_bookliststyle1;
    }
    @Override
    public BaseViewHolder createViewHolder(View view, List<TypeInterface> list, int position) {
        // The list and position are not used; every item of this type gets a fresh holder built
        // from the view alone.
        return new BookListStyle1ViewHolder(view);
    }
}
