/*
 * Each implementation ties one layout resource to the holder that binds it, so one list can mix
 * module kinds.
 */
package com.ralbezo.core.booklib.Interface;

import android.view.View;

import com.ralbezo.core.booklib.holder.BaseViewHolder;

import java.util.List;

/**
 * 书城首页的一个模块：IndexAdapter/TestAdapter 用它的布局 id 作 viewType，并由它创建对应的 ViewHolder
 */
public interface TypeInterface {
    int getLayout();

    BaseViewHolder createViewHolder(View view, List<TypeInterface> list, int position);
}
