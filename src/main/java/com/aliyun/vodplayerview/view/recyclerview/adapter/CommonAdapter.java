/*
 * Base adapter for lists with one row layout: it inflates mLayoutId for every holder, passes each
 * row's item and position to the subclass's bindData, and forwards row taps and long presses to
 * optional listeners using the holder's adapter position at the moment of the event. The data list
 * is kept by reference, so the adapter sees whatever the caller's list holds.
 */
package com.aliyun.vodplayerview.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.view.recyclerview.ViewHolder;

import java.util.ArrayList;

/**
 * RecyclerView简易Adapter，无Item类型的情形
 *
 * @param <T>
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public ArrayList<T> mData;
    public Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutId;
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private OnItemLongClickListener mItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    public CommonAdapter(Context context, ArrayList<T> datas, int layoutId) {
        this.mContext = context;
        this.mData = datas;
        this.mLayoutId = layoutId;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View view = mInflater.inflate(mLayoutId,parent,false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Listeners are replaced on every bind, so a recycled holder never keeps a previous row's
        // handlers.
        bindData(viewHolder,mData.get(position),position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at click time accounts for moves and inserts since binding;
                // NO_POSITION (-1) appears while a removal is pending, and such taps are ignored.
                int adapterPosition = viewHolder.getAdapterPosition();
                if(mItemClickListener!=null && adapterPosition != RecyclerView.NO_POSITION){
                    mItemClickListener.onItemClick(mData.get(adapterPosition),adapterPosition);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener this returns false, leaving the long press unconsumed.
                return mItemLongClickListener != null && mItemLongClickListener
                        .onItemLongClick(mData.get(viewHolder.getAdapterPosition()),
                                viewHolder.getAdapterPosition());
            }
        });
    }
    public abstract void bindData(@NonNull ViewHolder holder, T item,int position);

    /**
     * Every position gets its own view type; onCreateViewHolder ignores viewType, so all rows
     * still inflate the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
