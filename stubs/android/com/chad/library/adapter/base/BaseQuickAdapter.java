// Working replacement for BaseRecyclerViewAdapterHelper 2.x (BaseQuickAdapter): a RecyclerView adapter that
// inflates one row layout per item and binds it through convert(), with header and footer rows around the data.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int DATA_VIEW = 0, HEADER_VIEW = 0x111, FOOTER_VIEW = 0x333;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    // All header views share one row (and all footer views another), stacked in a vertical LinearLayout.
    private LinearLayout mHeaderLayout, mFooterLayout;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /** position is the index in the data list, headers not counted. */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        mHeaderLayout = addToRow(mHeaderLayout, header);
    }

    public void addFooterView(View footer) {
        mFooterLayout = addToRow(mFooterLayout, footer);
    }

    public void removeHeaderView(View header) {
        removeFromRow(mHeaderLayout, header);
    }

    public void removeFooterView(View footer) {
        removeFromRow(mFooterLayout, footer);
    }

    public void removeAllHeaderView() {
        if (rowCount(mHeaderLayout) == 1) {
            mHeaderLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    private LinearLayout addToRow(LinearLayout row, View view) {
        if (row == null) {
            row = new LinearLayout(view.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.addView(view);
        if (row.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return row;
    }

    private void removeFromRow(LinearLayout row, View view) {
        if (rowCount(row) == 1) {
            row.removeView(view);
            if (row.getChildCount() == 0) {
                notifyDataSetChanged();
            }
        }
    }

    private static int rowCount(LinearLayout row) {
        return row == null || row.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return rowCount(mHeaderLayout) + mData.size() + rowCount(mFooterLayout);
    }

    @Override
    public int getItemViewType(int position) {
        int dataPosition = position - rowCount(mHeaderLayout);
        return dataPosition < 0 ? HEADER_VIEW : dataPosition < mData.size() ? DATA_VIEW : FOOTER_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == FOOTER_VIEW) {
            return (K) new BaseViewHolder(mFooterLayout);
        }
        // Data rows always get a plain BaseViewHolder that is cast unchecked to K, unlike the
        // library, which creates the K subclass by reflection; an adapter declaring its own
        // BaseViewHolder subclass as K fails at its first convert() call in this stub.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - rowCount(mHeaderLayout));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == DATA_VIEW) {
            convert(holder, mData.get(position - rowCount(mHeaderLayout)));
        }
    }
}
