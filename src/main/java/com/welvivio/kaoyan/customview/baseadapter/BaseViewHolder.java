package com.welvivio.kaoyan.customview.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseAdapter: looks child views up once, and sends taps on the row (and on the
 * children made clickable with setChildClickable) to the item click listener with the tapped view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private OnItemClickListener onItemClickListener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public TextView findText(int id) {
        return findView(id);
    }

    public ImageView findImage(int id) {
        return findView(id);
    }

    public void setText(int id, CharSequence text) {
        findText(id).setText(text);
    }

    /**
     * gone true hides the child (GONE), false shows it.
     */
    public void setGone(int id, boolean gone) {
        findView(id).setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * A clickable child reports its own taps to the item click listener, with itself as the view.
     */
    public void setChildClickable(int id, boolean clickable) {
        View child = findView(id);
        if (clickable) {
            child.setOnClickListener(this::dispatchClick);
        } else {
            child.setOnClickListener(null);
            child.setClickable(false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        itemView.setOnClickListener(listener == null ? null : (View.OnClickListener) this::dispatchClick);
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        itemView.setOnLongClickListener(listener == null ? null : (View.OnLongClickListener) v -> {
            int position = getAdapterPosition();
            return position != RecyclerView.NO_POSITION && listener.onItemLongClick(v, position);
        });
    }

    private void dispatchClick(View v) {
        int position = getAdapterPosition();
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(v, position);
        }
    }
}
