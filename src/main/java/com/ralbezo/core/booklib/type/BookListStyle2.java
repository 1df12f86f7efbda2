/*
 * Wraps one ModulesBean as an entry in a multi-type list. getLayout gives the layout to inflate,
 * and createViewHolder wraps that inflated view in BookListStyle2ViewHolder.
 */
package com.ralbezo.core.booklib.type;

import android.view.View;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.holder.BaseViewHolder;
import com.ralbezo.core.booklib.holder.BookListStyle2ViewHolder;

import java.util.List;

/**
 * List item type that pairs a ModulesBean with its layout and with BookListStyle2ViewHolder.
 */
public class BookListStyle2 implements TypeInterface {
    /**
     * Stays null only if the constructor is given null; getInfo returns whatever was passed in.
     */
    private ModulesBean info=null;
    public BookListStyle2(ModulesBean info) {
        this.info = info;
    }
    public ModulesBean getInfo() {
        return info;
    }
    @Override
    public int getLayout() {
        return R.layout.listitem_bookliststyle2;
    }
    @Override
    public BaseViewHolder createViewHolder(View view, List<TypeInterface> list, int position) {
        // The list and position arguments are not used; the holder receives only the view.
        return new BookListStyle2ViewHolder(view);
    }
}
