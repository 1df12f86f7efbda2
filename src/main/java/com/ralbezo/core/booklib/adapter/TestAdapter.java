/*
 * Shows a mixed list of TypeInterface models in a RecyclerView, where each model picks its own
 * layout and builds its own holder. getItemViewType records the position it was asked about and
 * returns that model's layout id as the view type. onCreateViewHolder inflates that layout and
 * lets the recorded model create the BaseViewHolder. This relies on the type lookup for a position
 * running just before the holder is created for it. Binding passes each model and the context to
 * the holder's begin method.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.holder.BaseViewHolder;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    //角标  用于保存当前角标 viewtype  解决 onCreateViewHolder中复用
    private int currentPosition = -1;
    private List<TypeInterface> models;
    private Context context;


    public TestAdapter(Context context) {
        this.context = context;
    }

    public void setModels(List<TypeInterface> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The stored context is replaced by the RecyclerView's own context, which is then handed
        // to every holder in onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(viewType, parent, false);

        // The model at the last position passed to getItemViewType builds the holder and receives
        // the whole list plus that position; before any type lookup the field is still -1.
        if (currentPosition != -1) {
            return models.get(currentPosition).createViewHolder(view, models, currentPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.begin(models.get(position), context);
    }

    @Override
    public int getItemCount() {
        // A null or empty model list both yield 0, so the RecyclerView can be attached before
        // setModels is called.
        return models != null && models.size() != 0 ? models.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This side effect is the only way onCreateViewHolder learns which model to ask, because
        // viewType carries just the layout id.
        currentPosition = position;
        return models.get(position).getLayout();
    }

}
