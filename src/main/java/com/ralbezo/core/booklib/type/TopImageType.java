package com.ralbezo.core.booklib.type;

import android.view.View;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.holder.BaseViewHolder;
import com.ralbezo.core.booklib.holder.TopImageViewHolder;

import java.util.List;

/**
 * List item type that shows a ModulesBean through TopImageViewHolder. position is accepted but not
 * passed to the holder.
 */
public class TopImageType implements TypeInterface {
    private ModulesBean info=null;
    public TopImageType(ModulesBean info) {
        this.info = info;
    }
    public ModulesBean getInfo() {
        return info;
    }
    @Override
    public int getLayout() {
        return R.layout.listitem_topimage;
    }
    @Override
    public BaseViewHolder createViewHolder(View view, List<TypeInterface> list, int position){
        return new TopImageViewHolder(view,list);
    }
}
