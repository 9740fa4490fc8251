/*
 * Single-layout RecyclerView adapter. Rows are inflated from mLayoutId, wrapped in the
 * recyclerview ViewHolder and filled by the subclass's convert with the item at that position.
 * mDatas is the list passed in, and its size drives getItemCount. Each bind also sets a row click
 * that reports the item and its position to the listener.
 */
package com.welvivio.kaoyan.customview.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter for one row layout: subclasses fill a row in convert. The list passed in
 * is kept (not copied), so changing it and calling notifyDataSetChanged shows the change.
 * A row tap reports the item and position to the OnItemClickListener.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // and RecyclerView attaches the row itself.
        return new ViewHolder(mInflater.inflate(mLayoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        convert(viewHolder, mDatas.get(position), position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind. A row moved by inserts
                // or removals without a rebind therefore still reports its current item.
                // NO_POSITION, which a row being removed reports, and an index past the end of the
                // list are both skipped.
                int pos = viewHolder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION && pos < mDatas.size()) {
                    mOnItemClickListener.onItemClick(mDatas.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
