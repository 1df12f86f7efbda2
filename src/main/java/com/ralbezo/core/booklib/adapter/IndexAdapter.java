/*
 * Drives a RecyclerView whose rows are built by their own models: each TypeInterface item gives
 * its layout id as the view type and creates its own holder. Binding is handed to the holder's
 * begin method together with the model and the context.
 */
package com.ralbezo.core.booklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.holder.BaseViewHolder;

import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<TypeInterface> models;
    private Context context;
    private int currentPosition = -1;

    public IndexAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setModels(List<TypeInterface> m) {
        models = m;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the parent's context, replacing the one given to the constructor.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // onCreateViewHolder receives only the view type, so the model chosen is the one at the
        // position getItemViewType last recorded; null is returned until getItemViewType has run
        // at least once.
        if (currentPosition != -1) {
            return models.get(currentPosition).createViewHolder(view, models, currentPosition);
        } else
            return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.begin(models.get(position), context);

    }

    @Override
    public int getItemCount() {
        // A null or empty model list gives zero rows.
        if (models == null || models.size() == 0)
            return 0;
        else
            return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Records the queried position for onCreateViewHolder, then returns the model's layout
        // resource id, which is inflated directly as the row.
        currentPosition = position;
        return models.get(position).getLayout();
    }
}
