/*
 * A RecyclerView holder base that caches child views by id and binds a model in two steps: begin
 * runs the subclass's findView first, then its setViewData with the same object and context.
 */
package com.ralbezo.core.booklib.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View itemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    // Caches looked-up child views by id; the result takes the type it is assigned to
    public <V extends View> V getViewById(int res) {
        View view = views.get(res);
        // A null entry, whether never looked up or stored from an id not in this layout, causes
        // another findViewById on each call.
        if (null == view) {
            view = itemView.findViewById(res);
            views.put(res, view);
        }
        return (V) view;
    }
    public void begin(T object, Context context) {
        findView();
        setViewData(object, context);
    }
    public abstract void findView();
    public abstract void setViewData(T object, Context context);
}
